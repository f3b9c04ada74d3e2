package lt.selmera.choice;

public class PlaceholderText extends DelegatingText {

    private final LiteralSegment source2;

    PlaceholderText(LiteralSegment source, TextCursor inner) {
        super(source, inner);
        this.source2 = source;
    }

    public Object getValue() throws ChoiceException {
        return inner.isValid() ? null : inner.getValue();
    }

    public String render(final char pad) {
        return inner.isValid() ? source2.literal : inner.render(pad);
    }

    public boolean isValid() {
        return false;
    }
}
