/*
 * Choice over any object, matched by reference or by equals.
 */
package lt.selmera.choice;

import java.io.Serializable;

public class ObjectChoice implements Choice, Serializable {

    Object value;
    String label;

    public ObjectChoice(Object value, String label) {
        this.value = value;
        this.label = label;
    }

    public Object getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public String toString() {
        return getLabel();
    }

    public boolean matches(Object value) {
        // The identity test lets two nulls match; otherwise both sides must be non-null and this
        // value's equals decides.
        return (this.value == value) ||
                (value != null && this.value != null && this.value.equals(value));
    }


}
