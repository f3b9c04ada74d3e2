/*
 * Checks how filters and notifiers pass refreshes on. Each one registers with its sources only
 * while it has observers of its own, passes on every source refresh, and unregisters when its last
 * observer leaves.
 */
package lt.selmera.forms.property;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PropertyFilterTest
{
    private int heard;
    /**
     * Every test counts refreshes through this one observer and the shared counter.
     */
    private final PropertyObserver observer = source -> heard++;

    @Test
    void filtersForwardRefreshesOnlyWhileObserved() throws Exception
    {
        ConstProvider a = new ConstProvider(1), b = new ConstProvider(2);
        SimplePropertyFilter filter = new SimplePropertyFilter(a) {};
        filter.addObserver(observer);
        a.set(3);
        assertEquals(1, heard);
        filter.removeObserver(observer);
        // With no observers left, the filter has also unregistered from its source.
        assertEquals(0, a.observerCount());

        PropertyDoubleNotifier both = new PropertyDoubleNotifier(a, b);
        both.addObserver(observer);
        a.set(4);
        b.set(5);
        // One refresh from each source on top of the 1 already counted.
        assertEquals(3, heard);
        both.removeObserver(observer);
        assertEquals(0, a.observerCount() + b.observerCount());
    }

    @Test
    void anObserverMayRemoveItselfWhileNotified() throws Exception
    {
        ConstProvider a = new ConstProvider(1);
        // An observer that removes itself during notification must not cause the next one to be
        // skipped: both are heard on the first set, and only the second one after that.
        a.addObserver(new PropertyObserver() {
            public void refreshed(PropertyNotifier source) { heard++; a.removeObserver(this); }
        });
        a.addObserver(observer);
        a.set(2);
        assertEquals(2, heard);
        a.set(3);
        assertEquals(3, heard);
    }

    @Test
    void multiNotifierFollowsSourcesAddedAndDropped() throws Exception
    {
        ConstProvider a = new ConstProvider(1), b = new ConstProvider(2);
        MultiPropertyNotifier multi = new MultiPropertyNotifier();
        multi.startObserving(a);
        // Sources are not observed until the notifier has an observer of its own.
        assertEquals(0, a.observerCount());
        multi.addObserver(observer);
        // A source added while the notifier is observed is registered with at once.
        multi.startObserving(b);
        a.set(3);
        b.set(4);
        assertEquals(2, heard);

        multi.stopObserving(a);
        a.set(5);
        // After stopObserving, a's refreshes are no longer passed on, so the count stays at 2.
        assertEquals(2, heard);
        multi.removeObserver(observer);
        assertEquals(0, b.observerCount());
    }
}
