/*
 * Identity stringer for String properties: both directions return the value as given, including
 * null. One instance is exposed as shared.
 */
package lt.selmera.forms.stringable;

import lt.selmera.forms.property.InvalidPropertyException;

public class StringStringer implements PropertyStringer {
    public static final PropertyStringer shared = new StringStringer();

    public String formatProperty(Object o) {
        return (String) o;
    }

    public Object parseProperty(String s) throws InvalidPropertyException {
        return s;
    }
}
