/*
 * Formats and parses Number values through a supplied NumberFormat. buildStringer picks a subclass
 * that converts parsed results to a requested wrapper type. The base parse returns whatever
 * NumberFormat.parse produces, usually a Long or a Double, and the subclasses call it and then
 * convert that value.
 */
package lt.selmera.forms.stringable;

import java.text.NumberFormat;

import lt.selmera.forms.property.InvalidPropertyException;

public class NumberStringer implements PropertyStringer {
    private NumberFormat numberFormat;

    public NumberStringer(NumberFormat numberFormat) {
        this.numberFormat = numberFormat;
    }

    public String formatProperty(Object o) {
        Number n = (Number)o;
        return n == null ? null : numberFormat.format(n);
    }

    public static boolean toggle;
    public Object parseProperty(String s) throws InvalidPropertyException {
        try {
            // NumberFormat.parse reads a leading number and ignores trailing text, so "12abc"
            // yields 12. Only text with no leading number fails, and its message is carried into
            // the InvalidPropertyException.
            return numberFormat.parse(s);
        } catch(Exception e) {
            throw new InvalidPropertyException("Invalid number format: " +e.getMessage());
        }
    }

    static Class integerClass;
    static Class floatClass;
    static Class longClass;
    static Class doubleClass;

    /**
     * Returns a plain NumberStringer for a null class and the matching subclass for Integer,
     * Float, Long or Double. Any other class, for example Short.class, throws
     * IllegalArgumentException.
     */
    public static NumberStringer buildStringer(NumberFormat numberFormat,
                                               Class clazz) {
        if (clazz == null)
            return new NumberStringer(numberFormat);

        // Each wrapper Class is looked up on first comparison and cached in its static field.
        if (clazz == (integerClass != null ? integerClass:(integerClass = classForName("java.lang.Integer")))) {
            return new IntegerNumberStringer(numberFormat);
        } else
        if (clazz == (floatClass != null ? floatClass:(floatClass = classForName("java.lang.Float")))) {
            return new FloatNumberStringer(numberFormat);
        } else
        if (clazz == (longClass != null ? longClass:(longClass = classForName("java.lang.Long")))) {
            return new LongNumberStringer(numberFormat);
        } else
        if (clazz == (doubleClass != null ? doubleClass:(doubleClass = classForName("java.lang.Double")))) {
            return new DoubleNumberStringer(numberFormat);
        }

        throw new IllegalArgumentException("Invalid number class");
    }

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch(ClassNotFoundException error) {
            throw new NoClassDefFoundError(error.getMessage());
        }
    }
}
