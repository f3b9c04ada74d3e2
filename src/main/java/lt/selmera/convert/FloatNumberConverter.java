/*
 * Number converter narrowing every parsed number to a Float.
 */
package lt.selmera.convert;

import java.text.NumberFormat;

import lt.selmera.form.property.ConversionException;

class FloatNumberConverter extends NumberConverter {

    FloatNumberConverter(NumberFormat nf) {
        super(nf);
    }

    public Object parse(String text) throws ConversionException {
        Number number = (Number) super.parse(text);
        // Narrowing can lose precision or overflow; for example, a Double above Float.MAX_VALUE
        // becomes Infinity.
        return new Float(number.floatValue());
    }
}
