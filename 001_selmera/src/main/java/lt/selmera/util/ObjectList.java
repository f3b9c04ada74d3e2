package lt.selmera.util;

import java.lang.reflect.Array;

public class ObjectList implements ObjectCollection {
    private int size;
    private Class componentType;
    private Object[] items;
    private Object[] cache;

    public ObjectList(Object[] aArray) {
        if (aArray == null) {
            throw new IllegalArgumentException(decodeString(""));
        }
        cache = null;
        componentType = aArray.getClass().getComponentType();
        items = aArray;
    }

    public final synchronized void add(Object o) {
        if(size >= items.length) {
            Object[] nitems = new Object[size + 10];
            System.arraycopy(items, 0, nitems, 0, size);
            items = nitems;
        }
        items[size++] = o;
        cache = null;
    }

    public final synchronized void remove(Object aArray) {
        for(int i = size - 1; i >= 0; --i) {
            if(items[i] == aArray) {
                // Shrink the backing array when it has much unused room
                Object[] a = items.length - size > 30 ? new Object[size - 1] : items;
                System.arraycopy(items, 0, a, 0, i);
                --size;
                System.arraycopy(items, i + 1, a, i, size - i);
                items = a;
                cache = null;
                return;
            }
        }

    }

    public final Object toArray() {
        Object[] a = this.cache;
        if(a == null) {
            synchronized(this){
                if(this.cache == null) {
                    this.cache = (Object[])Array.newInstance(componentType, size);
                    System.arraycopy(items, 0, this.cache, 0, size);
                }
            }
            a = this.cache;
        }
        return a;
    }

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
