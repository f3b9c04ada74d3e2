/*
 * Exercises JCalendarField through its package-visible days grid, header buttons, key actions and
 * listeners. Helpers build dates at a given hour, make a field that reports itself as showing,
 * turn a date into a press at its grid cell and reduce the view date to its month.
 * JCalendarPanelTest, JDateCellEditorTest and JDateFieldTest import these helpers statically. The
 * tests cover listener order, refused days, the action click count, navigation, day-level matching
 * and painting.
 */
package lt.selmera.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.Test;

class JCalendarFieldTest
{
    static final Locale LOCALE = Locale.US;

    /**
     * Builds a date in LOCALE at the given hour, with minutes, seconds and milliseconds zeroed by
     * clear, so results compare equal with Date.equals; the hour lets two values fall on one day
     * at different times.
     */
    static Date day(int year, int month, int dayOfMonth, int hour)
    {
        Calendar c = Calendar.getInstance(LOCALE);
        c.clear();
        c.set(year, month, dayOfMonth, hour, 0);
        return c.getTime();
    }

    static JCalendarField showingField()
    {
        // The field is never put in a window, so isShowing is forced true for any check of it
        // inside the field.
        return new JCalendarField(Calendar.getInstance(LOCALE), DateFormat.getDateInstance(DateFormat.LONG, LOCALE))
        {
            public boolean isShowing()
            {
                return true;
            }
        };
    }

