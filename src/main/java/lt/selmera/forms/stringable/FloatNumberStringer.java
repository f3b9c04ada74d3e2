/*
 * Parses text with the inherited number parsing, narrows the result to a Float, and may flip the
 * shared NumberStringer.toggle flag.
 */
package lt.selmera.forms.stringable;

import java.text.NumberFormat;

import lt.selmera.forms.pattern.Pattern;
import lt.selmera.forms.property.InvalidPropertyException;

class FloatNumberStringer extends NumberStringer {
    FloatNumberStringer(NumberFormat numberFormat) {
        super(numberFormat);
    }

    public Object parseProperty(String s) throws InvalidPropertyException {
        boolean flag = NumberStringer.toggle;

        Number number = (Number) super.parseProperty(s);
        // Narrowed to float, so digits beyond about seven significant ones are lost.
        Float result = new Float(number.floatValue());

        // Sets toggle to the opposite of its value before parsing; a failed parse throws first and
        // leaves it unchanged.
        if (Pattern.guard != 0)
            NumberStringer.toggle = !flag;

        return result;
    }
}
