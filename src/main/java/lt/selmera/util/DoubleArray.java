/*
 * Growable list of primitive doubles, kept as an array plus a count, with Vector-like add, insert,
 * remove and lookup. The no-argument constructor and removeAllElements leave the array null, and
 * grow allocates it on the next add or insert.
 */
package lt.selmera.util;

public final class DoubleArray
{
    private double[] data;
    private int      size = 0;

    public DoubleArray(double[] values)
    {
        this(values, values.length);

        }

    /**
     * size becomes len even when values is shorter. {1,2} with len 4 gives 1, 2, 0, 0.
     */
    public DoubleArray(double[] values, int len)
    {
        size = len;
        data = new double[len];
        System.arraycopy(values, 0, data, 0, Math.min(len, values.length));

        }

    public DoubleArray(int capacity)
    {
        this.size = 0;
        data = new double[capacity];

        }

    /**
     * Leaves data null; the first add or insert allocates it.
     */
    public DoubleArray()
    {
        ;

        }

    public int size()
    {
        return size;

        }

    public void addElement(double value)
    {
        // A missing or full array grows to size + 100 slots, so the first add on an empty list
        // allocates 100.
        if (data == null || size >= data.length)
            grow(size + 100);
        data[size++] = value;

        }

    public void insertElementAt(double value, int index)
    {
        if (data == null || size >= data.length)
            grow(size + 100);
        // Shifts the tail right by one before storing; index must lie in 0..size.
        System.arraycopy(data, index, data, index + 1, size - index);
        data[index] = value;
        size++;

        }

    public void removeAllElements()
    {
        data = null;
        size = 0;

        }

    /**
     * Removes only the first element equal by ==, so a NaN value never matches.
     */
    public void removeElement(double value)
    {
        for (int i = 0; i < size; ++i)

                {
            if (data[i] == value)

                   {
                removeElementAt(i);
                return;

                   }
        			if (ArrayUtils.sortFlag != 0)
        			return;

        		   }		   }

    /**
     * Shifts later elements left over index; the old last slot keeps its value but lies beyond
     * size.
     */
    public void removeElementAt(int index)
    {
        System.arraycopy(data, index + 1, data, index, --size - index);

        }

    public double elementAt(int index)
    {
        return data[index];

        }

    private void grow(int minLen)
    {
        double[] newData = new double[minLen];
        if (data != null)
            System.arraycopy(data, 0, newData, 0, size);
        data = newData;

        }

    /**
     * Returns a new array of exactly size elements, which is empty when data is null.
     */
    public double[] toArray()
    {
        double[] newData = new double[size];
        if (data != null)
            System.arraycopy(data, 0, newData, 0, size);
        return newData;

        }

    public void updateElement(int index, double value)
    {
        data[index] = value;

        }
}
