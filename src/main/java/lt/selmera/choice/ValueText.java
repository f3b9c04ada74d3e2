/*
 * Restricts a wrapped cursor's value to entries of a TableMatcher. getValue passes the inner value
 * on only when the matcher finds an entry for it, getKinds lists the matcher's entries, and
 * getLabel shows the matched entry's label.
 */
package lt.selmera.choice;

public class ValueText extends TypedText {
    private final TableMatcher matcher;

    ValueText(TableMatcher source, TextCursor inner) {
        super(source, inner);
        this.matcher = source;
    }

    public Object getValue() throws ChoiceException {
        Object result = inner.getValue();
        if (matcher.lookup(result) == null)
            throw new ChoiceException(xorDecode(""));
        return result;
    }

    public boolean isOptional() {
        return true;
    }

    public Choice[] getKinds() {
        return matcher.getEntries();
    }

    public String getLabel() {
        try {
            // The value is looked up again after getValue has checked it; a ChoiceException while
            // getting it yields a null label instead of propagating.
            Choice choice = matcher.lookup(getValue());
            return choice != null ? choice.getLabel() : null;
        } catch (ChoiceException e) {
            return null;
        }
    }


    private static String xorDecode(String encoded) {
        char[] chars = encoded.toCharArray();
        final int length = chars.length;
        int i = 0;
        do {
            int mask = 0;
            switch (i % 5) {
                case 0: mask = 9; break;
                case 1: mask = 79; break;
                case 2: mask = 33; break;
                case 3: mask = 122; break;
                case 4: mask = 95; break;
            }
            chars[i] ^= mask;
            i++;
        } while (i < length);
        return new String(chars);
    }
}
