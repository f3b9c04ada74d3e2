/*
 * Tests for JTextConsole and the older TextConsole. Text goes in through a PrintWriter and lands
 * in a fixed-length array of lines, with the newest at the end. The console paints that array row
 * by row and scrolls its viewport to the bottom. The first test builds and sizes the console on
 * the event thread, then checks the array, the viewport position and the painted pixels; the other
 * two check that resizing the log keeps the newest lines.
 */
package lt.selmera.swing;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;
import java.io.PrintWriter;
import java.util.Arrays;

import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class JTextConsoleTest
{
    /**
     * Returns a copy of the last n entries of the console's line array, which is where the written
     * text sits.
     */
    static String[] tail(JTextConsole console, int n)
    {
        return Arrays.copyOfRange(console.text, console.text.length - n, console.text.length);
    }

    @Test
    void writerAppendsLinesPaintedAtTheBottomAndScrolledTo() throws Exception
    {
        JTextConsole[] made = new JTextConsole[1];
        JViewport viewport = new JViewport();
        // Creating, writing and sizing run on the event thread, and made carries the console out
        // of the lambda.
        SwingUtilities.invokeAndWait(() -> {
            JTextConsole c = new JTextConsole();
            c.setFont(JTextLabelTest.FONT);
            c.setForeground(Color.BLACK);
            c.setBackground(Color.WHITE);
            PrintWriter out = c.writer();
            // A tab and a CRLF pair, expected to come back as spaces and a single line break.
            out.print("a\tb\r\n");
            out.println("second");
            // With no newline after it, this stays as the unfinished last line.
            out.print("cur");
            out.flush();
            viewport.setView(c);
            viewport.setSize(200, 60);
            c.setSize(c.getPreferredSize());
            made[0] = c;
        });
        SwingUtilities.invokeAndWait(() -> {}); // the console's own scroller has run
        JTextConsole console = made[0];
        // The slot before the first written line is still null, and the tab has been expanded to
        // give "a    b".
        assertArrayEquals(new String[] {null, "a    b", "second", "cur"}, tail(console, 4));
        // Scrolled to the bottom: the view's top is its height minus the 60-pixel height of the
        // viewport.
        assertEquals(console.getHeight() - 60, viewport.getViewPosition().y);

        FontMetrics fm = console.getFontMetrics(JTextLabelTest.FONT);
        // The three written lines are expected on rows 47 to 49, each one font height tall, so the
        // band above row 47 must be blank.
        int h = fm.getHeight(), top = 47 * h;
        BufferedImage img = JTextLabelTest.paint(console);
        assertEquals(-1, JTextLabelTest.ink(img, 0, top)[0]);
        for (int i = 0; i < 3; i++)
            assertTrue(JTextLabelTest.ink(img, top + i * h, top + (i + 1) * h)[0] >= 0, "line " + i);
    }

    @Test
    void logKeepsTheNewestLines() throws Exception
    {
        JTextConsole console = new JTextConsole();
        PrintWriter out = console.writer();
        console.setMaxLogLength(3);
        for (int i = 1; i <= 5; i++)
            out.println("line" + i);
        // With room for three lines, five printed lines leave line4, line5 and the empty current
        // line after the last newline.
        assertArrayEquals(new String[] {"line4", "line5", ""}, console.text);

        console.setMaxLogLength(2);
        // Shrinking the log drops the oldest entries first.
        assertArrayEquals(new String[] {"line5", ""}, console.text);
        out.print("x");
        console.setMaxLogLength(4);
        // Growing the log pads the front with null, and "x" has filled the current line.
        assertArrayEquals(new String[] {null, null, "line5", "x"}, console.text);
        // Lets any work the console queued on the event thread run before the test ends.
        SwingUtilities.invokeAndWait(() -> {});
    }

    @Test
    void oldConsoleKeepsTheNewestLinesWhenItsLineCountChanges() throws Exception
    {
        TextConsole console = new TextConsole();
        PrintWriter out = console.getWriter();
        console.setLineCount(3);
        for (int i = 1; i <= 5; i++)
            out.println("line" + i);
        // The same sequence, run through TextConsole's own names for the writer, the line count
        // and the line array.
        assertArrayEquals(new String[] {"line4", "line5", ""}, console.lines);

        console.setLineCount(2);
        assertArrayEquals(new String[] {"line5", ""}, console.lines);
        out.print("x");
        console.setLineCount(4);
        assertArrayEquals(new String[] {null, null, "line5", "x"}, console.lines);
        SwingUtilities.invokeAndWait(() -> {});
    }
}
