/*
 * Adapts a SortStrategy call to MergeSorter by wrapping the ArrayUtils.Comparator in an anonymous
 * Comparer that forwards each comparison unchanged.
 */
package lt.selmera.util;

/**
 * Hands the sort on to the stable MergeSorter.
 */
final class FallbackSortStrategy implements SortStrategy
{
    public void sort(Object[] objects, int start, int end, final ArrayUtils.Comparator comparator)
    {
        new MergeSorter().sort(objects, start, end, new Comparer()
        {
            public int compare(Object p1, Object p2)
            {
                return comparator.compare(p1, p2);
            }
        });
    }
}
