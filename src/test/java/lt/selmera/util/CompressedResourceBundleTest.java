/*
 * Round trip: a bundle built from a table is saved to bytes, read back through the stream
 * constructor, and must answer the stored key.
 */
package lt.selmera.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import org.junit.jupiter.api.Test;

class CompressedResourceBundleTest
{
    @Test
    void savedBundleLoadsAndAnswersKeys() throws Exception
    {
        Hashtable<String, String> table = new Hashtable<>();
        table.put("greeting", "labas");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new CompressedResourceBundle(table).save(out);
        ResourceBundle loaded = new CompressedResourceBundle(new ByteArrayInputStream(out.toByteArray()));
        assertEquals("labas", loaded.getString("greeting"));
        // An unknown key makes ResourceBundle.getString throw MissingResourceException.
        assertThrows(MissingResourceException.class, () -> loaded.getString("missing"));
    }
}
