/*
 * Converts Integer values to and from plain decimal text with no locale formatting; one stateless
 * instance is exposed as shared.
 */
package lt.selmera.forms.stringable;

import lt.selmera.forms.property.InvalidPropertyException;

public class IntStringer implements PropertyStringer {
    public static final PropertyStringer shared = new IntStringer();

    public String formatProperty(Object o) {
        Integer i = (Integer) o;
        return i == null ? null : i.toString();
    }

    public Object parseProperty(String s) throws InvalidPropertyException {
        try {
            // Integer's string constructor rejects decimals, blanks and values outside the int
            // range, so "3000000000" ends in InvalidPropertyException.
            return new Integer(s);
        } catch(NumberFormatException error) {
            throw new InvalidPropertyException("Invalid number format");
        }
    }

}
