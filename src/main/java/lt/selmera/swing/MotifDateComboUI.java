/*
 * Motif combo UI for the date field. It swaps in an InteractivePopup and keeps the owning
 * JDateField reachable through a static accessor.
 */
package lt.selmera.swing;

import com.sun.java.swing.plaf.motif.MotifComboBoxUI;

import javax.swing.plaf.basic.ComboPopup;

class MotifDateComboUI extends MotifComboBoxUI {

	private final JDateField dateField;

    MotifDateComboUI(JDateField dateField) {
		this.dateField = dateField;
	}

	@Override
    protected ComboPopup createPopup() {
        // comboBox is the inherited field, which the base UI has already set when it asks for the
        // popup.
        return new InteractivePopup(this, comboBox);
    }

	static JDateField getDateFieldOf(MotifDateComboUI ui) {
		return ui.dateField;
	}
}
