package lt.selmera.swing;

import java.awt.event.ActionEvent;

/**
 * Action listener that passes action events on to a calendar panel
 */
class CalendarPanelActionListener implements CalendarActionListener {
	private final JCalendarPanel owner;

	CalendarPanelActionListener(JCalendarPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		// Passes the owning panel and the event unchanged to the panel's static handler.
		JCalendarPanel.handleFieldAction(owner, e);
	}
}
