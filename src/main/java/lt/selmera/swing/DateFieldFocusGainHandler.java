/*
 * Passes focus gained by the date field to its editor field, or to its combo box when it has no
 * editor.
 */
package lt.selmera.swing;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DateFieldFocusGainHandler extends FocusAdapter {
	private final JDateField dateField;

	DateFieldFocusGainHandler(final JDateField dateField) {
		this.dateField = dateField;
	}

	public void focusGained(FocusEvent e) {
		if (JDateField.getEditorFieldOf(dateField) != null) {
			JDateField.getEditorFieldOf(dateField).requestFocus();
		} else
			JDateField.getComboBoxOf(dateField).requestFocus();
	}

	public void focusLost(FocusEvent e) {
	}

}
