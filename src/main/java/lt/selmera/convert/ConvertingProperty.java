/*
 * Exposes a wrapped property as text: reads format the delegate's value, and writes parse the text
 * before storing the result in the delegate.
 */
package lt.selmera.convert;

import lt.selmera.form.property.ConversionException;
import lt.selmera.form.property.Property;
import lt.selmera.form.property.PropertyWrapper;

public class ConvertingProperty extends PropertyWrapper implements Property {

    private Converter converter;
    private Property delegate;

    public ConvertingProperty(Property prop, Converter converter) {
        super(prop);
        this.delegate = prop;
        this.converter = converter;
    }

    public String getFormatted() {
        return converter.format(delegate.getValue());
    }

    /**
     * Returns the formatted string, not the delegate's raw object.
     */
    public Object getValue() {
        return getFormatted();
    }

    public void setText(String text) throws ConversionException {
        delegate.setValue(converter.parse(text));
    }

    public void setValue(Object value) throws ConversionException {
        // A non-String value fails this cast with ClassCastException; parse errors reach the
        // caller as ConversionException before the delegate is changed.
        setText((String) value);
    }
}
