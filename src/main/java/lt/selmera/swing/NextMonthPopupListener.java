/*
 * Steps the owner's date one month forward and moves the view to it, then fires the owner's
 * day/month/year event.
 */
package lt.selmera.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;

class NextMonthPopupListener implements ActionListener {
	private final JCalendarField owner;

	NextMonthPopupListener(JCalendarField owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent evt) {
		boolean debugFlag = JCalendarField.debugFlag;
		// A field not showing does nothing unless the debug flag is set; with the flag set, the
		// date is left alone but the event still fires.
		if (!debugFlag && !owner.isShowing()) {
			return;
		}
		Date curDate = owner.viewDate;
		do {
			if (debugFlag) {
				break;
			}
			// start from the last selected date when there is one
			do {
				if (JCalendarField.getSelectedDates(owner) == null) {
					break;
				}
				if (JCalendarField.getSelectedDates(owner)[JCalendarField.getSelectedDates(owner).length - 1] == null) {
					break;
				}
				curDate = JCalendarField.getSelectedDates(owner)[JCalendarField.getSelectedDates(owner).length - 1];
			} while (false);
			owner.calendar.setTime(curDate);
			// Add clamps the day to the shorter month, so Jan 31 plus one month gives Feb 28 or
			// 29.
			owner.calendar.add(Calendar.MONTH, 1);
			owner.setDate(owner.calendar.getTime());
			owner.setViewDate(owner.getDate());
		} while (false);

		owner.fireDayMonthYearActionPerformed();

	}
}
