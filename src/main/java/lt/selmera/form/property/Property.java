/*
 * A readable, writable value whose setter may throw ConversionException.
 */
package lt.selmera.form.property;

public interface Property {
    Object getValue();

    void setValue(Object value) throws ConversionException;
}
