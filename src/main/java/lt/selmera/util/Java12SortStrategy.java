/*
 * Bridges the library's ArrayUtils.Comparator to java.util.Comparator so that Arrays.sort can
 * order a sub-range of an Object array.
 */
package lt.selmera.util;

import java.util.Arrays;

/**
 * Sorts with java.util.Arrays, whose object sort is stable.
 */
final class Java12SortStrategy implements SortStrategy
{
    public void sort(Object[] objects, int start, int end, final ArrayUtils.Comparator comparator)
    {
        // Arrays.sort treats end as exclusive and throws if start exceeds end or either bound lies
        // outside the array.
        Arrays.sort(objects, start, end, new java.util.Comparator()
        {
            public int compare(Object p1, Object p2)
            {
                return comparator.compare(p1, p2);
            }
        });
    }
}
