package lt.selmera.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for calendar events
 */
public interface CalendarActionListener extends ActionListener {
	/**
	 * Same signature as ActionListener's, so one implementation satisfies both.
	 */
	public void actionPerformed(ActionEvent ev);
}