    /** Presses the grid cell of the given day of the view month, as a user's click would. */
    static void press(JCalendarField field, Date date, int clicks)
    {
        CalendarGrid grid = field.days;
        // A 210 by 140 grid gives seven columns 30 pixels wide and rows 20 pixels high, which the
        // coordinates below assume.
        grid.setSize(210, 140);
        Calendar c = Calendar.getInstance(LOCALE);
        c.setTime(date);
        int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        // The cell index is the offset of the month's first day from the first day of the week,
        // plus the day minus one; for March 15 2024 in LOCALE the first is a Friday, so (6 - 1 +
        // 7) % 7 + 15 - 1 = 19.
        int cell = (c.get(Calendar.DAY_OF_WEEK) - c.getFirstDayOfWeek() + 7) % 7 + dayOfMonth - 1;
        // Aims at the cell centre and skips the top 20-pixel row: cell 19 gives x = 5 * 30 + 15 =
        // 165 and y = (2 + 1) * 20 + 10 = 70.
        int x = cell % 7 * 30 + 15, y = (cell / 7 + 1) * 20 + 10;
        grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, clicks, false, MouseEvent.BUTTON1));
    }

    static Date viewMonth(JCalendarField field)
    {
        // Reduces the view date to midnight on the first of its month, so assertions ignore which
        // day is in view.
        Calendar c = Calendar.getInstance(LOCALE);
        c.setTime(field.viewDate);
        return day(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0);
    }

    static List<JButton> headerButtons(Container parent, List<JButton> found)
    {
        // Walks depth-first in component order; the tests pick buttons by their position in this
        // list.
        for (Component c : parent.getComponents())
        {
            if (c instanceof CalendarHeaderButton)
                found.add((JButton) c);
            else if (c instanceof Container)
                headerButtons((Container) c, found);
        }
        return found;
    }

    @Test
    void clickSelectsDayAndNotifies()
    {
        JCalendarField field = showingField();
        field.setViewDate(day(2024, Calendar.MARCH, 1, 12));
        List<String> heard = new ArrayList<>();
        field.addChangeListener(e -> heard.add("change"));
        field.addDayMonthYearActionListener(e -> heard.add("dmy"));
        field.addActionListener(e -> heard.add("action"));

        // One click fires the change listener, then the day-month-year listener, but not the
        // action listener.
        press(field, day(2024, Calendar.MARCH, 15, 0), 1);
        assertEquals(day(2024, Calendar.MARCH, 15, 0), field.getDate());
        assertEquals(List.of("change", "dmy"), heard);

        // With the click count left as constructed, a two-click press fires the action after the
        // same pair.
        press(field, day(2024, Calendar.MARCH, 16, 0), 2);
        assertEquals(day(2024, Calendar.MARCH, 16, 0), field.getDate());
        assertEquals(List.of("change", "dmy", "change", "dmy", "action"), heard);
    }

    @Test
    void refusedClicks()
    {
        JCalendarField field = showingField();
        field.setViewDate(day(2024, Calendar.MARCH, 1, 12));
        // Bounds compare by day, not by time: 18:00 on March 10 still allows March 10, and 06:00
        // on March 20 still refuses March 21.
        field.disableBefore(day(2024, Calendar.MARCH, 10, 18));
        field.disableAfter(day(2024, Calendar.MARCH, 20, 6));
        field.setDisabledDays(new Date[] {day(2024, Calendar.MARCH, 15, 23)});

        // March 9 is before the lower bound, March 21 is after the upper one, and March 15 matches
        // the 23:00 disabled day, so none of these presses selects.
        press(field, day(2024, Calendar.MARCH, 9, 0), 1);
        press(field, day(2024, Calendar.MARCH, 21, 0), 1);
        press(field, day(2024, Calendar.MARCH, 15, 0), 1);
        assertNull(field.getDate());
        press(field, day(2024, Calendar.MARCH, 10, 0), 1);
        assertEquals(day(2024, Calendar.MARCH, 10, 0), field.getDate());

        // Turning selection off, and later disabling the whole field, each makes an otherwise
        // allowed click do nothing.
        field.setSelectionEnabled(false);
        press(field, day(2024, Calendar.MARCH, 12, 0), 1);
        field.setSelectionEnabled(true);
        field.setEnabled(false);
        press(field, day(2024, Calendar.MARCH, 12, 0), 1);
        assertEquals(day(2024, Calendar.MARCH, 10, 0), field.getDate());
    }

    @Test
    void oneClickCommitsWhenCountIsOneOrZero()
    {
        for (int count : new int[] {0, 1})
        {
            JCalendarField field = showingField();
            field.setViewDate(day(2024, Calendar.MARCH, 1, 12));
            field.setActionMouseClickCount(count);
            List<String> commands = new ArrayList<>();
            field.addActionListener(e -> commands.add("action"));
            press(field, day(2024, Calendar.MARCH, 5, 0), 1);
            assertEquals(1, commands.size(), "count " + count);
        }
    }

    @Test
    void arrowsAndKeysMoveViewAndSelection()
    {
        JCalendarField field = showingField();
        field.setViewDate(day(2024, Calendar.JANUARY, 31, 12));
        List<JButton> buttons = headerButtons(field, new ArrayList<>());
        // year row first (previous, next), then month row (previous, next)
        buttons.get(3).doClick(0);
        assertEquals(day(2024, Calendar.FEBRUARY, 1, 0), viewMonth(field));
        // Previous year keeps the month; header navigation moves only the view and selects
        // nothing.
        buttons.get(0).doClick(0);
        assertEquals(day(2023, Calendar.FEBRUARY, 1, 0), viewMonth(field));
        assertNull(field.getDate());

        field.setDate(day(2024, Calendar.DECEMBER, 31, 0));
        // Right from December 31 crosses into the next year, and the view follows the selection.
        field.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0)).actionPerformed(null);
        assertEquals(day(2025, Calendar.JANUARY, 1, 0), field.getDate());
        assertEquals(day(2025, Calendar.JANUARY, 1, 0), viewMonth(field));
        // Up goes back one week, to December 25; Page Down then goes forward one month, to January
        // 25.
        field.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0)).actionPerformed(null);
        assertEquals(day(2024, Calendar.DECEMBER, 25, 0), field.getDate());
        field.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0)).actionPerformed(null);
        assertEquals(day(2025, Calendar.JANUARY, 25, 0), field.getDate());
    }

    @Test
    void sameDayAcrossNoonIsOneDay()
    {
        JCalendarField field = showingField();
        // Marks, stored objects and disabled days all match by calendar day: a 9:00 mark matches
        // 15:00 on the same day but not 9:00 on the next day.
        field.setMarkDays(new Date[] {day(2024, Calendar.MAY, 2, 9)});
        assertTrue(field.markDay(day(2024, Calendar.MAY, 2, 15)));
        assertFalse(field.markDay(day(2024, Calendar.MAY, 3, 9)));

        field.setObject(day(2024, Calendar.MAY, 2, 9), "meeting");
        assertEquals("meeting", field.getObject(day(2024, Calendar.MAY, 2, 20)));
        field.removeObject(day(2024, Calendar.MAY, 2, 14));
        assertNull(field.getObject(day(2024, Calendar.MAY, 2, 9)));

        field.setViewDate(day(2024, Calendar.MAY, 1, 12));
        field.setDisabledDays(new Date[] {day(2024, Calendar.MAY, 7, 10)});
        press(field, day(2024, Calendar.MAY, 7, 0), 1);
        assertNull(field.getDate());
    }

    @Test
    void setDateNullAndSetDatesNull()
    {
        JCalendarField field = showingField();
        field.setDate(day(2024, Calendar.MAY, 2, 0));
        field.setDate(null);
        assertNull(field.getDate());
        field.setDates(null);
        assertNull(field.getDates());
    }

    @Test
    void paintsMonthWithHeaderFont()
    {
        JCalendarField field = showingField();
        Font font = new Font(Font.SERIF, Font.BOLD, 17);
        field.setHeaderFont(font);
        assertEquals(font, field.year.getFont());
        assertEquals(font, field.month.getFont());

        field.setViewDate(day(2024, Calendar.MARCH, 1, 12));
        field.setDate(day(2024, Calendar.MARCH, 15, 0));
        field.setMarkDays(new Date[] {day(2024, Calendar.MARCH, 20, 0)});
        // Sizing the field to its preferred size and laying it out gives the days grid a non-zero
        // area before it is painted into an image.
        field.setSize(field.getPreferredSize());
        field.doLayout();
        field.validate();
        BufferedImage image = new BufferedImage(field.getWidth(), field.getHeight(), BufferedImage.TYPE_INT_RGB);
        field.paint(image.createGraphics());
        assertTrue(field.days.getHeight() > 0 && field.days.getWidth() > 0);
        assertEquals("March", field.month.getText());
        assertEquals("2024", field.year.getText());
    }
}
