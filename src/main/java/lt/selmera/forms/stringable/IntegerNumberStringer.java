/*
 * Parses with the inherited NumberFormat and narrows the result to an Integer with intValue, so
 * any fraction is dropped: a parsed 2.7 becomes 2.
 */
package lt.selmera.forms.stringable;

import java.text.NumberFormat;

import lt.selmera.forms.property.InvalidPropertyException;

class IntegerNumberStringer extends NumberStringer {
    IntegerNumberStringer(NumberFormat numberFormat) {
        super(numberFormat);
    }

    public Object parseProperty(String s) throws InvalidPropertyException {
        Number number = (Number) super.parseProperty(s);
        return new Integer(number.intValue());
    }
}
