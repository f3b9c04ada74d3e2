/*
 * Choice over a string; the one-argument constructor reuses the value as the label.
 */
package lt.selmera.choice;

import java.io.Serializable;

public class StringChoice implements Choice, Serializable {

    String value;
    String label;

    public StringChoice(String value) {
        this.value = value;
        this.label = value;
    }

    public StringChoice(String value, String label) {
        this.label = label;
        this.value = value;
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
        // Identity lets a null choice match null; otherwise the argument's own equals is called
        // against this value, so a null argument with a non-null value never matches.
        return (this.value == value) ||
                (value != null && value.equals(this.value));
    }
}
