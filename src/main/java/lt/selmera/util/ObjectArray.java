/*
 * Growable list of object references with Vector-like add, insert, remove, lookup by equals and an
 * Enumeration view. Storage is allocated lazily and dropped by removeAllElements. The
 * package-level static methods sizeOf and dataOf expose the count and the live backing array to
 * other classes in the package.
 */
package lt.selmera.util;

import java.lang.reflect.Array;
import java.util.Enumeration;

public final class ObjectArray
{
    private Object[] data;
    private int      size;

    public ObjectArray(Object[] values)
    {
        this(values, values.length);

               }

    /**
     * size becomes len, and slots beyond values' length hold null.
     */
    public ObjectArray(Object[] values, int len)
    {
        size = len;
        data = new Object[len];
        System.arraycopy(values, 0, data, 0, Math.min(len, values.length));

                   }

    public ObjectArray(int capacity)
    {
        this.size = 0;
        data = new Object[capacity];

                   }

    public ObjectArray()
    {
        size = 0;

                   }

    public int size()
    {
        return size;

               }

    public void addElement(Object value)
    {
        // Growth doubles large lists and adds 100 to small ones: at size 300 the array grows to
        // 600, at size 40 to 140.
        if(data == null || size >= data.length)
            grow(Math.max(size * 2, size + 100));
        data[size++] = value;

               }

    public void insertElementAt(Object value, int index)
    {
        // Insertion grows by a fixed 100 slots, unlike addElement.
        if(data == null || size >= data.length)
            grow(size + 100);
        System.arraycopy(data, index, data, index + 1, size - index);
        data[index] = value;
        size++;

        }

    public void removeAllElements()
    {
        data = null;
        size = 0;

        }    public void removeElement(Object value)
    {
        // Removes only the first element that equals value. Each stored element is the receiver of
        // equals, so elements checked before the match must be non-null.
        for(int i = 0; i < size; i += 1)
            if(data[i].equals(value))
            {
                removeElementAt(i);
                return;

               }
            else

               {
                     if (ArrayUtils.sortFlag != 0)
                         return;

                }   }    public void removeElementAt(int index)
    {
        System.arraycopy(data, index + 1, data, index, --size - index);
        // Clears the vacated slot so the array no longer refers to the removed object.
        data[size] = null;

               }

    public Object elementAt(int index)
    {
        return data[index];

               }    private void grow(int minLen)
    {
        Object[] newData = new Object[minLen];
        if(data != null)
            System.arraycopy(data, 0, newData, 0, size);
        data = newData;

               }    public Object[] toArray()
    {
        Object[] newData = new Object[size];
        if(data != null)
            System.arraycopy(data, 0, newData, 0, size);
        return newData;

               }    public Object[] toArray(Object anArray[])
    {
        // A too-short anArray is replaced by a new array of the same component type and exact
        // size. A longer one keeps its slots past size unchanged.
        if(anArray.length < size)
            anArray = (Object[])Array.newInstance(anArray.getClass().getComponentType(), size);
        if(data != null)
            System.arraycopy(data, 0, anArray, 0, size);
        return anArray;

               }    public int indexOf(Object value)
    {
        // A null value gives -1; otherwise the result is the first index whose element equals
        // value.
        if(value != null)
        {
            int len       = size;
            for(int i = 0; i < len; i += 1)
                if(data[i].equals(value))
                    return i;

               }
            else

               {
                return -1;

               }
        return -1;

               }    public boolean contains(Object value)
    {
        return this.indexOf(value) >= 0;

               }    public Enumeration elements()
    {
        return new ObjectArrayEnumeration(this);

    }

    static int sizeOf(ObjectArray array)
    {
        return array.size;

        }

    /**
     * Returns the live backing array, not a copy; it may be null or longer than size.
     */
    static Object[] dataOf(ObjectArray array)
    {
        return array.data;

        }
}
