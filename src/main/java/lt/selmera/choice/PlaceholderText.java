/*
 * Wraps a cursor for a LiteralSegment so that empty inner text renders as the segment's literal
 * and yields a null value, while the wrapper itself never reports empty.
 */
package lt.selmera.choice;

public class PlaceholderText extends DelegatingText {

    private final LiteralSegment segment;

    PlaceholderText(LiteralSegment source, TextCursor inner) {
        super(source, inner);
        this.segment = source;
    }

    public Object getValue() throws ChoiceException {
        return inner.isEmpty() ? null : inner.getValue();
    }

    public String render(final char pad) {
        return inner.isEmpty() ? segment.literal : inner.render(pad);
    }

    public boolean isEmpty() {
        return false;
    }
}
