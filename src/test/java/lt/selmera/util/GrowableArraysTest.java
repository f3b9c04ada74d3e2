/*
 * Tests IntArray, LongArray, DoubleArray, ObjectArray and ObjectList. The operations covered are
 * inserts, removal by value and by index, updates, growth past capacity, and typed copies through
 * toArray. Each test runs a short sequence and then checks the final contents in order.
 */
package lt.selmera.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.util.Collections;
import java.util.List;
import org.junit.jupiter.api.Test;

class GrowableArraysTest
{
    @Test
    void listsAddInsertRemoveUpdateAndGrow()
    {
        IntArray ints = new IntArray();
        LongArray longs = new LongArray();
        DoubleArray doubles = new DoubleArray();
        ObjectArray objects = new ObjectArray();
        for (int i = 1; i <= 3; i++)
        {
            ints.addElement(i);
            longs.addElement(i);
            doubles.addElement(i);
            objects.addElement("" + i);
        }
        // From [1, 2, 3], inserting 9 at index 1 gives [1, 9, 2, 3].
        ints.insertElementAt(9, 1);
        longs.insertElementAt(9, 1);
        doubles.insertElementAt(9, 1);
        objects.insertElementAt("9", 1);
        // This removes the value 2, not index 2, leaving [1, 9, 3]; removing index 0 then leaves
        // [9, 3].
        ints.removeElement(2);
        longs.removeElement(2);
        doubles.removeElement(2);
        objects.removeElement("2");
        ints.removeElementAt(0);
        longs.removeElementAt(0);
        doubles.removeElementAt(0);
        objects.removeElementAt(0);
        // Only ints and doubles get 7 at index 1, so longs and objects stay [9, 3].
        ints.updateElement(1, 7);
        doubles.updateElement(1, 7);
        assertArrayEquals(new int[] {9, 7}, ints.toArray());
        assertArrayEquals(new long[] {9, 3}, longs.toArray());
        assertArrayEquals(new double[] {9, 7}, doubles.toArray());
        assertArrayEquals(new Object[] {"9", "3"}, objects.toArray());
        assertEquals(List.of("9", "3"), Collections.list(objects.elements()));

        // 250 more elements force growth; the last one, 249, sits at index 251, and the front is
        // untouched.
        for (int i = 0; i < 250; i++)
        {
            ints.addElement(i);
            objects.addElement(i);
        }
        assertEquals(252, ints.size());
        assertEquals(249, ints.elementAt(251));
        assertEquals(249, objects.elementAt(251));
        assertEquals(9, ints.elementAt(0));

        // Built on an empty String array, the list hands back a String[] from toArray.
        ObjectList list = new ObjectList(new String[0]);
        list.add("a");
        list.add("b");
        assertEquals("b", list.get(1));
        assertArrayEquals(new String[] {"a", "b"}, (String[]) list.toArray());
    }

    @Test
    void boundsOfInsertUpdateAndRemove()
    {
        // With capacity 2, the third insert must grow the store.
        IntArray ints = new IntArray(2);
        ints.insertElementAt(1, 0);
        ints.insertElementAt(3, 1);
        ints.insertElementAt(2, 1);   // full at capacity 2: grows
        ints.insertElementAt(4, 3);   // at the end
        // Index 4 equals the size at this point, so the update appends 5, giving [1, 2, 3, 4, 5].
        ints.updateElement(4, 5);     // at size: appends
        ints.removeElement(8);        // absent: nothing
        ints.addElement(2);
        // From [1, 2, 3, 4, 5, 2], the 2 at index 1 goes and the last one stays.
        ints.removeElement(2);        // only the first match
        assertArrayEquals(new int[] {1, 3, 4, 5, 2}, ints.toArray());

        // The given array holds only "a" but the count is 3, so the two missing entries read as
        // null.
        ObjectArray objects = new ObjectArray(new String[] {"a"}, 3);
        assertArrayEquals(new Object[] {"a", null, null}, objects.toArray(new String[0]));
        assertInstanceOf(String[].class, objects.toArray(new String[0]));
        objects.removeAllElements();
        assertFalse(objects.elements().hasMoreElements());
    }

    @Test
    void objectListStoreCopesWithUnsetStoreAndKeepsItsSnapshotFresh()
    {
        // No backing array is given, yet toArray must work when empty and after each change.
        ObjectList list = new ObjectList();
        assertEquals(0, list.toArray().length);
        list.add("x");
        assertArrayEquals(new Object[] {"x"}, list.toArray());
        list.insert("w", 0);
        assertArrayEquals(new Object[] {"w", "x"}, list.toArray());
        list.removeAt(1);
        assertArrayEquals(new Object[] {"w"}, list.toArray());
        list.clear();
        assertEquals(0, list.toArray().length);

        // The typed list keeps returning String[] after removals and after a clear.
        ObjectList typed = new ObjectList(new String[] {"a", "b"});
        typed.removeValue("a");
        typed.add("c");
        assertArrayEquals(new String[] {"b", "c"}, (String[]) typed.toArray());
        assertEquals(1, typed.indexOf("c"));
        typed.clear();
        typed.add("e");
        assertArrayEquals(new String[] {"e"}, (String[]) typed.toArray());
        assertEquals(List.of("e"), Collections.list(typed.elements()));
    }
}
