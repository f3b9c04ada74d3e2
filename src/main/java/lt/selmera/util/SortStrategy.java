package lt.selmera.util;

/**
 * Sorts the range [start, end) of an array with the given comparator. ArrayUtils picks one at
 * class load.
 */
public interface SortStrategy
{
    void sort(Object[] objects, int start, int end, ArrayUtils.Comparator comparator);
}
