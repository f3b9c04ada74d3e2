/*
 * Number converter whose parse yields a Long.
 */
package lt.selmera.convert;

import java.text.NumberFormat;

import lt.selmera.form.property.ConversionException;

class LongNumberConverter extends NumberConverter {

    LongNumberConverter(NumberFormat nf) {
        super(nf);
    }

    public Object parse(String text) throws ConversionException {
        Number number = (Number) super.parse(text);
        // A Double 3.9 becomes 3 by truncation; Long results pass through unchanged.
        return number instanceof Long ? number : new Long(number.longValue());
    }
}
