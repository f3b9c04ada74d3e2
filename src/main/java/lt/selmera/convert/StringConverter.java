/*
 * Identity conversion between strings; format casts, so non-String values fail.
 */
package lt.selmera.convert;

import lt.selmera.form.property.ConversionException;

public class StringConverter implements Converter {

    public static final Converter INSTANCE = new StringConverter();

    public String format(Object o) {
        // Null passes through as null.
        return (String) o;
    }

    public Object parse(String text) throws ConversionException {
        return text;
    }
}
