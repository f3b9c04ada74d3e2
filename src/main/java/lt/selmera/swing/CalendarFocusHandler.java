/*
 * Keeps a calendar field's date and displayed month in step with keyboard focus. On gaining focus
 * it either adopts the view date as the date or moves the view to the last selected date. It then
 * notifies the day/month/year listeners and repaints the day grid. Losing focus only repaints.
 */
package lt.selmera.swing;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CalendarFocusHandler extends FocusAdapter {

	private final JCalendarField calendarField;
	
	CalendarFocusHandler(JCalendarField field) {
		calendarField = field;
	}
	
    @Override
    public void focusGained(final FocusEvent e) {
        // A null selection means nothing is chosen yet, so the current view date becomes the
        // field's date.
        if (JCalendarField.getSelectedDates(calendarField) == null) {
            calendarField.setDate(calendarField.viewDate);
            if (JCalendarField.debugFlag) {
                calendarField.setViewDate(
                    JCalendarField.getSelectedDates(calendarField)[JCalendarField.getSelectedDates(calendarField).length - 1]);
            }
        } else {
            calendarField.setViewDate(
                JCalendarField.getSelectedDates(calendarField)[JCalendarField.getSelectedDates(calendarField).length - 1]);
        }
        calendarField.fireDayMonthYearActionPerformed();
        calendarField.days.repaint();        
    }

    @Override
    public void focusLost(final FocusEvent e) {
        // Repainting here redraws the day grid after each focus change.
        calendarField.days.repaint();
    }
	
}
