/*
 * Windows combo UI for a date field that returns a DateWindowsComboPopup instead of the standard
 * popup and exposes the date field to that popup.
 */
package lt.selmera.swing;

import com.sun.java.swing.plaf.windows.WindowsComboBoxUI;

import javax.swing.plaf.basic.ComboPopup;

class DateWindowsComboBoxUI extends WindowsComboBoxUI {
	private final JDateField dateField;

	DateWindowsComboBoxUI(JDateField dateField) {
		this.dateField = dateField;
	}

	protected ComboPopup createPopup() {
		return new DateWindowsComboPopup(this, comboBox);
	}

	// Gives the popup access to the date field
	static JDateField getDateField(DateWindowsComboBoxUI ui) {
		return ui.dateField;
	}
}
