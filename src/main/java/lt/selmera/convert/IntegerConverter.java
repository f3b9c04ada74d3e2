/*
 * Converts between Integer and plain decimal text, with a shared stateless INSTANCE for reuse.
 */
package lt.selmera.convert;

import lt.selmera.form.property.ConversionException;

public class IntegerConverter implements Converter {

    public static final Converter INSTANCE = new IntegerConverter();

    public String format(Object value) {
        Integer intValue = (Integer) value;
        // Null formats to null; a non-Integer value fails the cast.
        return intValue == null ? null : intValue.toString();
    }

    public Object parse(String text) throws ConversionException {
        try {
            // Parses decimal digits with an optional sign: "42" gives 42, while "4.2",
            // "2147483648" or null throw NumberFormatException, which is mapped below.
            return new Integer(text);
        }
        catch (NumberFormatException nfe) {
            throw new ConversionException(decodeString(""));
        }
    }

    // XOR-decodes an obfuscated string literal
    private static String decodeString(String encoded) {
        // Each character is XORed with one of five keys chosen by position modulo 5.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 64;
                    break;
                case 1:
                    key = 78;
                    break;
                case 2:
                    key = 54;
                    break;
                case 3:
                    key = 103;
                    break;
                default:
                    key = 48;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
