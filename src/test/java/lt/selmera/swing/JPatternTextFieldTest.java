/*
 * Tests JPatternTextField, which edits text through a Pattern of input slots and literal
 * characters. It calls the field's key and focus listeners directly and dispatches mouse presses.
 * The tests cover slot filling and the Enter action, caret movement and clearing keys, the
 * installed look-and-feel colours, mapping a press to a caret slot, the blink timer and a disabled
 * field. The package-visible caretPos and timer fields are read directly.
 */
package lt.selmera.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.UIManager;

import lt.selmera.forms.pattern.FixedPattern;
import lt.selmera.forms.pattern.GroupedPattern;
import lt.selmera.forms.pattern.Pattern;

import org.junit.jupiter.api.Test;

class JPatternTextFieldTest
{
    private static JPatternTextField field(Pattern pattern)
    {
        JPatternTextField field = new JPatternTextField(pattern);
        // Each field gets a parent panel and a 200 by 20 size before any event is sent.
        new JPanel().add(field);
        field.setSize(200, 20);
        return field;
    }

    private static void key(JPatternTextField field, int code, char c)
    {
        KeyEvent e = new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, code, c);
        for (KeyListener l : field.getKeyListeners()) l.keyPressed(e);
    }

    private static void type(JPatternTextField field, String text)
    {
        for (char c : text.toCharArray()) key(field, KeyEvent.VK_UNDEFINED, c);
    }

    private static void press(JPatternTextField field, int x)
    {
        field.dispatchEvent(new MouseEvent(field, MouseEvent.MOUSE_PRESSED, 0, 0, x, 5, 1, false,
            MouseEvent.BUTTON1));
    }

    private static void focus(JPatternTextField field, boolean gained)
    {
        FocusEvent e = new FocusEvent(field, gained ? FocusEvent.FOCUS_GAINED : FocusEvent.FOCUS_LOST);
        for (FocusListener l : field.getFocusListeners())
            if (gained) l.focusGained(e); else l.focusLost(e);
    }

    @Test
    void typedCharactersFillTheSlotsAndEnterFiresTheAction() throws Exception
    {
        JPatternTextField field = field(new FixedPattern("(###) ###-####"));
        List<String> commands = new ArrayList<>();
        field.addActionListener(e -> commands.add(e.getActionCommand()));
        // The x is not accepted by a # slot and is skipped; the digits fill the slots in order,
        // and the literals are passed over.
        type(field, "555x1234567");
        key(field, KeyEvent.VK_ENTER, '\n');
        assertEquals("(555) 123-4567", field.getValue().value());
        assertEquals(List.of("ENTER"), commands);
    }

    @Test
    void editingKeysMoveAndClear()
    {
        JPatternTextField field = field(new FixedPattern("(###) ###-####"));
        type(field, "555123");
        // After six digits the last one is at index 8, so the caret skips the '-' at 9 and rests
        // at 10.
        assertEquals(10, field.caretPos);
        key(field, KeyEvent.VK_BACK_SPACE, '\b');
        assertEquals("(555) 12_-____", field.getValue().editableValue());
        // Backspace steps back to the digit slot at 8 and clears it.
        assertEquals(8, field.caretPos);
        // Left moves one slot at a time, from 8 to 7, then to 6.
        key(field, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED);
        key(field, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED);
        assertEquals(6, field.caretPos);
        key(field, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED);
        // Delete clears the slot under the caret without moving it.
        assertEquals("(555) _2_-____", field.getValue().editableValue());
        assertEquals(6, field.caretPos);
        key(field, KeyEvent.VK_END, KeyEvent.CHAR_UNDEFINED);
        // End goes past the last slot, to the text length of 14.
        assertEquals(14, field.caretPos);
        key(field, KeyEvent.VK_HOME, KeyEvent.CHAR_UNDEFINED);
        key(field, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED);
        assertEquals(2, field.caretPos);
        // Left twice from 2 stops at 1, because the first slot has no slot before it and the
        // second Left does nothing.
        key(field, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED);
        key(field, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED);
        assertEquals(1, field.caretPos);

        // a Backspace that may not delete (here the group's ')') still moves the caret back
        JPatternTextField grouped = field(new GroupedPattern("(###) ###-####"));
        // The typed ')' closes the first group after two digits, leaving the caret at 5, after
        // "(12) ".
        type(grouped, "12) ");
        assertEquals(5, grouped.caretPos);
        key(grouped, KeyEvent.VK_BACK_SPACE, '\b');
        assertEquals("(12) -", grouped.getValue().editableValue());
        // The caret ends at 3, just after the 2.
        assertEquals(3, grouped.caretPos);
    }

    @Test
    void theLookAndFeelBorderAndColoursAreInstalled()
    {
        JPatternTextField field = new JPatternTextField(new FixedPattern("##"));
        assertSame(UIManager.getBorder("TextField.border"), field.getBorder());
        assertEquals(UIManager.getColor("TextField.foreground"), field.getForeground());
        assertEquals(UIManager.getColor("TextField.background"), field.getBackground());
    }

    @Test
    void mousePressPutsTheCaretAtTheNearestEditableSlot()
    {
        JPatternTextField field = field(new FixedPattern("(###) ###-####"));
        FontMetrics fm = field.getFontMetrics(field.getFont());
        String text = field.getValue().editableValue();
        // The text starts one pixel inside the left inset; a press a quarter of a character past
        // the start of slot 7 stays on 7, while three quarters rounds on to 8.
        int quarter = fm.charWidth('0') / 4;
        int left = field.getInsets().left + 1;
        press(field, left + fm.stringWidth(text.substring(0, 7)) + quarter);
        assertEquals(7, field.caretPos);
        press(field, left + fm.stringWidth(text.substring(0, 7)) + 3 * quarter);
        assertEquals(8, field.caretPos);
        // A press by the ')' at index 4 moves forward to 6, the next digit slot, past the ')' and
        // the space.
        press(field, left + fm.stringWidth(text.substring(0, 4)) + quarter);
        assertEquals(6, field.caretPos);
    }

    @Test
    void focusStartsAndStopsTheBlinkWhichSkipsOneTickAfterACaretMove()
    {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        JPatternTextField field = new JPatternTextField(new FixedPattern("##")) {
            // Drawing into an image lets the test read the caret's pixel.
            public Graphics getGraphics() { return image.createGraphics(); }
        };
        new JPanel().add(field);
        // A ten-minute initial delay keeps the timer from ticking on its own; the ticks below are
        // run by hand.
        field.timer.setInitialDelay(600_000);
        focus(field, true);
        assertTrue(field.timer.isRunning());
        focus(field, false);
        assertFalse(field.timer.isRunning());

        ActionListener tick = field.timer.getActionListeners()[0];
        // the caret is drawn inside the border, at the insets' corner
        int x = field.getInsets().left, y = field.getInsets().top;
        int before = image.getRGB(x, y);
        // Moving the caret makes the next tick skip drawing, so the pixel is unchanged; the second
        // tick draws the caret and the third erases it.
        field.setCaretPosition(1);
        tick.actionPerformed(null);
        assertEquals(before, image.getRGB(x, y));
        tick.actionPerformed(null);
        assertNotEquals(before, image.getRGB(x, y));
        tick.actionPerformed(null);
        assertEquals(before, image.getRGB(x, y));
    }

    @Test
    void aDisabledFieldIgnoresKeysAndPresses()
    {
        JPatternTextField field = field(new FixedPattern("##-##"));
        // A disabled field ignores typing, End, Enter and a press: the value stays blank, the
        // caret stays at 0 and no action fires.
        field.setEnabled(false);
        List<String> commands = new ArrayList<>();
        field.addActionListener(e -> commands.add(e.getActionCommand()));
        type(field, "12");
        key(field, KeyEvent.VK_END, KeyEvent.CHAR_UNDEFINED);
        key(field, KeyEvent.VK_ENTER, '\n');
        press(field, 150);
        assertEquals("__-__", field.getValue().editableValue());
        assertEquals(0, field.caretPos);
        assertTrue(commands.isEmpty());
    }
}
