/*
 * Number converter whose parse yields a Double.
 */
package lt.selmera.convert;

import java.text.NumberFormat;

import lt.selmera.form.property.ConversionException;

class DoubleNumberConverter extends NumberConverter {

    DoubleNumberConverter(NumberFormat nf) {
        super(nf);
    }

    public Object parse(String text) throws ConversionException {
        Number number = (Number) super.parse(text);
        // A non-Double result, such as a Long 12, becomes 12.0; Doubles pass through unchanged.
        return number instanceof Double ? number : new Double(number.doubleValue());
    }
}
