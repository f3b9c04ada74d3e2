/*
 * Windows combo UI for the date field. It installs a KeyHandlingPopup and exposes its JDateField
 * through a static accessor, just as MotifDateComboUI does.
 */
package lt.selmera.swing;

import com.sun.java.swing.plaf.windows.WindowsComboBoxUI;

import javax.swing.plaf.basic.ComboPopup;

class WindowsDateComboUI extends WindowsComboBoxUI {

	private final JDateField dateField;

    WindowsDateComboUI(JDateField dateField) {
		this.dateField = dateField;
	}

	protected ComboPopup createPopup() {
        return new KeyHandlingPopup(this, comboBox);
    }

	static JDateField getDateFieldOf(WindowsDateComboUI ui) {
		return ui.dateField;
	}
}
