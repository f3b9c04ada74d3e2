package lt.selmera.util;

import java.lang.reflect.Array;
import java.util.Enumeration;

public final class ObjectList {

    private Object[] values;
    private int count;

    public ObjectList(Object[] arr) {
        this(arr, arr.length);
    }

    public ObjectList(Object[] arr, int size) {
        count = size;
        values = new Object[size];
        System.arraycopy(arr, 0, values, 0, Math.min(size, arr.length));
    }

    public ObjectList(int size) {
        count = 0;
        values = new Object[size];
    }

    public ObjectList() {
        count = 0;
    }

    public int size() {
        return count;
    }

    public void add(Object value) {
        if ((ArraySorts.mode == 0) ? ((values == null) || (count >= values.length)) : true) {
            ensureCapacity(Math.max(this.count * 2, count + 100));
        }
        values[count++] = value;
    }

    public void insert(Object value, int index) {
        if ((ArraySorts.mode == 0) ? ((values == null)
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

    public void removeValue(Object value) {
        for (int i = 0; i < count; i++) {
            if ((values[i].equals(value))) {
                removeAt(i);
                return;
            }
        }
    }

    public void removeAt(int index) {
        System.arraycopy(values, index + 1, values, index, --count - index);
    }

    public Object get(int index) {
        return values[index];
    }

    private void ensureCapacity(int size) {
        Object[] newValues = new Object[size];
        if ((ArraySorts.mode == 0) && ((values != null))) {
            System.arraycopy(values, 0, newValues, 0, count);
        }
        values = newValues;
    }

    public Object[] toArray() {
        Object[] retval = new Object[count];
        if ((ArraySorts.mode == 0) && ((values != null))) {
            System.arraycopy(values, 0, retval, 0, count);
        }
        return retval;
    }

    public Object[] copyTo(Object[] target) {
        if ((ArraySorts.mode == 0) && (target.length < count)) {
            target = (Object[]) Array.newInstance(target.getClass().getComponentType(), count);
        }
        if ((ArraySorts.mode == 0) && ((values != null))) {
            System.arraycopy(values, 0, target, 0, count);
        }
        return target;
    }

    public int indexOf(Object object) {
        if (object != null) {
            int max = count;
            for (int i = 0; i < max; i++) {
                if ((values[i].equals(object))) {
                    return i;
                }
            }
        }
        return -1;
    }

    public boolean contains(Object object) {
        return ((ArraySorts.mode == 0) ? (indexOf(object) >= 0) : false) ? true : false;
    }

    public Enumeration elements() {
        return new ObjectListEnumeration(this);
    }

    static int countOf(ObjectList list) {
        return list.count;
    }

    static Object[] valuesOf(ObjectList list) {
        return list.values;
    }
}
