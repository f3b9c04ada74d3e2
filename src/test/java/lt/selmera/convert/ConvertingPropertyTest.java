/*
 * Checks that ConvertingProperty shows the wrapped property's value as text and writes converted
 * text back into that property.
 */
package lt.selmera.convert;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import lt.selmera.form.property.ConversionException;
import lt.selmera.form.property.Property;

class ConvertingPropertyTest
{
    static class Holder implements Property
    {
        Object value = 5;
        public Object getValue() { return value; }
        public void setValue(Object v) { value = v; }
    }

    @Test
    void textIsConvertedIntoTheCallersProperty() throws Exception
    {
        Holder holder = new Holder();
        ConvertingProperty text = new ConvertingProperty(holder, IntegerConverter.INSTANCE);
        // The Integer 5 that holder keeps is read back as the text "5".
        assertEquals("5", text.getValue());
        text.setText("17");
        assertEquals(17, holder.value);
        // Text that does not convert throws, and holder keeps the 17 set before.
        assertThrows(ConversionException.class, () -> text.setValue("x"));
        assertEquals(17, holder.value);
    }
}
