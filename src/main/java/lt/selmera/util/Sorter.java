/*
 * Sorts part of an array, from aStart to aLimit, in the order a Comparer gives.
 */
package lt.selmera.util;

public interface Sorter {
    void sort(Object[] a, int aStart, int aLimit, Comparer c);
}
