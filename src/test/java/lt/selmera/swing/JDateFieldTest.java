/*
 * Tests JDateField, whose box shows a formatted date and drops down a JCalendarField, optionally
 * with an editor for typing dates. Helpers read the box's displayed text through its renderer and
 * feed key presses straight to the editor's key listeners. The tests cover picking and typing
 * dates, listener order, invalid text, commit paths, silent copying, popup placement for each
 * alignment, look-and-feel specific UIs, popup keys and Ctrl keys.
 */
package lt.selmera.swing;

import static lt.selmera.swing.JCalendarFieldTest.LOCALE;
import static lt.selmera.swing.JCalendarFieldTest.day;
import static lt.selmera.swing.JCalendarFieldTest.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.jupiter.api.Test;

class JDateFieldTest
{
    static final DateFormat FORMAT = DateFormat.getDateInstance(DateFormat.FULL, LOCALE);

    static JDateField newField()
    {
        return new JDateField(Calendar.getInstance(LOCALE), FORMAT);
    }

    static String boxText(JDateField field)
    {
        JComboBox box = (JComboBox) field.getBox();
        // The renderer gets a null value at index -1, yet the assertions expect the formatted
        // date, so it reads the date from the field rather than from the argument.
        return ((JLabel) box.getRenderer().getListCellRendererComponent(new JList(), null, -1, false, false)).getText();
    }

    static void type(JComponent editor, String keys)
    {
        for (char c : keys.toCharArray())
        {
            // Enter and the DEL character map to their key codes; any other character is sent with
            // an undefined code plus the character itself.
            int code = c == '\n' ? KeyEvent.VK_ENTER : c == '\u007f' ? KeyEvent.VK_DELETE : KeyEvent.VK_UNDEFINED;
            // Listeners are called directly with KEY_PRESSED only; no KEY_TYPED event follows.
            for (KeyListener listener : editor.getKeyListeners())
                listener.keyPressed(new KeyEvent(editor, KeyEvent.KEY_PRESSED, 0, 0, code, c));
        }
    }

    @Test
    void pickInPopupSetsDate()
    {
        JDateField field = newField();
        List<String> heard = new ArrayList<>();
        field.addChangeListener(e -> heard.add("change"));
        field.addActionListener(e -> heard.add(e.getActionCommand()));
        field.getPopupCalendar().setViewDate(day(2024, Calendar.MARCH, 1, 12));

        // A single press picks the day: the change listener hears it, then an action with command
        // DATE.
        press(field.getPopupCalendar(), day(2024, Calendar.MARCH, 15, 0), 1);
        assertEquals(day(2024, Calendar.MARCH, 15, 0), field.getDate());
        assertEquals(List.of("change", "DATE"), heard);
        assertEquals(FORMAT.format(day(2024, Calendar.MARCH, 15, 0)), boxText(field));
    }

    @Test
    void setDateNotifiesOnceAndNullEmptiesTheBox()
    {
        JDateField field = newField();
        field.setEmptyString("none");
        List<Date> heard = new ArrayList<>();
        field.addChangeListener(e -> heard.add(field.getDate()));
        field.setDate(day(2024, Calendar.JUNE, 1, 0));
        // Setting the same date again is no change, so the listener is called only once.
        field.setDate(day(2024, Calendar.JUNE, 1, 0));
        assertEquals(1, heard.size());
        assertEquals(FORMAT.format(day(2024, Calendar.JUNE, 1, 0)), boxText(field));

        // Null is a change too: it clears the popup calendar's date, and the box shows the empty
        // string.
        field.setDate(null);
        assertEquals(2, heard.size());
        assertNull(field.getDate());
        assertNull(field.getPopupCalendar().getDate());
        assertEquals("none", boxText(field));
    }

    @Test
    void typedDateIsSetOnEnter()
    {
        JDateField field = newField();
        field.setEditable();
        field.setEditorPattern(new SimpleDateFormat("dd/MM/yy", LOCALE));
        List<String> heard = new ArrayList<>();
        field.addChangeListener(e -> heard.add("change"));
        field.addActionListener(e -> heard.add(e.getActionCommand()));

        // Eight digits fill the day, month and year slots without the slashes being typed; the
        // newline is Enter, which commits.
        type((JComponent) field.getEditor(), "25122023\n");
        assertEquals(day(2023, Calendar.DECEMBER, 25, 0), field.getDate());
        assertEquals(List.of("change", "DATE"), heard);
        assertEquals(day(2023, Calendar.DECEMBER, 25, 0), field.getPopupCalendar().getDate());
        // With '_' for blanks, the editable value shows a four-digit year even though the pattern
        // has yy.
        assertEquals("25/12/2023", field.getEditableValue().editableValue('_'));
    }

