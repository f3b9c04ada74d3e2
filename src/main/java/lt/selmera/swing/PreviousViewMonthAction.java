/*
 * Shifts only the displayed month one month back, with the selection unchanged. It then fires the
 * day/month/year event, without checking whether the field is showing.
 */
package lt.selmera.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

/**
 * Action for setting view to previous month.
 */
class PreviousViewMonthAction implements ActionListener {

	private final JCalendarField calendarField;
	
	PreviousViewMonthAction(JCalendarField field) {
		calendarField = field;
	}

    @Override
    public void actionPerformed(final ActionEvent event) {
        calendarField.calendar.setTime(calendarField.viewDate);
        // Example: a view date of 31 May becomes 30 April, because Calendar.add clamps the day.
        calendarField.calendar.add(Calendar.MONTH, -1);
        calendarField.setViewDate(calendarField.calendar.getTime());
        calendarField.fireDayMonthYearActionPerformed();
    }
}
