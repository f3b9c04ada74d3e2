/*
 * Property.setValue throws this, with a message, when conversion fails.
 */
package lt.selmera.form.property;

import lt.selmera.forms.property.InvalidPropertyException;

public class ConversionException extends InvalidPropertyException {

    public ConversionException(String message) {
        super(message);
    }
}
