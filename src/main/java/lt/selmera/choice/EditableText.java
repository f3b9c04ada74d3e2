/*
 * Holds editable text checked against a WildcardPattern. Cursor moves ask the pattern for the next
 * or previous position. Each edit builds a candidate string and keeps it only if the pattern
 * validates it, so a rejected edit leaves the text as it was. Text equal to the pattern's literals
 * counts as empty.
 */
package lt.selmera.choice;

public class EditableText extends TextCursor {

    protected String text;
    private final WildcardPattern rules;

    EditableText(WildcardPattern source, String text) {
        this.rules = source;
        this.text = text;
    }

    public int nextIndex(int from) {
        return rules.matchSuffix(text.toCharArray(), from);
    }

    public int previousIndex(int from) {
        return rules.matchLetters(text.toCharArray(), from);
    }

    public int replaceAt(char c, int pos) {
        // A null char or a position outside 0..length returns -1; pos equal to length means the
        // end of the text.
        if (c == '\000' || pos < 0 || pos > text.length()) return -1;
        // When c is the literal the pattern expects at pos, the loop can only end through the
        // caught exception, which returns the next position after pos.
        if (c == rules.literalAt(text.toCharArray(), pos)) {
            // keep removing the character at pos for as long as the text stays valid
            while (true) {
                String str = text.substring(0, pos);
                if (pos < text.length()) str += text.substring(pos + 1);
                try {
                    rules.validate(str.toCharArray());
                } catch (ChoiceException e) {
                    return nextIndex(pos);
                }
                text = str;
            }
        }
        if (c == ChoiceSelector.EMPTY_CHAR) {
            // the placeholder character removes the character at pos
            String str = text.substring(0, pos);
            if (pos < text.length()) str += text.substring(pos + 1);
            try {
                rules.validate(str.toCharArray());
            } catch (ChoiceException e) {
                return -1;
            }
            text = str;
            return pos;
        }
        // An ordinary character is first tried as an insertion at pos. If that fails validation,
        // it is tried as an overwrite of the character at pos, or as an append at the end. The
        // method returns -1 if neither validates.
        String str = text.substring(0, pos) + c + text.substring(pos);
        try {
            rules.validate(str.toCharArray());
        } catch (ChoiceException e) {
            str = text.substring(0, pos) + c;
            if (pos < text.length()) str += text.substring(pos + 1);
            try {
                rules.validate(str.toCharArray());
            } catch (ChoiceException e2) {
                return -1;
            }
        }
        text = str;
        int next = nextIndex(pos);
        // The cursor always ends one position past the edited character.
        if (next == pos + 1) return next;
        return pos + 1;
    }

    public String render(char pad) {
        if (text.equals(rules.getLiterals()))
            return rules.getLiteralText().replace('\u2017', pad);
        return text;
    }

    public String renderAlt(char pad) {
        return text;
    }

    /**
     * Both an empty string and the literals alone mean no value.
     */
    public Object getValue() throws ChoiceException {
        if (text.length() == 0) {
            return null;
        }
        if (text.equals(rules.getLiterals())) {
            return null;
        }
        return text;
    }

    public boolean isEmpty() {
        return text.equals(new String(rules.getLiterals()));
    }


    private static String xorDecode(String encoded) {
        char[] chars = encoded.toCharArray();
        final int length = chars.length;
        int i = 0;
        do {
            int mask = 0;
            switch (i % 5) {
                case 0: mask = 91; break;
                case 1: mask = 4; break;
                case 2: mask = 30; break;
                case 3: mask = 53; break;
                case 4: mask = 127; break;
            }
            chars[i] ^= mask;
            i++;
        } while (i < length);
        return new String(chars);
    }

}
