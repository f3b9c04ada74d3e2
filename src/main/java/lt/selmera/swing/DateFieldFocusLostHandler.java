/*
 * Commits the editor's date to the date field when focus is lost, or reports an invalid date.
 */
package lt.selmera.swing;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DateFieldFocusLostHandler extends FocusAdapter {
	private final JDateField dateField;

	DateFieldFocusLostHandler(final JDateField dateField) {
		this.dateField = dateField;
	}

	public void focusLost(FocusEvent e) {
		// Empty text commits a null date. Because that date is null, the second check still calls
		// handleInvalidDate.
		if (JDateField.getEditorFieldOf(dateField).getDate() != null || JDateField.getEditorFieldOf(dateField).getValue().isEmpty())
			dateField.setDate(JDateField.getEditorFieldOf(dateField).getDate());
		// Only a parsed date clears the invalid flag and repaints the combo box.
		if (JDateField.getEditorFieldOf(dateField).getDate() != null) {
			dateField.setDate(JDateField.getEditorFieldOf(dateField).getDate());
			JDateField.setInvalidDateOf(dateField, false);
			JDateField.getComboBoxOf(dateField).repaint();
		} else
			dateField.handleInvalidDate();

	}
}
