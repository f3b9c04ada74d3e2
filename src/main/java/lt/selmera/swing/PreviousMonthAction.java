/*
 * Moves the calendar field's date one month back while the field is showing. It starts from the
 * last selected date, or from the view date, then aligns the view with the new date and fires the
 * day/month/year event.
 */
package lt.selmera.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;

/**
 * Action for setting date of calendar to previous month.
 */
class PreviousMonthAction implements ActionListener {

	private final JCalendarField calendarField;
	
	PreviousMonthAction(JCalendarField field) {
		calendarField = field;
	}

    @Override
    public void actionPerformed(final ActionEvent event) {
        if (calendarField.isShowing() == true) {
            Date referenceDate = calendarField.viewDate;
            // The final selected date is used only when both the array and that entry are
            // non-null; otherwise the view date is the reference.
            if ((JCalendarField.getSelectedDates(calendarField) != null) &&
                (JCalendarField.getSelectedDates(calendarField)[JCalendarField.getSelectedDates(calendarField).length - 1]) != null) {
                referenceDate = JCalendarField.getSelectedDates(calendarField)[JCalendarField.getSelectedDates(calendarField).length - 1];
            }
            calendarField.calendar.setTime(referenceDate);
            // Calendar.add clamps the day: 31 March minus one month gives the last day of
            // February.
            calendarField.calendar.add(Calendar.MONTH, -1);
            calendarField.setDate(calendarField.calendar.getTime());
            // The view follows the new date so its month is the one displayed.
            calendarField.setViewDate(calendarField.getDate());
            calendarField.fireDayMonthYearActionPerformed();
        }
    }
}
