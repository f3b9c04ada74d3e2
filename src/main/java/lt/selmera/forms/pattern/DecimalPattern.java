/*
 * Builds numeric text input either from a DecimalFormat pattern or from digit counts. The format
 * string is turned into a GroupedPattern mask using the locale's decimal separator. A
 * NumberStringer built from the same DecimalFormat converts between text and the chosen Number
 * class.
 */
package lt.selmera.forms.pattern;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import lt.selmera.forms.stringable.NumberStringer;

/**
  * Allows textual string input for floating point numbers.<br>
  * The pattern can be specifed either by the syntax of a DecimalFormat or
  * as a numer of digits and deciaml places and an optional number class.
 */
public class DecimalPattern extends ShadowPattern {
    public DecimalPattern(String pattern, Class theClass) {
        super();
        format = new DecimalFormat(pattern);
        // The mask must match what the format prints, so '.' becomes the locale's separator; with
        // a comma separator "#0.00" becomes "#0,00" and then "##,##".
        pattern = pattern.replace('.', format.getDecimalFormatSymbols().getDecimalSeparator());
        pattern = pattern.replace('0', '#');
        setPattern(new GroupedPattern(pattern));
        setStringer(NumberStringer.buildStringer(format, theClass));
    }

    public DecimalPattern(int digits, int decimals, Class theClass) {
        this(buildPattern(digits, decimals), theClass);
    }

    public DecimalPattern(int digits, int decimals) {
        // The Double class is looked up once and then cached in a static field.
        this(
                digits,
                decimals,
                doubleClass == null ?
                (doubleClass = loadClass("java.lang.Double")) :
                        doubleClass);
    }

    public DecimalPattern(int digits) {
        this(
                digits,
                0,
                integerClass == null ?
                (integerClass = loadClass("java.lang.Integer")) :
                        integerClass);
    }

    public final NumberFormat format() {
        return format;
    }

    protected DecimalFormat format;

    private static String buildPattern(int numberDigits, int decimalDigits) {

        // The digit count includes the decimal places, and one extra slot is added for the point.
        // Example: 5 digits with 2 decimals gives "##" then "0", ".", "00", that is "##0.00"; 3
        // digits with 0 decimals gives "##0".
        char[] chars = new char[numberDigits + ((decimalDigits == 0) ? 0 : 1)];
        int ix = 0;

        for (; ix < numberDigits - decimalDigits - 1; ix++)
            chars[ix] = '#';
        chars[ix++] = '0';
        if (decimalDigits != 0)
            chars[ix++] = '.';
        for (; ix < chars.length; ix++) {
            chars[ix] = '0';
        }
        return new String(chars);
    }

    static Class doubleClass, integerClass;

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an unchecked error, so the constructors that call
            // this need no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
