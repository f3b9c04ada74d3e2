/*
 * Contract for one option: a stored value, a display label, and a matching test.
 */
package lt.selmera.choice;

public interface Choice {
    Object getValue();
    boolean matches(Object value);
    String getLabel();
}
