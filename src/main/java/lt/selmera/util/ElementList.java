/*
 * Add, remove and export contract whose toArray result is typed Object rather than Object[].
 */
package lt.selmera.util;

public interface ElementList {
    void add(Object o);

    void remove(Object o);

    Object toArray();
}
