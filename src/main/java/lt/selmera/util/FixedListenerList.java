package lt.selmera.util;

/**
 * ListenerList that holds its listeners strongly: a DefaultListenerList.
 */
public class FixedListenerList extends DefaultListenerList
{
    public FixedListenerList(Object[] initialListeners)
    {
        super(initialListeners);
    }
}
