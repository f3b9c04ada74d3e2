/*
 * Contract turning a value into display text.
 */
package lt.selmera.convert;

public interface Formatter {
    String format(Object value);
}
