/*
 * Wraps another TextCursor and forwards cursor moves, edits, rendering and emptiness checks to it
 * unchanged. Only getValue adds behaviour: when the source pattern has a transformer, the inner
 * text is parsed and then transformed, and any ConversionException comes back as a ChoiceException
 * with the same message.
 */
package lt.selmera.choice;

import lt.selmera.form.property.ConversionException;

public class DelegatingText extends TextCursor {
    /**
     * Package-visible so subclasses such as PlaceholderText can read the wrapped cursor directly.
     */
    TextCursor inner;
    private final PatternWrapper source;

    DelegatingText(PatternWrapper source, TextCursor inner) {
        this.source = source;
        this.inner = inner;
    }

    public int nextIndex(int from) {
        return inner.nextIndex(from);
    }

    public int previousIndex(int from) {
        return inner.previousIndex(from);
    }

    public int replaceAt(char c, int pos) {
        return inner.replaceAt(c, pos);
    }

    public TextCursor getInner() {
        return inner;
    }

    public Object getValue() throws ChoiceException {
        if (source.transformer == null) {
            return inner.getValue();
        }
        // When a transformer is present, the inner value must be a String, and a null value skips
        // parsing and stays null.
        String value = (String) inner.getValue();
        try {
            return null != value ? source.transform(source.transformer.parse(value)) : null;
        } catch (ConversionException e) {
            throw new ChoiceException(e.getMessage());
        }
    }

    public String render(final char pad) {
        return inner.render(pad);
    }

    public String renderAlt(final char pad) {
        return inner.renderAlt(pad);
    }

    public boolean isEmpty() {
        return inner.isEmpty();
    }
}
