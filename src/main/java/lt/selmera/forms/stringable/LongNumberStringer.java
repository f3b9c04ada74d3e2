/*
 * Parses with the inherited NumberFormat and returns a Long. A Long result passes through
 * unchanged, while a Double is truncated by longValue, so 4.9 becomes 4.
 */
package lt.selmera.forms.stringable;

import java.text.NumberFormat;

import lt.selmera.forms.property.InvalidPropertyException;

class LongNumberStringer extends NumberStringer {
    LongNumberStringer(NumberFormat numberFormat) {
        super(numberFormat);
    }

    public Object parseProperty(String s) throws InvalidPropertyException {
        Number number = (Number) super.parseProperty(s);

        if (number instanceof Long)
            return number;

        return new Long(number.longValue());
    }
}