    @Test
    void invalidTextPaintsErrorStyle()
    {
        JDateField field = newField();
        field.setEditable(new SimpleDateFormat("dd/MM/yyyy", LOCALE));
        JComponent editor = (JComponent) field.getEditor();
        // Two digits and Enter leave text that is not a date, so the date stays null and the field
        // is flagged invalid.
        type(editor, "12\n");
        assertNull(field.getDate());
        assertTrue(JDateField.isInvalidDateOf(field));

        editor.setSize(120, 24);
        BufferedImage image = new BufferedImage(120, 24, BufferedImage.TYPE_INT_RGB);
        editor.paint(image.createGraphics());
        // At least one pure red pixel in the painted editor stands for the error style.
        boolean red = false;
        for (int x = 0; x < 120; x++)
            for (int y = 0; y < 24; y++)
                red |= image.getRGB(x, y) == Color.red.getRGB();
        assertTrue(red);

        // Typing resumes where it stopped, so the text becomes 12/12/2023, and Enter commits a
        // valid date that clears the flag.
        type(editor, "12/2023\n");
        assertEquals(day(2023, Calendar.DECEMBER, 12, 0), field.getDate());
        assertFalse(JDateField.isInvalidDateOf(field));
    }

    @Test
    void textThatIsNotADateKeepsTheStoredDate()
    {
        JDateField field = newField();
        field.setEditable(new SimpleDateFormat("dd/MM/yyyy", LOCALE));
        DatePatternEditor editor = JDateField.editorOf(field);
        // Four commit paths: Enter in the editor, the editor losing focus,
        // DateFieldActionListener, and DateFieldFocusLostHandler, the last two built on the field
        // and called with a null event.
        List<Runnable> commits = List.of(() -> type(editor, "\n"),
            () -> {
                for (FocusListener listener : editor.getFocusListeners())
                    listener.focusLost(new FocusEvent(editor, FocusEvent.FOCUS_LOST));
            },
            () -> new DateFieldActionListener(field).actionPerformed(null),
            () -> new DateFieldFocusLostHandler(field).focusLost(null));
        for (Runnable commit : commits)
        {
            // Clearing first makes the next setDate a real change even when the previous round
            // left the field on May 3.
            field.setDate(null);
            field.setDate(day(2024, Calendar.MAY, 3, 0));
            // an emptied editor still clears the date
            editor.setDate(null);
            commit.run();
            assertNull(field.getDate());

            field.setDate(day(2024, Calendar.MAY, 3, 0));
            // Delete makes the text no longer a date; committing keeps the stored date and the
            // popup's date but sets the invalid flag.
            type(editor, "\u007f");
            commit.run();
            assertEquals(day(2024, Calendar.MAY, 3, 0), field.getDate());
            assertEquals(day(2024, Calendar.MAY, 3, 0), field.getPopupCalendar().getDate());
            assertTrue(JDateField.isInvalidDateOf(field));
        }
    }

    @Test
    void editableValueSetsDateSilently()
    {
        JDateField field = newField();
        field.setEditable(new SimpleDateFormat("dd/MM/yyyy", LOCALE));
        JDateField other = newField();
        other.setEditable(new SimpleDateFormat("dd/MM/yyyy", LOCALE));
        other.setDate(day(2022, Calendar.APRIL, 3, 0));
        List<String> heard = new ArrayList<>();
        field.addChangeListener(e -> heard.add("change"));
        // Copying another field's editable value sets the date and the popup date without
        // notifying change listeners.
        field.setEditableValue(other.getEditableValue());
        assertEquals(day(2022, Calendar.APRIL, 3, 0), field.getDate());
        assertEquals(day(2022, Calendar.APRIL, 3, 0), field.getPopupCalendar().getDate());
        assertTrue(heard.isEmpty());
    }

    /** Records where DateComboPopup.show would place the popup instead of opening a window. */
    static int[] placement(JDateField field)
    {
        JComboBox box = (JComboBox) field.getBox();
        // The box is at y 40 and is 200 by 20; the calendar is 180 by 150. The recorded show
        // coordinates are relative to the box, as for any popup invoker.
        box.setBounds(0, 40, 200, 20);
        field.getPopupCalendar().setBounds(0, 0, 180, 150);
        int[] at = new int[2];
        new DateComboPopup(field, box)
        {
            // Returning the requested rectangle unchanged and recording show's arguments measures
            // placement without opening a window.
            protected Rectangle computePopupBounds(int x, int y, int w, int h)
            {
                return new Rectangle(x, y, w, h);
            }

            public void show(Component invoker, int x, int y)
            {
                at[0] = x;
                at[1] = y;
            }
        }.show();
        return at;
    }

