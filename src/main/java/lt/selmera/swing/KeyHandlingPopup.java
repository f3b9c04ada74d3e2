package lt.selmera.swing;

import java.awt.event.KeyListener;

import javax.swing.JComboBox;

/**
 * A {@link DatePopup DatePopup} subclass with its own key listener
 *
 */
@SuppressWarnings("serial")
public class KeyHandlingPopup extends DatePopup {
	private final WindowsDateComboUI host;

	/**
	 * Creates a date popup instance
	 * @param ui a {@link WindowsDateComboUI WindowsDateComboUI} subject as a delegate
	 * @param box a {@link JComboBox JComboBox} instance allowing a combo box delegate
	 */
	public KeyHandlingPopup(final WindowsDateComboUI ui, final JComboBox box) {
		super(WindowsDateComboUI.getDateFieldOf(ui), box);
		this.host = ui;
	}

	/**
	 * @return the key listener for this popup.
	 */
	protected KeyListener createKeyListener() {
		return new FieldKeyHandler(this);
	}

	static JComboBox getComboBox(final KeyHandlingPopup popup) {
		return popup.comboBox;
	}

	static JComboBox getPopupComboBox(final KeyHandlingPopup popup) {
		return popup.comboBox;
	}
}
