/*
 * Tests Style, a view of a Stylesheet under one tag. Reads with a relative tag resolve against the
 * parent sheet, while local sets stay in the style without touching the sheet. Listeners on the
 * style hear each key by its relative tag. Sub-styles, later changes to the parent and a new
 * parent must all show through on later reads.
 */
package lt.selmera.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class StyleTest
{
    /**
     * A sheet where "chart.axis" overrides "chart", plus an unrelated top-level "legend".
     */
    static Stylesheet chartSheet()
    {
        Stylesheet sheet = new Stylesheet();
        sheet.setForeground("chart", Color.RED);
        sheet.setForeground("chart.axis", Color.BLUE);
        sheet.setForeground("legend", Color.GREEN);
        return sheet;
    }

    @Test
    void styleOverlaysItsParentUnderItsTag()
    {
        Stylesheet sheet = chartSheet();
        Style style = new Style(sheet, "chart");
        List<String> log = new ArrayList<>();
        style.addListener(StylesheetTest.recorder(log, "style"));

        // A read with no tag uses the style's own tag, "chart".
        assertEquals(Color.RED, style.getForeground());
        assertEquals(Color.BLUE, style.getForeground("axis"));
        // "axis.label" has no entry of its own and falls back to "chart.axis".
        assertEquals(Color.BLUE, style.getForeground("axis.label"));
        // "legend" is expected to reach the sheet's top-level entry rather than chart's red.
        assertEquals(Color.GREEN, style.getForeground("legend"));

        style.setForeground("axis", Color.YELLOW);
        assertEquals(Color.YELLOW, style.getForeground("axis"));
        // The local override stays in the style, and the sheet keeps blue.
        assertEquals(Color.BLUE, sheet.getForeground("chart.axis"));
        // The event names the key by the style's relative tag, not by "chart.axis".
        assertEquals(List.of("style:axis/foreground"), log);
    }

    @Test
    void styleSeesLaterChangesOfItsParent()
    {
        Stylesheet sheet = chartSheet();
        Style style = new Style(sheet, "chart");
        // A style on the root tag "." reads full tags unchanged.
        Style root = new Style(sheet, ".");
        // The sub-style's untagged reads match the parent style's reads of "axis".
        Style axis = style.getSubStyle("axis");
        List<String> log = new ArrayList<>();
        style.addListener(StylesheetTest.recorder(log, "style"));

        sheet.setForeground("chart.axis", Color.CYAN);
        sheet.setForeground("legend", Color.PINK);
        assertEquals(Color.CYAN, style.getForeground("axis"));
        assertEquals(Color.CYAN, axis.getForeground());
        assertEquals(Color.PINK, style.getForeground("legend"));
        assertEquals(Color.PINK, root.getForeground("legend"));
        assertEquals(Color.CYAN, root.getForeground("chart.axis"));
        // Only the presence of these two events is checked, not their order or count.
        assertTrue(log.contains("style:axis/foreground"), log.toString());
        assertTrue(log.contains("style:legend/foreground"), log.toString());

        // A new parent reaches the sub-styles too.
        Stylesheet other = new Stylesheet();
        other.setForeground("chart.axis", Color.MAGENTA);
        style.setParentStylesheet(other);
        assertEquals(Color.MAGENTA, style.getForeground("axis"));
        assertEquals(Color.MAGENTA, axis.getForeground());
        // The new sheet has no "legend" entry, so the read finds nothing.
        assertNull(style.getForeground("legend"));
    }

    @Test
    void localNullOverridesAndInheritedValueRestoresParent()
    {
        Style style = new Style(chartSheet(), "chart");
        Style axis = style.getSubStyle("axis");
        List<String> log = new ArrayList<>();
        style.addListener(StylesheetTest.recorder(log, "style"));

        // An explicit null is a local value, and it hides the sheet's blue for both the style and
        // its sub-style.
        style.setObject("axis", "foreground", null);
        assertNull(style.getForeground("axis"));
        assertNull(axis.getForeground());

        log.clear();
        // inheritedValue removes the local entry, so reads go back to the sheet; the log is
        // cleared first so that this one event is the whole expected list.
        style.setObject("axis", "foreground", Stylesheet.inheritedValue);
        assertEquals(Color.BLUE, style.getForeground("axis"));
        assertEquals(Color.BLUE, axis.getForeground());
        assertEquals(List.of("style:axis/foreground"), log);
    }
}
