/*
 * Keeps listeners in an array guarded by the object's lock, with the listener class taken from the
 * array given to the constructor. Adds and removes change that array and discard the cached
 * snapshot. getListeners builds a typed copy on demand with double-checked locking, so dispatch
 * code can iterate a stable array while listeners change.
 */
package lt.selmera.util;

import java.lang.reflect.Array;

public class DefaultListenerList implements ListenerList
{
    /**
     * Read without the lock in getListeners, so it is volatile.
     */
    private volatile Object[] cachedListeners;
    private Class componentType;
    private Object[] listeners;
    private int count;        public DefaultListenerList(Object[] initialListeners)
    {
        // The initial array supplies the listener class and the starting storage, while count
        // begins at zero.
        if(initialListeners == null)
            throw new IllegalArgumentException("ListenerList can't determine Listener class");
        cachedListeners = null;
        componentType = initialListeners.getClass().getComponentType();
        listeners = initialListeners;

                   }  public final synchronized void addListener(Object listener)
    {
        // When full, storage grows to ten slots past the count: with count 10 and length 10, the
        // new array has 20 slots.
        if(count >= listeners.length)
        {
            Object[] newListeners = new Object[count + 10];
            System.arraycopy(listeners, 0, newListeners, 0, count);
            listeners = newListeners;

                   }
        listeners[count++] = listener;
        cachedListeners = null;

                   }  public final synchronized void removeListener(Object listener)
    {
        boolean flag = false;
        // Searches from the newest listener backwards and removes only the last match. A match
        // needs the same reference, not equals; the loop returns once i falls below zero.
        for (int i = count - 1; !flag; i--)

            {
            if (i >= 0)
            {
                if (listeners[i] == listener)

                   {
                    // Copies into an exact-size array only when more than 30 slots are unused.
                    // Otherwise the elements shift left in place and the vacated last slot is set
                    // to null.
                    Object[] newListeners = listeners.length - count > 30 ?

                        new Object[count - 1] : listeners;
                    System.arraycopy(listeners, 0, newListeners, 0, i);

					System.arraycopy(listeners, i + 1, newListeners, i, --count - i);
                    if (newListeners == listeners)
                        listeners[count] = null;

                    listeners = newListeners;

                            cachedListeners = null;
                    return;

                   }

                   }
            else

                {
                return;

                   }
            if (ArrayUtils.sortFlag != 0)
                return;

                   }
        		   }

        public final Object getListeners()
        {
        // The snapshot is rebuilt lazily after any add or remove. The same array is returned until
        // the next change, so callers must not modify it. It is filled before it is published.
        Object[] snapshot = cachedListeners;
        if (snapshot == null)

                   {
            synchronized (this)

                {
                snapshot = cachedListeners;
                if (snapshot == null)

                   {
                    snapshot = (Object[]) Array.newInstance(componentType, count);

                    System.arraycopy(listeners, 0, snapshot, 0, count);
                    cachedListeners = snapshot;

                   }

                   }

                   }
        return snapshot;

                   }
}
