package lt.selmera.forms.stringable;

import java.io.Serializable;

import lt.selmera.forms.property.InvalidPropertyException;

/**
 * Turns a property value into text and text back into a property value.
 */
public interface PropertyStringer extends Serializable {
    String formatProperty(Object o);

    Object parseProperty(String s) throws InvalidPropertyException;
}