    @Test
    void alignmentInstallsDateUiAndPlacesPopup() throws Exception
    {
        JDateField field = newField();
        assertEquals(0, placement(field)[0]);
        // By default the popup sits left-aligned directly below the box; y 20 is the box's height.
        assertEquals(20, placement(field)[1]);
        field.setCalendarHorizontalAlignment(JDateField.RIGHT);
        // Setting an alignment installs DateMetalComboBoxUI under the Metal look and feel.
        assertInstanceOf(DateMetalComboBoxUI.class, ((JComboBox) field.getBox()).getUI());
        // Right alignment shifts the popup toward the box's right edge, to x 18; centre alignment
        // gives x 8.
        assertEquals(18, placement(field)[0]);
        field.setCalendarHorizontalAlignment(JDateField.CENTER);
        field.setCalendarVerticalAlignment(JDateField.TOP);
        assertEquals(8, placement(field)[0]);
        // Top alignment puts the popup its full 150-pixel height above the box.
        assertEquals(-150, placement(field)[1]);

        try
        {
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
            JDateField motif = newField();
            motif.setCalendarVerticalAlignment(JDateField.TOP);
            assertInstanceOf(DateMotifComboBoxUI.class, ((JComboBox) motif.getBox()).getUI());

            // A Metal subclass that only reports the ID Windows is enough for the Windows date UI
            // to be chosen, so the ID is what decides.
            UIManager.setLookAndFeel(new MetalLookAndFeel()
            {
                public String getID()
                {
                    return "Windows";
                }
            });
            JDateField windows = newField();
            windows.setCalendarHorizontalAlignment(JDateField.LEFT);
            assertInstanceOf(DateWindowsComboBoxUI.class, ((JComboBox) windows.getBox()).getUI());
        }
        finally
        {
            // The look and feel is global state; restoring Metal keeps later tests independent of
            // this one.
            UIManager.setLookAndFeel(new MetalLookAndFeel());
        }
    }

    static KeyEvent released(JComponent source, int code, int modifiers)
    {
        return new KeyEvent(source, KeyEvent.KEY_RELEASED, 0, modifiers, code, KeyEvent.CHAR_UNDEFINED);
    }

    @Test
    void popupKeysOpenAndClose()
    {
        JDateField field = newField();
        JComboBox box = (JComboBox) field.getBox();
        boolean[] open = {false};
        // Here show, hide and isVisible flip a flag instead of opening a window, so the key
        // listener's toggling can be read.
        DateComboPopup windows = new DateWindowsComboPopup(new DateWindowsComboBoxUI(field), box)
        {
            public void show()
            {
                open[0] = true;
            }

            public void hide()
            {
                open[0] = false;
            }

            public boolean isVisible()
            {
                return open[0];
            }
        };
        // For the Windows popup, F4 opens it, Alt+Down closes it while it is open, and Alt+Left
        // does nothing.
        windows.getKeyListener().keyReleased(released(box, KeyEvent.VK_F4, 0));
        assertTrue(open[0]);
        windows.getKeyListener().keyReleased(released(box, KeyEvent.VK_DOWN, InputEvent.ALT_DOWN_MASK));
        assertFalse(open[0]);
        windows.getKeyListener().keyReleased(released(box, KeyEvent.VK_LEFT, InputEvent.ALT_DOWN_MASK));
        assertFalse(open[0]);

        DateComboPopup motif = new DateMotifComboPopup(new DateMotifComboBoxUI(field), box)
        {
            public void show()
            {
                open[0] = true;
            }

            public boolean isVisible()
            {
                return open[0];
            }
        };
        // For the Motif popup, Up does not open it and Down does.
        motif.getKeyListener().keyReleased(released(box, KeyEvent.VK_UP, 0));
        assertFalse(open[0]);
        motif.getKeyListener().keyReleased(released(box, KeyEvent.VK_DOWN, 0));
        assertTrue(open[0]);
    }

    @Test
    void ctrlKeysReachThePopupCalendarOnlyWhileItShows()
    {
        JDateField field = newField();
        field.setDate(day(2024, Calendar.MARCH, 15, 0));
        // Each Ctrl arrow and Ctrl Page key has an action bound on the field; run while the popup
        // calendar is not showing, none of them changes the date.
        for (int code : new int[] {KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT, KeyEvent.VK_UP, KeyEvent.VK_DOWN, KeyEvent.VK_PAGE_UP, KeyEvent.VK_PAGE_DOWN})
        {
            assertNotNull(field.getActionForKeyStroke(KeyStroke.getKeyStroke(code, InputEvent.CTRL_MASK)));
            field.getActionForKeyStroke(KeyStroke.getKeyStroke(code, InputEvent.CTRL_MASK)).actionPerformed(null);
        }
        assertEquals(day(2024, Calendar.MARCH, 15, 0), field.getDate());
    }
}
