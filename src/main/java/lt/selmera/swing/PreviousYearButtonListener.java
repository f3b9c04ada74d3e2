/*
 * Moves only the owner's view one year back, leaving its date as is, then fires the day/month/year
 * event.
 */
package lt.selmera.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

class PreviousYearButtonListener implements ActionListener {
	private final JCalendarField owner;

	PreviousYearButtonListener(JCalendarField owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent evt) {
		owner.calendar.setTime(owner.viewDate);
		// Feb 29 minus one year clamps to Feb 28.
		owner.calendar.add(Calendar.YEAR, -1);
		owner.setViewDate(owner.calendar.getTime());
		owner.fireDayMonthYearActionPerformed();
	}
}
