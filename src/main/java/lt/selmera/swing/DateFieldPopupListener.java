/*
 * Closes the owner's combo box popup, moves focus back, then notifies the owner's action
 * listeners.
 */
package lt.selmera.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DateFieldPopupListener implements ActionListener {
	private final JDateField owner;

	DateFieldPopupListener(JDateField owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent ev) {
		boolean debugFlag = JCalendarField.debugFlag;
		JDateField.getComboBoxOf(owner).hidePopup();
		// The editor field gets focus if it exists and the debug flag is clear; otherwise the
		// combo box does.
		if (!debugFlag && JDateField.getEditorFieldOf(owner) != null) {
			JDateField.getEditorFieldOf(owner).requestFocus();
		} else {
			JDateField.getComboBoxOf(owner).requestFocus();
		}

		owner.fireActionPerformed();
	}
}
