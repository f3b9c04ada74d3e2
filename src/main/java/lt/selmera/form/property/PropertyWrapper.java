/*
 * Abstract base for subclasses that are built around a Property.
 */
package lt.selmera.form.property;

public abstract class PropertyWrapper {

    public PropertyWrapper(Property property) {
    }
}
