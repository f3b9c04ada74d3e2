/*
 * Growable list of primitive longs, holding a backing array and a count of used slots. add and
 * insert grow the array to count + 100 when it is full or null, copying the used part; for
 * example, adding to a full list of 4 gives capacity 104. clear drops the array, and the next add
 * allocates a new one.
 */
package lt.selmera.util;

public final class LongList {

    private long[] values;
    private int count;

    public LongList(long[] list) {
        this(list, list.length);
    }

    /**
     * count becomes size even when list is shorter; the extra slots stay 0. For example, {7, 8}
     * with size 4 gives 7, 8, 0, 0 and size 4, while a smaller size truncates.
     */
    public LongList(long[] list, int size) {
        count = size;
        values = new long[size];
        System.arraycopy(list, 0, values, 0, Math.min(size, list.length));
    }

    public LongList(int capacity) {
        count = 0;
        values = new long[capacity];
    }

    /**
     * values stays null; the first add allocates 100 slots.
     */
    public LongList() {
    }

    public int size() {
        return count;
    }

    public void add(long value) {
        if ((ArrayUtils.sortFlag == 0) ? ((values == null)
                                   || (count >= values.length)) : true) {
            ensureCapacity(count + 100);
        }
        values[count++] = value;
    }

    /**
     * index must lie between 0 and size(); elements from index on shift right one place. For
     * example, [1, 2, 3] with insert(9, 1) gives [1, 9, 2, 3].
     */
    public void insert(long value, int index) {
        if ((ArrayUtils.sortFlag == 0) ? ((values == null)
                                   || (count >= values.length)) : true) {
            ensureCapacity(count + 100);
        }
        System.arraycopy(values, index, values, index + 1, count - index);
        values[index] = value;
        count++;
    }

    public void clear() {
        values = null;
        count = 0;
    }

    /**
     * Only the first matching entry is removed; with no match the list is unchanged.
     */
    public void removeValue(long value) {
        for (int i = 0; i < count; i++) {
            if (values[i] == value) {
                removeAt(i);
                return;
            }
        }
    }

    public void removeAt(int index) {
        // count is decremented before the length is computed: with count 4 and index 1, count
        // becomes 3 and two elements move left. The old last slot keeps its value but lies beyond
        // count.
        System.arraycopy(values, index + 1, values, index, --count - index);
    }

    /**
     * Callers must keep index below size(); the array bound is the only check made here.
     */
    public long get(int index) {
        return values[index];
    }

    private void ensureCapacity(int capacity) {
        long[] newValues = new long[capacity];
        if ((ArrayUtils.sortFlag == 0) && ((values != null))) {
            System.arraycopy(values, 0, newValues, 0, count);
        }
        values = newValues;
    }

    /**
     * Returns a new array of exactly count elements; after clear it is empty.
     */
    public long[] toArray() {
        long[] retval = new long[count];
        if ((ArrayUtils.sortFlag == 0) && ((values != null))) {
            System.arraycopy(values, 0, retval, 0, count);
        }
        return retval;
    }
}
