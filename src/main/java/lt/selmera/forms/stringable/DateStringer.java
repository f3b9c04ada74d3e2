/*
 * Converts between Date values and text with the DateFormat given at construction. A null Date
 * formats to null, and any failure while parsing is reported as InvalidPropertyException with a
 * fixed message.
 */
package lt.selmera.forms.stringable;

import java.text.DateFormat;
import java.util.Date;

import lt.selmera.forms.property.InvalidPropertyException;

public class DateStringer implements PropertyStringer {

    private DateFormat format;

    public DateStringer(DateFormat format) {
        this.format = format;
    }

    public String formatProperty(Object o) {
        Date date = (Date) o;
        return date == null ? null : format.format(date);
    }

    public Object parseProperty(String s) throws InvalidPropertyException {
        try {
            return format.parse(s);
        } catch(Throwable error) {
            throw new InvalidPropertyException("Invalid date format");
        }

    }

}
