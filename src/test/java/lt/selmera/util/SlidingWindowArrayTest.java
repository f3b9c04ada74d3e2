/*
 * Checks that insertRange and removeRange shift stored entries the way list inserts and deletes
 * would. Entries below a changed range stay where they are, entries inside a removed range are
 * dropped, and entries above move by the range's length.
 */
package lt.selmera.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class SlidingWindowArrayTest
{
    private final SlidingWindowArray w = new SlidingWindowArray();

    @Test
    void putGetAndRangesShiftLikeListInsertsAndDeletes()
    {
        w.put(10, "a");
        w.put(20, "b");
        w.put(30, "c");
        // The bounds are inclusive, so 2 slots open: 20→22 and 30→32, while 10 stays.
        w.insertRange(15, 16);
        assertEquals("a", w.get(10));
        assertNull(w.get(20));
        assertEquals("b", w.get(22));
        assertEquals("c", w.get(32));
        // Removing the 2 positions 11..12 moves both entries back down by 2.
        w.removeRange(11, 12);
        assertEquals("b", w.get(20));
        assertEquals("c", w.get(30));
        assertNull(w.get(9));
        assertNull(w.get(31));
    }

    @Test
    void insertInsideAndBelowTheWindow()
    {
        w.put(100, "a");
        w.put(110, "b");
        // 20 positions open, so b moves 110→130.
        w.insertRange(105, 124);      // inside, window not at the array's start
        assertEquals("a", w.get(100));
        assertNull(w.get(110));
        assertEquals("b", w.get(130));
        // 5 positions below both entries move them up: 100→105 and 130→135.
        w.insertRange(0, 4);          // below: everything moves up
        assertEquals("a", w.get(105));
        assertEquals("b", w.get(135));
        assertNull(w.get(100));
    }

    @Test
    void removeBelowAcrossAndAboveTheWindow()
    {
        w.put(100, "a");
        w.put(110, "b");
        // 10 positions removed below, so 100→90 and 110→100. The low index follows to 90.
        w.removeRange(10, 19);        // below: everything moves down
        assertEquals(90, w.getLowIndex());
        assertNull(w.get(50));
        assertEquals("a", w.get(90));
        assertEquals("b", w.get(100));
        w.put(80, "c");
        // 11 positions removed. c at 80 lies inside and is dropped, 90→79 and 100→89.
        w.removeRange(75, 85);        // across the window's start
        assertNull(w.get(80));
        assertEquals("a", w.get(79));
        assertEquals("b", w.get(89));
        // The range covers 89, so b is dropped, and a at 79 lies below and is unaffected.
        w.removeRange(85, 200);       // through the top
        assertNull(w.get(89));
        assertEquals("a", w.get(79));
    }
}
