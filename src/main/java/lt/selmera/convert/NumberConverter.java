/*
 * Formats and parses numbers through a supplied NumberFormat, and a factory picks a subclass that
 * coerces parsed results to one numeric type. The factory compares the requested Class against
 * four Class objects that are loaded by name on first use and cached in static fields. Formatting
 * is shared by all subclasses; only parse differs.
 */
package lt.selmera.convert;

import java.text.NumberFormat;

import lt.selmera.form.property.ConversionException;

public class NumberConverter implements Converter {

    /**
     * Filled lazily by create; each stays null until its branch first runs.
     */
    static Class integerClass;
    static Class floatClass;
    static Class longClass;
    static Class doubleClass;

    private NumberFormat numberFormat;

    public NumberConverter(NumberFormat numberFormat) {
        this.numberFormat = numberFormat;
    }

    public String format(Object value) {
        Number number = (Number) value;
        // Null formats to null; a non-Number value fails the cast.
        return number == null ? null : numberFormat.format(number);
    }

    public Object parse(String text) throws ConversionException {
        try {
            // NumberFormat.parse(String) throws ParseException when no number starts the text; the
            // result type depends on the format.
            return numberFormat.parse(text);
        }
        catch (Exception e) {
            // The underlying message is appended after the decodeString text, and the original
            // exception is not kept as a cause.
            throw new ConversionException(decodeString("") + e.getMessage());
        }
    }

    public static NumberConverter create(NumberFormat numberFormat, Class type) {
        // A null type keeps the raw parse result without coercion.
        if(type == null) {
            return new NumberConverter(numberFormat);
        }
        else if(type == (integerClass != null ? integerClass : (integerClass = loadClass(decodeString(""))))) {
            return new IntegerNumberConverter(numberFormat);
        }
        else if(type == (floatClass != null ? floatClass : (floatClass = loadClass(decodeString(""))))) {
            return new FloatNumberConverter(numberFormat);
        }
        else if(type == (longClass != null ? longClass : (longClass = loadClass(decodeString(""))))) {
            return new LongNumberConverter(numberFormat);
        }
        else if(type == (doubleClass != null ? doubleClass : (doubleClass = loadClass(decodeString(""))))) {
            return new DoubleNumberConverter(numberFormat);
        }
        else {
            throw new IllegalArgumentException(decodeString(""));
        }
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so create declares no
     * checked exception.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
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
                    key = 23;
                    break;
                case 1:
                    key = 82;
                    break;
                case 2:
                    key = 90;
                    break;
                case 3:
                    key = 48;
                    break;
                default:
                    key = 71;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
