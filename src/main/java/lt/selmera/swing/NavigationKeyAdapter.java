/*
 * Handles key presses for a caret-based field whose model maps positions through previousIndex,
 * nextIndex and replaceAt. In that model, -1 means there is no such position or the edit was
 * refused. Navigation and edit keys with any modifier, and Escape and Tab, are left unconsumed so
 * other listeners and focus traversal still get them. Printable characters overwrite the character
 * at the caret, and the caret moves to the index replaceAt returns.
 */
package lt.selmera.swing;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class NavigationKeyAdapter extends KeyAdapter {
	private final TextCaretComponent field;

	NavigationKeyAdapter(final TextCaretComponent field) {
		this.field = field;
	}

	public void keyPressed(KeyEvent e) {
		if (!field.isEnabled()) {
			return;
		}
		int position;
		// movement operations
		switch (e.getKeyCode()) {
		case KeyEvent.VK_LEFT:
			if (e.getModifiers() != 0) {
				return;
			}
			position = field.model.previousIndex(field.caretPosition);
			if (position != -1)
				field.setCaretPosition(position);
			e.consume();
			return;

		case KeyEvent.VK_HOME:
			if (e.getModifiers() != 0) {
				return;
			}
			// Calling nextIndex(-1) gives the first editable position.
			field.caretPosition = field.model.nextIndex(-1);
			field.setCaretPosition(field.caretPosition);
			e.consume();
			return;

		case KeyEvent.VK_END:
			if (e.getModifiers() != 0) {
				return;
			}
			// Calling previousIndex(-1) gives the last editable position.
			field.caretPosition = field.model.previousIndex(-1);
			field.setCaretPosition(field.caretPosition);
			e.consume();
			return;

		case KeyEvent.VK_RIGHT:

			if (e.getModifiers() != 0) {
				return;
			}
			position = field.model.nextIndex(field.caretPosition);
			if (position != -1)
				field.setCaretPosition(position);
			e.consume();
			return;

		case KeyEvent.VK_DELETE:
			if (e.getModifiers() != 0) {
				return;
			}
			// Delete writes the placeholder '‗' at the caret instead of removing the character, so
			// the text length never changes.
			position = field.model.replaceAt('‗', field.caretPosition);
			if (position != -1) {
				field.setCaretPosition(position);
				field.repaint();
			}
			e.consume();
			return;

		case KeyEvent.VK_BACK_SPACE:
			if (e.getModifiers() != 0) {
				return;
			}
			position = field.model.previousIndex(field.caretPosition);
			// Backspace blanks the position before the caret. If that is refused, the caret only
			// moves back.
			int ci = field.model.replaceAt('‗', position);
			if (ci == -1) {
				ci = field.model.previousIndex(field.caretPosition);
				if (ci != -1) {
					field.setCaretPosition(ci);
				}
				e.consume();
			} else {
				field.setCaretPosition(ci);
				field.repaint();
				e.consume();
			}
			return;

		case KeyEvent.VK_ESCAPE:
			return;

		case KeyEvent.VK_TAB:
			return;

		case KeyEvent.VK_ENTER:
			if (e.getModifiers() != 0) {
				return;
			}
			// Enter is not consumed after the action event fires.
			field.fireActionPerformed();
			return;

		}
		if (e.getKeyChar() == KeyEvent.CHAR_UNDEFINED) {
			return;
		}

		// value edit operation
		position = field.model.replaceAt(e.getKeyChar(), field.caretPosition);

		// A refused character stays unconsumed, so other listeners may still handle it.
		if (position == -1)
			return;

		e.consume();

		field.setCaretPosition(position);
		field.repaint();
	}

}
