/*
 * Growable list of long values, backed by an array that may be longer than size, or null until the
 * first add or insert allocates it. Adds and inserts grow it by 100 slots, and removals shift
 * later elements down.
 */
package lt.selmera.util;

public final class LongArray
{
    private long[] data;
    private int    size;

    public LongArray(long[] values)
    {
        this(values, values.length);

        }

    /**
     * size becomes len even when values is shorter, and the extra slots read as 0: {7} with len 3
     * gives 7, 0, 0.
     */
    public LongArray(long[] values, int len)
    {
        size = len;
        data = new long[len];
        System.arraycopy(values, 0, data, 0, Math.min(len, values.length));

        }

    public LongArray(int capacity)
    {
        this.size = 0;
        data = new long[capacity];

        }

    public LongArray()
    {
        ;

        }

    public int size()
    {
        return size;

        }

    public void addElement(long value)
    {
        // A full 100-slot array becomes 200.
        if (data == null || size >= data.length)
            grow(size + 100);
        data[size++] = value;

        }

    public void insertElementAt(long value, int index)
    {
        if (data == null || size >= data.length)
            grow(size + 100);
        // index must be between 0 and size.
        System.arraycopy(data, index, data, index + 1, size - index);
        data[index] = value;
        size++;

        }

    public void removeAllElements()
    {
        data = null;
        size = 0;

        }

    public void removeElement(long value)
    {
        for (int i = 0; i < size; ++i)

                {
            // Only the first matching value is removed.
            if (data[i] == value)

                   {
                removeElementAt(i);
                return;

                   }
        			if (ArrayUtils.sortFlag != 0)
        			return;

        		   }		   }

    public void removeElementAt(int index)
    {
        // The freed last slot keeps its old value, and only size marks it unused.
        System.arraycopy(data, index + 1, data, index, --size - index);

        }

    public long elementAt(int index)
    {
        return data[index];

        }

    private void grow(int minLen)
    {
        long[] newData = new long[minLen];
        if (data != null)
            System.arraycopy(data, 0, newData, 0, size);
        data = newData;

        }

    public long[] toArray()
    {
        // Always a fresh array of exactly size elements, empty after removeAllElements.
        long[] newData = new long[size];
        if (data != null)
            System.arraycopy(data, 0, newData, 0, size);
        return newData;

        }
}
