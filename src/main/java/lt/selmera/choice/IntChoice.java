/*
 * Choice holding a primitive int, boxed on each getValue call and compared numerically.
 */
package lt.selmera.choice;

import java.io.Serializable;

public class IntChoice implements Choice, Serializable {

    int value;
    String label;

    public IntChoice(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public Object getValue() {
        return new Integer(value);
    }

    public String getLabel() {
        return label;
    }

    public String toString() {
        return getLabel();
    }

    public boolean matches(Object value) {
        // Null never matches; any other non-Integer argument fails the cast with
        // ClassCastException, e.g. a Long 5 against value 5.
        if (value == null) {
            return false;
        }
        return ((Integer) value).intValue() == this.value;
    }
}
