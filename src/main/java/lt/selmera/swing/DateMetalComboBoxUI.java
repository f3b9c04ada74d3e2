/*
 * Metal combo box UI tied to one date field. It supplies a DateMetalComboPopup built around this
 * UI, and it exposes the protected combo box and editor plus a static getter for the date field.
 */
package lt.selmera.swing;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

class DateMetalComboBoxUI extends MetalComboBoxUI {

	private final JDateField dateField;

	DateMetalComboBoxUI(final JDateField dateField) {
		this.dateField = dateField;
	}

	@SuppressWarnings("serial")
	@Override
	protected ComboPopup createPopup() {
		DateMetalComboPopup popup = new DateMetalComboPopup(this,
				comboBox);
		// Sets the combo box as the popup's accessible parent, so accessibility tools see the
		// popup as its child.
		popup.getAccessibleContext().setAccessibleParent(comboBox);
		return popup;
	}

	JComboBox getComboBox() {
		return comboBox;
	}

	Component getEditorComponent() {
		return editor;
	}

	/**
	 * Static accessor that lets code in the package reach the date field from the UI.
	 */
	static JDateField getDateField(DateMetalComboBoxUI dateComboBoxUI) {
		return dateComboBoxUI.dateField;
	}

}
