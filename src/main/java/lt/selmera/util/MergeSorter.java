package lt.selmera.util;

/**
 * A stable merge sort; small ranges are sorted by insertion sort.
 */
final class MergeSorter implements Sorter {


    public void sort(Object[] a, int aStart, int aLimit, Comparer c) {
        mergeSort(a.clone(), a, aStart, aLimit, c);
    }

    /**
     * Stably sorts a range of elements using the supplied comparer.
     *
     * @param src A working copy of the elements.
     * @param dest The array that receives the sorted elements.
     * @param start The first element to sort.
     * @param end The index after the last element to sort.
     * @param cmp A comparer to be used for comparisons.
     */
    private void mergeSort(final Object[] src, final Object[] dest, final int start, final int end, final Comparer cmp) {

        int len = end-start;
        // Insertion sort on smallest arrays
        if (len < 7) {
            for (int i=start; i<end; i++)
                for (int j=i; j>start && (cmp.compare(dest[j-1], dest[j])>0); j--) {
                    Object tmp = dest[j];
                    dest[j] = dest[j-1];
                    dest[j-1] = tmp;
                }
            return;
        }

        // Recursively sort halves of dest into src
        int mid = (start + end) / 2;
        mergeSort(dest, src, start, mid, cmp);
        mergeSort(dest, src, mid, end, cmp);

        // If the halves are already in order, just copy from src to dest.
        if (cmp.compare(src[mid-1], src[mid])<=0) {
            System.arraycopy(src, start, dest, start, len);
            return;
        }

        // Merge sorted halves (now in src) into dest
        for (int i = start, p = start, q = mid; i < end; i++) {
            if (q >= end || p < mid && (cmp.compare(src[p], src[q])<=0))
                dest[i] = src[p++];
            else
                dest[i] = src[q++];
        }
    }
}
