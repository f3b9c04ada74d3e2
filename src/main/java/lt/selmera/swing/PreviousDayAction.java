/*
 * Moves the calendar field's date one day back while the field is showing. It starts from the last
 * selected date, or from the view date when none is selected, then moves the view to the result
 * and notifies the day/month/year listeners.
 */
package lt.selmera.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;

/**
 * Action for setting date of calendar to previous day.
 */
class PreviousDayAction implements ActionListener {

	private final JCalendarField calendarField;
	
	PreviousDayAction(JCalendarField field) {
		calendarField = field;
	}

    @Override
    public void actionPerformed(final ActionEvent event) {
        if (calendarField.isShowing() == true) {
            Date referenceDate = calendarField.viewDate;
            // The last selected date is the reference only when the array is non-null and its
            // final element is non-null.
            if ((JCalendarField.getSelectedDates(calendarField) != null) &&
                (JCalendarField.getSelectedDates(calendarField)[JCalendarField.getSelectedDates(calendarField).length - 1]) != null) {
                referenceDate = JCalendarField.getSelectedDates(calendarField)[JCalendarField.getSelectedDates(calendarField).length - 1];
            }
            // The shared calendar field is used as scratch, so its time is replaced here.
            calendarField.calendar.setTime(referenceDate);
            // Example: 1 March minus one day gives the last day of February, and the view switches
            // to February.
            calendarField.calendar.add(Calendar.DAY_OF_MONTH, -1);
            calendarField.setDate(calendarField.calendar.getTime());
            calendarField.setViewDate(calendarField.getDate());
            calendarField.fireDayMonthYearActionPerformed();
        }
    }
}
