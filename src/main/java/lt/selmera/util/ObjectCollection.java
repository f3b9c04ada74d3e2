/*
 * Minimal add, remove and typed toArray contract, implemented by ObjectList.
 */
package lt.selmera.util;

public interface ObjectCollection {
    void add(Object o);

    void remove(Object o);

    Object[] toArray();
}
