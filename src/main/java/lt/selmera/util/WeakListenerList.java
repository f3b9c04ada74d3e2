/*
 * Each ListenerList call is passed to the inherited list: adding goes to add, removing goes to
 * remove, and reading goes to toArray.
 */
package lt.selmera.util;

/**
 * ListenerList that holds its listeners through weak references.
 */
public class WeakListenerList extends WeakReferenceList implements ListenerList
{
    public WeakListenerList(Object elements)
    {
        super(elements);
    }

    public void addListener(Object listener)
    {
        add(listener);
    }

    public void removeListener(Object listener)
    {
        remove(listener);
    }

    public Object getListeners()
    {
        return toArray();
    }
}
