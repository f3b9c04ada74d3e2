/*
 * Blink-timer callback that toggles the caret of a pattern text field.
 */
package lt.selmera.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CaretBlinkListener implements ActionListener {
	private final JPatternTextField textField;

	CaretBlinkListener(JPatternTextField textField) {
		this.textField = textField;
	}

	public void actionPerformed(ActionEvent e) {
		// A paint that has just drawn the caret sets the flag, so this tick skips one toggle;
		// clearing it lets the next tick blink.
		if (!textField.dontBlinkCaret)
			textField.repaintCaret();
		textField.dontBlinkCaret = false;
	}
}
