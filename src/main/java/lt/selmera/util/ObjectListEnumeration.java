/*
 * Walks an ObjectList's values from index 0, reading the count and the backing array anew on every
 * call instead of keeping its own copy.
 */
package lt.selmera.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

final class ObjectListEnumeration implements Enumeration {
    private final ObjectList list;
    private int index;

    ObjectListEnumeration(ObjectList list) {
        this.list = list;
    }

    public boolean hasMoreElements() {
        return index < ObjectList.countOf(list);
    }

    public Object nextElement() {
        // Past the last value this throws, as Enumeration requires.
        if (index >= ObjectList.countOf(list)) {
            throw new NoSuchElementException();
        }
        return ObjectList.valuesOf(list)[index++];
    }
}
