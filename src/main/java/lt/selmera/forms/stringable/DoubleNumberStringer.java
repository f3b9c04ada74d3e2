/*
 * Parses text with the inherited NumberFormat and hands back a Double. A result that is already a
 * Double passes through; any other Number, such as a Long, is widened with doubleValue.
 */
package lt.selmera.forms.stringable;

import java.text.NumberFormat;

import lt.selmera.forms.property.InvalidPropertyException;

class DoubleNumberStringer extends NumberStringer {
    DoubleNumberStringer(NumberFormat numberFormat) {
        super(numberFormat);
    }

    public Object parseProperty(String s) throws InvalidPropertyException {
        Number number = (Number) super.parseProperty(s);

        if (number instanceof Double)
            return number;

        return new Double(number.doubleValue());
    }
}
