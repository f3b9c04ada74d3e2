/*
 * Checks providers that write into a public field, a private field, an array element and a
 * constant holder. Each set stores the value, get returns it, and observers hear exactly one
 * refresh. A refused value leaves the target as it was and sends no refresh.
 */
package lt.selmera.forms.property;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class FieldProviderTest
{
    public static class Bean
    {
        public Integer count = 5;
        /**
         * Private, so only PrivateFieldProvider can reach it.
         */
        private String name = "old";
    }

    /**
     * Declares no fields of its own, so name is declared on Bean only.
     */
    public static class SubBean extends Bean {}

    @Test
    void providersWriteTheirTargetAndRefreshOnce() throws Exception
    {
        Bean bean = new Bean();
        Object[] array = {"a", "b"};
        PropertyProvider[] providers = {new FieldProvider(bean, "count"),
                new PrivateFieldProvider(bean, "name"), new ArrayElementProvider(array, 1),
                new ConstProvider(null)};
        Object[] values = {9, "new", "c", "k"};
        // A one-element array lets the lambda increment a count it captures.
        int[] heard = {0};
        for (int i = 0; i < providers.length; i++)
        {
            providers[i].addObserver(source -> heard[0]++);
            providers[i].set(values[i]);
            assertEquals(values[i], providers[i].get());
            // The count grows by exactly one per provider, so each set notifies once.
            assertEquals(i + 1, heard[0]);
        }
        assertEquals(9, bean.count);
        assertEquals("new", bean.name);
        assertEquals("c", array[1]);
    }

    @Test
    void wrongTypeAndMissingFieldAreRefused() throws Exception
    {
        Bean bean = new Bean();
        FieldProvider count = new FieldProvider(bean, "count");
        int[] heard = {0};
        count.addObserver(source -> heard[0]++);
        // A String is refused for the Integer field, with no write and no refresh.
        assertThrows(InvalidPropertyException.class, () -> count.set("seven"));
        assertEquals(5, bean.count);
        assertEquals(0, heard[0]);

        // FieldProvider fails with an Error on a private field, and PrivateFieldProvider fails on
        // a subclass that does not declare the field itself.
        assertThrows(Error.class, () -> new FieldProvider(bean, "name"));
        assertThrows(Error.class, () -> new PrivateFieldProvider(new SubBean(), "name"));
    }
}
