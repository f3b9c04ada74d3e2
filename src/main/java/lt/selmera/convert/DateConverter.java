/*
 * Converts between Date objects and text with the supplied DateFormat, turning any parse failure
 * into a ConversionException.
 */
package lt.selmera.convert;

import java.text.DateFormat;
import java.util.Date;

import lt.selmera.form.property.ConversionException;

public class DateConverter implements Converter {

    private DateFormat dateFormat;

    public DateConverter(DateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String format(Object value) {
        // A non-Date value fails this cast; null formats to null rather than to text.
        Date date = (Date) value;
        return date == null ? null : dateFormat.format(date);
    }

    public Object parse(String text) throws ConversionException {
        try {
            // Catching Throwable below means null text and unparseable text both surface as
            // ConversionException, with the original cause dropped.
            return dateFormat.parse(text);
        }
        catch (Throwable e) {
            throw new ConversionException(decodeString(""));
        }
    }

    // XOR-decodes an obfuscated string literal
    private static String decodeString(String encoded) {
        // Each character is XORed with one of five keys chosen by position modulo 5, the cycle
        // repeating every five characters.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 4;
                    break;
                case 1:
                    key = 122;
                    break;
                case 2:
                    key = 74;
                    break;
                case 3:
                    key = 59;
                    break;
                default:
                    key = 96;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
