package lt.selmera.swing;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CalendarFocusHandler extends FocusAdapter {
	private final JCalendarField calendarField;

	CalendarFocusHandler(final JCalendarField calendarField) {
		this.calendarField = calendarField;
	}

	public void focusGained(FocusEvent e) {
		if (JCalendarField.getSelectedDates(calendarField) == null) {
			calendarField.setDate(calendarField.viewDate);
		} else {
			// view the last selected date
			calendarField.setViewDate(JCalendarField.getSelectedDates(calendarField)[JCalendarField.getSelectedDates(calendarField).length - 1]);
		}
		// notify listeners and repaint the days
		calendarField.fireDayMonthYearActionPerformed();
		calendarField.days.repaint();
	}

	public void focusLost(FocusEvent e) {
		calendarField.days.repaint();
	}
}
