/*
 * Checks two table selectors and ClassInstantiator. IndexByValueSelector takes a table value and
 * stores its index in the wrapped provider, ValueByIndexSelector takes an index and stores the
 * table value, and ClassInstantiator takes a class and stores a new instance of it. Each reads
 * back what it was given, and a refused input leaves the wrapped provider unchanged.
 */
package lt.selmera.forms.property;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class IndexByValueSelectorTest
{
    private static final String[] COLOURS = {"red", "green", "blue"};

    @Test
    void selectorsMapBetweenIndexAndValue() throws Exception
    {
        ConstProvider index = new ConstProvider(0);
        IndexByValueSelector byValue = new IndexByValueSelector(COLOURS, index);
        // "blue" is at index 2 in COLOURS, and get maps the stored 2 back to "blue".
        byValue.set("blue");
        assertEquals(2, index.get());
        assertEquals("blue", byValue.get());

        ConstProvider value = new ConstProvider("red");
        ValueByIndexSelector byIndex = new ValueByIndexSelector(COLOURS, value);
        // Index 1 stores COLOURS[1], which is "green".
        byIndex.set(1);
        assertEquals("green", value.get());
        assertEquals(1, byIndex.get());
    }

    @Test
    void selectorsRefuseWhatIsNotInTheTable()
    {
        ConstProvider index = new ConstProvider(0), value = new ConstProvider("red");
        IndexByValueSelector byValue = new IndexByValueSelector(COLOURS, index);
        ValueByIndexSelector byIndex = new ValueByIndexSelector(COLOURS, value);
        assertEquals("Invalid index", assertThrows(InvalidPropertyException.class,
                () -> byValue.set("pink")).getMessage());
        // 3 is one past the end and -1 is before the start, so both are refused.
        assertThrows(InvalidPropertyException.class, () -> byIndex.set(3));
        assertThrows(InvalidPropertyException.class, () -> byIndex.set(-1));
        assertEquals(0, index.get());
        assertEquals("red", value.get());
    }

    @Test
    void classInstantiatorHoldsANewInstance() throws Exception
    {
        ConstProvider holder = new ConstProvider(null);
        // The array gives the constructor arguments, so StringBuilder is built from "abc".
        ClassInstantiator withArgs = new ClassInstantiator(holder, new Object[] {"abc"});
        withArgs.set(StringBuilder.class);
        assertEquals("abc", holder.get().toString());
        assertEquals(StringBuilder.class, withArgs.get());
        // A null class clears the holder.
        withArgs.set(null);
        assertNull(holder.get());

        ClassInstantiator noArgs = new ClassInstantiator(holder);
        noArgs.set(ArrayList.class);
        assertEquals(ArrayList.class, holder.get().getClass());
        // Integer has no no-argument constructor, so creation fails and the holder keeps the
        // ArrayList.
        assertThrows(InvalidPropertyException.class, () -> noArgs.set(Integer.class));
        assertEquals(ArrayList.class, holder.get().getClass());
        assertEquals(ArrayList.class, noArgs.get());
    }
}
