package lt.selmera.swing;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

/**
 * A {@link MetalComboBoxUI MetalComboBoxUI} subclass creating a {@link FocusDelegatingPopup} for a date field
 *
 */
class DateComboBoxUI extends MetalComboBoxUI {
	private final JDateField dateField;

	/**
	 * A constructor
	 * @param f a date field to bind
	 */
	DateComboBoxUI(final JDateField f) {
		super();
		this.dateField = f;
	}

	/**
	 * Creates a popup specific for use with this package
	 * @return a {@link DatePopup} instance
	 */
	protected ComboPopup createPopup() {
		FocusDelegatingPopup p = new FocusDelegatingPopup(this, comboBox);

		p.getAccessibleContext().setAccessibleParent(comboBox);
		return p;
	}

	JComboBox getComboBox() {
		return comboBox;
	}

	Component getEditor() {
		return editor;
	}

	static JDateField getDateField(final DateComboBoxUI instance) {
		return instance.dateField;
	}
}
