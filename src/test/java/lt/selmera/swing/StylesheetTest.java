/*
 * Tests Stylesheet lookups and notifications. A dotted tag with no entry falls back to ever
 * shorter prefixes and then to the root tag ".". An explicit null stops that fallback,
 * inheritedValue removes an entry, and a colour array cycles by a numeric last tag. The recorder
 * listener turns each notification into a string so whole event sequences can be compared, and
 * StyleTest uses it too.
 */
package lt.selmera.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class StylesheetTest
{
    /** Records "name:tag/attribute" for key changes and "name:sheet" for whole-sheet changes. */
    static StylesheetListener recorder(List<String> log, String name)
    {
        return new StylesheetListener()
        {
            public void stylesheetChanged(Stylesheet s)
            {
                log.add(name + ":sheet");
            }

            public void stylesheetKeyChanged(Stylesheet s, Stylesheet.Key k)
            {
                // The key's text has the form tag/attribute, as the expected logs show.
                log.add(name + ":" + k);
            }
        };
    }

    @Test
    void dottedTagsFallBackToShorterPrefixes()
    {
        Stylesheet sheet = new Stylesheet();
        sheet.setForeground("grid", Color.RED);
        sheet.setForeground("grid.row", Color.BLUE);

        // "grid.row.cell" drops its last part and finds "grid.row".
        assertEquals(Color.BLUE, sheet.getForeground("grid.row.cell"));
        assertEquals(Color.RED, sheet.getForeground("grid.col"));
        assertEquals(Color.RED, sheet.getForeground("grid"));
        // "gridx" is not below "grid": it falls back to the root entry alone.
        assertNull(sheet.getForeground("gridx"));
        sheet.setForeground(".", Color.GREEN);
        // The root entry answers a tag that has no nearer entry, but not over the nearer
        // "grid.row" entry.
        assertEquals(Color.GREEN, sheet.getForeground("gridx"));
        assertEquals(Color.BLUE, sheet.getForeground("grid.row.cell"));
    }

    @Test
    void explicitNullStopsFallbackAndInheritedValueRemovesIt()
    {
        Stylesheet sheet = new Stylesheet();
        sheet.setObject("grid", "icon", "g");
        sheet.setObject("grid.row", "icon", null);
        // The stored null answers for "grid.row.cell" and hides the "grid" value, while the
        // sibling "grid.col" still reaches it.
        assertNull(sheet.getObject("grid.row.cell", "icon"));
        assertEquals("g", sheet.getObject("grid.col", "icon"));

        sheet.setObject("grid.row", "icon", Stylesheet.inheritedValue);
        assertEquals("g", sheet.getObject("grid.row.cell", "icon"));

        // An absent flag reads as 0, and a set flag is inherited by prefix like any other value.
        assertEquals(0, sheet.getFlag("grid", "flags"));
        sheet.setFlag("grid", "flags", 5);
        assertEquals(5, sheet.getFlag("grid.row", "flags"));
    }

    @Test
    void colorArrayCyclesByNumericLastTag()
    {
        Stylesheet sheet = new Stylesheet();
        sheet.setObject("row", "background", new Color[] {Color.RED, Color.GREEN, Color.BLUE});
        // 7 mod 3 is 1, which picks green; 2 picks blue.
        assertEquals(Color.GREEN, sheet.getBackground("row.7"));
        assertEquals(Color.BLUE, sheet.getBackground("row.2"));
        // A non-numeric last part selects no element, so the result is null.
        assertNull(sheet.getBackground("row.odd"));
    }

    @Test
    void listenersHearKeyChangesWeakOnesFirst()
    {
        Stylesheet sheet = new Stylesheet();
        List<String> log = new ArrayList<>();
        StylesheetListener strong = recorder(log, "strong");
        sheet.addListener(strong);
        sheet.addWeakListener(recorder(log, "weak"));
        sheet.addListener(new StylesheetListenerAdapter()
        {
            public void stylesheetChanged(Stylesheet s)
            {
                log.add("adapter:sheet");
            }
        });

        sheet.setForeground("grid.row", Color.RED);
        // The weak listener was added second yet is heard first. The recorders get no sheet call,
        // so the adapter's sheet entry, which comes last, is reached through its key callback.
        assertEquals(List.of("weak:grid.row/foreground", "strong:grid.row/foreground", "adapter:sheet"), log);

        log.clear();
        sheet.removeListener(strong);
        // Removing an entry is a change too.
        sheet.setObject("grid.row", "foreground", Stylesheet.inheritedValue);
        // After removal, the strong listener hears nothing more.
        assertEquals(List.of("weak:grid.row/foreground", "adapter:sheet"), log);
    }
}
