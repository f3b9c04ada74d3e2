/*
 * Adds to DelegatingText what subclasses must supply: the available Choice kinds and whether a
 * value is optional, plus a label that is null by default.
 */
package lt.selmera.choice;

public abstract class TypedText extends DelegatingText {
    private final AbstractPatternWrapper rules;

    public TypedText(AbstractPatternWrapper source, TextCursor inner) {
        super(source, inner);
        this.rules = source;
    }

    public abstract Choice[] getKinds();

    public abstract boolean isOptional();

    public String getLabel() {
        return null;
    }
}
