/*
 * Checks that JCalendarPanel holds one JCalendarField per month in a GridLayout, shows consecutive
 * months around the current one, and keeps the fields in step when one is navigated or clicked. It
 * also checks how setGrid treats a negative row count. Expected months come from the real current
 * date.
 */
package lt.selmera.swing;

import static lt.selmera.swing.JCalendarFieldTest.LOCALE;
import static lt.selmera.swing.JCalendarFieldTest.day;
import static lt.selmera.swing.JCalendarFieldTest.headerButtons;
import static lt.selmera.swing.JCalendarFieldTest.press;
import static lt.selmera.swing.JCalendarFieldTest.viewMonth;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.GridLayout;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.junit.jupiter.api.Test;

class JCalendarPanelTest
{
    /**
     * Returns midnight on the first of the month that lies the given number of months from today;
     * Calendar.add rolls the year, so December plus one is January of the next year.
     */
    static Date monthFromNow(int months)
    {
        Calendar c = Calendar.getInstance(LOCALE);
        c.add(Calendar.MONTH, months);
        return day(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0);
    }

    @Test
    void fieldsShowConsecutiveMonthsAndStayInStep()
    {
        JCalendarPanel panel = new JCalendarPanel(Calendar.getInstance(LOCALE), DateFormat.getDateInstance(DateFormat.LONG, LOCALE));
        panel.setMonthsCount(3);
        panel.setGrid(1, 3);
        // Putting the current month at index 1 puts the previous month in field 0, hence i - 1
        // below.
        panel.setCurrentMonth(1);
        assertEquals(3, panel.getComponentCount());
        assertEquals(3, ((GridLayout) panel.getLayout()).getColumns());
        // An index past the months count gives null rather than throwing.
        assertNull(panel.getCalendarField(3));
        for (int i = 0; i < 3; i++)
            assertEquals(monthFromNow(i - 1), viewMonth(panel.getCalendarField(i)));

        // the next-month arrow of the first field moves every field
        headerButtons(panel.getCalendarField(0), new ArrayList<>()).get(3).doClick(0);
        for (int i = 0; i < 3; i++)
            assertEquals(monthFromNow(i), viewMonth(panel.getCalendarField(i)));

        // a pick in the last field selects that day in all of them, the months stay consecutive
        Calendar c = Calendar.getInstance(LOCALE);
        c.setTime(monthFromNow(2));
        c.set(Calendar.DAY_OF_MONTH, 10);
        // Every month has a 10th, so the pressed day is always in the grid.
        press(panel.getCalendarField(2), c.getTime(), 1);
        for (int i = 0; i < 3; i++)
        {
            assertEquals(c.getTime(), panel.getCalendarField(i).getDate());
            assertEquals(monthFromNow(i), viewMonth(panel.getCalendarField(i)));
        }
    }

    @Test
    void negativeGridArgumentKeepsTheStoredCount()
    {
        JCalendarPanel panel = new JCalendarPanel(Calendar.getInstance(LOCALE), DateFormat.getDateInstance(DateFormat.LONG, LOCALE));
        panel.setMonthsCount(3);
        panel.setGrid(3, 1);
        // A negative row count keeps the stored 3 rows; when rows are set, GridLayout derives the
        // columns from the component count, so the 2 has no effect here.
        panel.setGrid(-1, 2);
        panel.setSize(300, 300);
        panel.doLayout();
        // three rows of one field each, as the stored row count asks
        for (int i = 0; i < 3; i++)
        {
            assertEquals(0, panel.getCalendarField(i).getX());
            // 300 pixels of height split over three rows put the fields at y 0, 100 and 200.
            assertEquals(i * 100, panel.getCalendarField(i).getY());
        }
    }
}
