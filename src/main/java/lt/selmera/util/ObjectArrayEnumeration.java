/*
 * Walks an ObjectArray through its static sizeOf and dataOf accessors, keeping only a cursor of
 * its own.
 */
package lt.selmera.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Enumerates an ObjectArray's elements from index 0, reading its live size and data.
 */
final class ObjectArrayEnumeration implements Enumeration
{
    private final ObjectArray array;
    private int index;

    ObjectArrayEnumeration(ObjectArray array)
    {
        this.array = array;
    }

    public boolean hasMoreElements()
    {
        return index < ObjectArray.sizeOf(array);
    }

    public Object nextElement()
    {
        // Checking the current size makes an exhausted enumeration throw NoSuchElementException
        // instead of reading a slot past the valid elements.
        if(index >= ObjectArray.sizeOf(array))
            throw new NoSuchElementException();
        return ObjectArray.dataOf(array)[index++];
    }
}
