/*
 * Sorter that passes each range sort to a new Java12SortStrategy.
 */
package lt.selmera.util;

final class FastSorter implements Sorter {

    public void sort(Object[] a, int aStart, int aLimit, Comparer c) {
        new Java12SortStrategy().sort(a, aStart, aLimit, c);
    }
}
