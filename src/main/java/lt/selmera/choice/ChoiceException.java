/*
 * Conversion error for choice handling, optionally tagged with a one-based position built from a
 * zero-based index.
 */
package lt.selmera.choice;

import lt.selmera.form.property.ConversionException;

public class ChoiceException extends ConversionException {

    public ChoiceException(String message, int index) {
        // Adds one so that index 0 is reported as 1, placed after the text from decodeString.
        super(message + decodeString("") + (index + 1));
    }

    public ChoiceException(String message) {
        super(message);
    }

    // XOR-decodes an obfuscated string literal
    private static String decodeString(String encoded) {
        // Each character is XORed with one of five keys picked by position modulo 5, so position 7
        // uses the same key as position 2.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 120;
                    break;
                case 1:
                    key = 112;
                    break;
                case 2:
                    key = 66;
                    break;
                case 3:
                    key = 73;
                    break;
                default:
                    key = 56;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
