/*
 * Moves only the owner's view one month on, leaving its date as is, then fires the day/month/year
 * event.
 */
package lt.selmera.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

class NextMonthButtonListener implements ActionListener {
	private final JCalendarField owner;

	NextMonthButtonListener(JCalendarField owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent evt) {
		owner.calendar.setTime(owner.viewDate);
		// Add clamps the day to the shorter month, so a Jan 31 view gives Feb 28 or 29.
		owner.calendar.add(Calendar.MONTH, 1);
		owner.setViewDate(owner.calendar.getTime());
		owner.fireDayMonthYearActionPerformed();
	}
}
