/*
 * Moves the calendar field's date seven days back while the field is showing. It starts from the
 * last selected date, or from the view date, then moves the view to the result and notifies the
 * day/month/year listeners.
 */
package lt.selmera.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;

/**
 * Action for setting date of calendar to previous week.
 */
class PreviousWeekAction implements ActionListener {

	private final JCalendarField calendarField;
	
	PreviousWeekAction(JCalendarField field) {
		calendarField = field;
	}

    @Override
    public void actionPerformed(final ActionEvent event) {
        if (calendarField.isShowing() == true) {
            Date referenceDate = calendarField.viewDate;
            // The reference becomes the last selected date only when the array and its final entry
            // are both non-null.
            if ((JCalendarField.getSelectedDates(calendarField) != null) &&
                (JCalendarField.getSelectedDates(calendarField)[JCalendarField.getSelectedDates(calendarField).length - 1]) != null) {
                referenceDate = JCalendarField.getSelectedDates(calendarField)[JCalendarField.getSelectedDates(calendarField).length - 1];
            }
            calendarField.calendar.setTime(referenceDate);
            // Subtracting one WEEK_OF_YEAR carries across the year start: 3 January gives 27
            // December of the previous year.
            calendarField.calendar.add(Calendar.WEEK_OF_YEAR, -1);
            calendarField.setDate(calendarField.calendar.getTime());
            // The view follows the new date, so crossing into another month changes the displayed
            // month.
            calendarField.setViewDate(calendarField.getDate());
            calendarField.fireDayMonthYearActionPerformed();
        }
    }
}
