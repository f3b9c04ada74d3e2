/*
 * Motif combo UI for a date field that returns a DateMotifComboPopup instead of the standard popup
 * and exposes the date field to it.
 */
package lt.selmera.swing;

import com.sun.java.swing.plaf.motif.MotifComboBoxUI;

import javax.swing.plaf.basic.ComboPopup;

class DateMotifComboBoxUI extends MotifComboBoxUI {
	private final JDateField dateField;

	DateMotifComboBoxUI(JDateField dateField) {
		this.dateField = dateField;
	}

	protected ComboPopup createPopup() {
		return new DateMotifComboPopup(this, comboBox);
	}

	// Gives the popup access to the date field
	static JDateField getDateField(DateMotifComboBoxUI ui) {
		return ui.dateField;
	}
}
