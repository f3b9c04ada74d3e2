/*
 * Runs the text field's caret-blink timer only while the field has focus, repainting on each
 * change so the caret appears or disappears at once.
 */
package lt.selmera.swing;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class PatternTextFieldFocusListener implements FocusListener {
	private final JPatternTextField textField;

	PatternTextFieldFocusListener(JPatternTextField textField) {
		this.textField = textField;
	}

	public void focusGained(FocusEvent e) {
		textField.timer.start();
		textField.repaint();
	}

	public void focusLost(FocusEvent e) {
		textField.timer.stop();
		textField.repaint();
	}
}
