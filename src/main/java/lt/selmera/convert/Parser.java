/*
 * Contract turning text into a value or failing with ConversionException.
 */
package lt.selmera.convert;

import lt.selmera.form.property.ConversionException;

public interface Parser {
    Object parse(String text) throws ConversionException;
}
