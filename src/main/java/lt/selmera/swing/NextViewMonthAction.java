/*
 * Shifts only the displayed month one month ahead, leaving the selected date untouched. It then
 * fires the day/month/year event, even when the field is not showing.
 */
package lt.selmera.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

/**
 * Action for setting view to next month.
 */
class NextViewMonthAction implements ActionListener {

	private final JCalendarField calendarField;
	
	NextViewMonthAction(JCalendarField field) {
		calendarField = field;
	}

    @Override
    public void actionPerformed(final ActionEvent event) {
        calendarField.calendar.setTime(calendarField.viewDate);
        // Example: a view date of 31 March becomes 30 April, because Calendar.add clamps the day.
        calendarField.calendar.add(Calendar.MONTH, 1);
        calendarField.setViewDate(calendarField.calendar.getTime());
        calendarField.fireDayMonthYearActionPerformed();
    }
}
