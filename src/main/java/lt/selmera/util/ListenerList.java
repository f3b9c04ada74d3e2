package lt.selmera.util;

/**
 * A store of listeners. getListeners returns an array typed as the array given to the
 * implementation's constructor.
 */
public interface ListenerList
{
    void addListener(Object listener);

    void removeListener(Object listener);

    Object getListeners();
}
