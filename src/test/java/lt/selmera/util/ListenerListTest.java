/*
 * Tests the listener lists. FixedListenerList and DefaultListenerList return their listeners as an
 * array of the element type they were built with. WeakListenerList drops a listener that nothing
 * else references once it is collected.
 */
package lt.selmera.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class ListenerListTest
{
    /**
     * A listener that does nothing; separate instances differ only by identity.
     */
    static class Listener implements Runnable
    {
        public void run()
        {
        }
    }

    /**
     * Held in fields, so these three stay strongly reachable during the weak-list test.
     */
    private final Runnable a = new Listener(), b = new Listener(), c = new Listener();

    @Test
    void fixedListAddsRemovesAndReturnsTypedArray()
    {
        // The empty Runnable[] fixes the type of the array that getListeners returns.
        ListenerList list = new FixedListenerList(new Runnable[0]);
        list.addListener(a);
        list.addListener(b);
        list.addListener(c);
        list.removeListener(b);
        assertArrayEquals(new Runnable[] {a, c}, (Runnable[]) list.getListeners());
    }

    @Test
    void removeTakesNewestDuplicateAndSnapshotFollowsChanges()
    {
        // Starts with a 40-slot array and no listeners in use.
        DefaultListenerList list = new DefaultListenerList(new Runnable[40]);
        assertEquals(0, ((Runnable[]) list.getListeners()).length);
        list.addListener(a);
        list.addListener(b);
        // a is added twice, and removing it takes the later copy, leaving [a, b].
        list.addListener(a);
        list.removeListener(a);       // 37 spare slots: moves to an exact-size array
        Object snapshot = list.getListeners();
        assertArrayEquals(new Runnable[] {a, b}, (Runnable[]) snapshot);
        list.removeListener(c);
        // Removing a listener that is absent keeps the same snapshot array.
        assertSame(snapshot, list.getListeners());
        for (int i = 0; i < 12; i++)
            list.addListener(c);
        assertNotSame(snapshot, list.getListeners());
        // Twelve adds on top of two listeners give 14, held in a new array.
        assertEquals(14, ((Runnable[]) list.getListeners()).length);
        assertThrows(IllegalArgumentException.class, () -> new DefaultListenerList(null));
    }

    @Test
    void weakListDropsListenerHeldNowhereElse() throws InterruptedException
    {
        WeakListenerList list = new WeakListenerList(new Runnable[0]);
        list.addListener(a);
        list.addListener(new Listener());
        // System.gc is only a request, so it is retried up to 200 times with short pauses.
        for (int i = 0; i < 200 && ((Runnable[]) list.getListeners()).length > 1; i++)
        {
            System.gc();
            Thread.sleep(20);
        }
        assertArrayEquals(new Runnable[] {a}, (Runnable[]) list.getListeners());
        list.removeListener(a);
        assertEquals(0, ((Runnable[]) list.getListeners()).length);
    }
}
