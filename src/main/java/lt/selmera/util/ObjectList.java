/*
 * Growable array of objects whose first size slots of items hold the elements, with a lazily built
 * copy kept in cache for toArray. Each public mutator resets cache to null, so the next toArray
 * builds a fresh array typed with componentType. add, remove and toArray synchronize on the list;
 * the other methods do not. Several branches take effect only when ArrayUtils.sortFlag is 0.
 */
package lt.selmera.util;

import java.lang.reflect.Array;
import java.util.Enumeration;

public class ObjectList implements ObjectCollection {
    private int size;
    private Class componentType = Object.class;
    private Object[] items;
    /**
     * Volatile so toArray can return an already built copy without taking the lock.
     */
    private volatile Object[] cache;

    public ObjectList(Object[] aArray) {
        if (aArray == null) {
            throw new IllegalArgumentException(decodeString(""));
        }
        cache = null;
        // A list built from a String[] later returns a String[] from toArray; other constructors
        // keep Object.class.
        componentType = aArray.getClass().getComponentType();
        items = new Object[aArray.length];
        // The argument is copied, so later changes to it do not reach the list.
        System.arraycopy(aArray, 0, items, 0, aArray.length);
        size = aArray.length;
    }

    public final synchronized void add(Object o) {
        if(items == null) {
            items = new Object[0];
        }
        if(size >= items.length) {
            // Grows by ten slots: a full array of length 10 becomes length 20.
            Object[] newItems = new Object[size + 10];
            System.arraycopy(items, 0, newItems, 0, size);
            items = newItems;
        }
        items[size++] = o;
        cache = null;
    }

    public final synchronized void remove(Object o) {
        // Scans from the end and matches by identity, so only the last occurrence of o is removed;
        // an absent o leaves the list unchanged.
        for(int i = size - 1; i >= 0; --i) {
            if(items[i] == o) {
                // Shrink the backing array when it has much unused room
                Object[] a = items.length - size > 30 ? new Object[size - 1] : items;
                System.arraycopy(items, 0, a, 0, i);
                --size;
                System.arraycopy(items, i + 1, a, i, size - i);
                if ((ArrayUtils.sortFlag == 0) && (a == items)) {
                    // When the elements were shifted in place, the vacated last slot is cleared so
                    // it holds no stale reference.
                    items[size] = null;
                }
                items = a;
                cache = null;
                return;
            }
        }

    }

    public final Object[] toArray() {
        Object[] a = this.cache;
        if(a == null) {
            // Rechecks cache under the lock so two threads racing here build the copy only once.
            synchronized(this){
                a = this.cache;
                if(a == null) {
                    a = (Object[])Array.newInstance(componentType, size);
                    if(items != null) {
                        System.arraycopy(items, 0, a, 0, size);
                    }
                    this.cache = a;
                }
            }
        }
        return a;
    }

    /**
     * size may exceed arr.length; slots past arr.length stay null but still count as elements.
     */
    public ObjectList(Object[] arr, int size) {
        this.size = size;
        items = new Object[size];
        System.arraycopy(arr, 0, items, 0, Math.min(size, arr.length));
    }

    public ObjectList(int capacity) {
        this.size = 0;
        items = new Object[capacity];
    }

    /**
     * items stays null until add, insert or ensureCapacity allocates it.
     */
    public ObjectList() {
        size = 0;
    }

    public int size() {
        return size;
    }

    /**
     * With ArrayUtils.sortFlag at 0 the array grows only when null or full, to size + 100 slots;
     * index must lie between 0 and size.
     */
    public void insert(Object value, int index) {
        if ((ArrayUtils.sortFlag == 0) ? ((items == null)
                                   || (size >= items.length)) : true) {
            ensureCapacity(size + 100);
        }
        // Shifts elements from index onward one slot right to open the gap.
        System.arraycopy(items, index, items, index + 1, size - index);
        items[index] = value;
        size++;
        cache = null;
    }

    /**
     * Drops the backing array entirely; the next add allocates a new one.
     */
    public void clear() {
        items = null;
        size = 0;
        cache = null;
    }

    /**
     * Unlike remove, matches with equals and removes the first occurrence.
     */
    public void removeValue(Object value) {
        for (int i = 0; i < size; i++) {
            if ((items[i].equals(value))) {
                removeAt(i);
                return;
            }
        }
    }

    public void removeAt(int index) {
        // size is decremented before the length is computed: removing index 1 from size 4 moves
        // two elements and clears slot 3.
        System.arraycopy(items, index + 1, items, index, --size - index);
        items[size] = null;
        cache = null;
    }

    public Object get(int index) {
        return items[index];
    }

    /**
     * The new array has exactly capacity slots; the first size elements are copied only when
     * ArrayUtils.sortFlag is 0 and items exists.
     */
    private void ensureCapacity(int capacity) {
        Object[] newValues = new Object[capacity];
        if ((ArrayUtils.sortFlag == 0) && ((items != null))) {
            System.arraycopy(items, 0, newValues, 0, this.size);
        }
        items = newValues;
    }

    /**
     * With ArrayUtils.sortFlag at 0, a target shorter than size is replaced by a new array of its
     * component type and exactly size long; a longer target keeps its slots past size untouched.
     */
    public Object[] copyTo(Object[] target) {
        if ((ArrayUtils.sortFlag == 0) && (target.length < size)) {
            target = (Object[]) Array.newInstance(target.getClass().getComponentType(), size);
        }
        if ((ArrayUtils.sortFlag == 0) && ((items != null))) {
            System.arraycopy(items, 0, target, 0, size);
        }
        return target;
    }

    /**
     * A null argument never matches and gives -1; otherwise equals is called on each stored
     * element in index order.
     */
    public int indexOf(Object object) {
        if (object != null) {
            int max = size;
            for (int i = 0; i < max; i++) {
                if ((items[i].equals(object))) {
                    return i;
                }
            }
        }
        return -1;
    }

    public boolean contains(Object object) {
        // Reduces to indexOf(object) >= 0 when ArrayUtils.sortFlag is 0, and to false otherwise.
        return ((ArrayUtils.sortFlag == 0) ? (indexOf(object) >= 0) : false) ? true : false;
    }

    public Enumeration elements() {
        return new ObjectListEnumeration(this);
    }

    static int countOf(ObjectList list) {
        return list.size;
    }

    /**
     * Returns the live backing array, not a copy, and it may be longer than size or null.
     */
    static Object[] valuesOf(ObjectList list) {
        return list.items;
    }

    /**
     * XORs each character with one of five masks chosen by its index modulo 5 and returns the
     * resulting string.
     */
    private static String decodeString(String str) {
        char[] data = str.toCharArray();
        int n = data.length;
        int inc = 0;

        do {
            int mask;
            switch (inc % 5) {
                case 0:
                    mask = 70;
                    break;
                case 1:
                    mask = 120;
                    break;
                case 2:
                    mask = 38;
                    break;
                case 3:
                    mask = 119;
                    break;
                default:
                    mask = 113;
                    break;
            }
            data[inc] = (char) (data[inc] ^ mask);
            ++inc;
        } while (inc < n);

        return new String(data);
    }
}
