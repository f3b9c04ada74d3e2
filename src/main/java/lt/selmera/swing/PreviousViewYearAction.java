/*
 * Shifts only the displayed date one year back, keeping the selection. The day/month/year event
 * follows, whether or not the field is showing.
 */
package lt.selmera.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

/**
 * Action for setting view to previous year.
 */
class PreviousViewYearAction implements ActionListener {
	
	private final JCalendarField calendarField;
	
	PreviousViewYearAction(JCalendarField field) {
		calendarField = field;
	}

    @Override
    public void actionPerformed(final ActionEvent event) {
        calendarField.calendar.setTime(calendarField.viewDate);
        // A view on 29 February lands on 28 February of the previous year, since Calendar.add
        // clamps the day.
        calendarField.calendar.add(Calendar.YEAR, -1);
        calendarField.setViewDate(calendarField.calendar.getTime());
        calendarField.fireDayMonthYearActionPerformed();
    }
}
