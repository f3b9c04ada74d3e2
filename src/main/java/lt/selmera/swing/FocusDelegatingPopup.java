package lt.selmera.swing;

import java.awt.event.MouseEvent;

import javax.swing.JComboBox;

/**
 * A {@link DatePopup DatePopup} subclass moving focus to the editor when the combo box is editable
 */
@SuppressWarnings("serial")
public class FocusDelegatingPopup extends DatePopup {
	private final DateComboBoxUI comboUI;

	/**
	 * Creates a date popup instance
	 * @param ui a {@link DateComboBoxUI DateComboBoxUI} subject as a delegate
	 * @param box a {@link JComboBox JComboBox} instance allowing a combo box delegate
	 */
	public FocusDelegatingPopup(final DateComboBoxUI ui, final JComboBox box) {
		super(DateComboBoxUI.getDateField(ui), box);
		this.comboUI = ui;
	}

	public void delegateFocus(final MouseEvent e) {
		if (!comboUI.getComboBox().isEditable()) {
			return;
		}
		comboUI.getEditor().requestFocus();
	}
}
