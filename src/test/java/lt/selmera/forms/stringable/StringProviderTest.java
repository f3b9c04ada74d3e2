/*
 * Checks that StringProvider reads a public Integer field through FieldProvider and IntStringer,
 * writes parsed text back into it and notifies its observer once per accepted set. Text that
 * cannot be parsed throws InvalidPropertyException and leaves the field and the observer count
 * unchanged.
 */
package lt.selmera.forms.stringable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import lt.selmera.forms.property.FieldProvider;
import lt.selmera.forms.property.InvalidPropertyException;

class StringProviderTest
{
    public static class Bean
    {
        public Integer count = 5;
    }

    @Test
    void textIsParsedIntoTheFieldAndObserversHearOnce() throws Exception
    {
        Bean bean = new Bean();
        StringProvider text = new StringProvider(new FieldProvider(bean, "count"), IntStringer.shared);
        int[] heard = {0};
        text.addObserver(source -> heard[0]++);
        assertEquals("5", text.get());
        text.set("17");
        assertEquals(17, bean.count);
        assertEquals(1, heard[0]);

        assertThrows(InvalidPropertyException.class, () -> text.set("x"));
        assertEquals(17, bean.count);
        assertEquals(1, heard[0]);
    }
}
