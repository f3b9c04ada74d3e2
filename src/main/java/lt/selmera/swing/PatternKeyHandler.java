package lt.selmera.swing;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PatternKeyHandler extends KeyAdapter {

	private final JPatternTextField patternField;
	
	PatternKeyHandler(JPatternTextField field) {
		patternField = field;
	}
	
    @Override
    public void keyPressed(final KeyEvent event) {
    	
    	// A disabled field ignores all keys and consumes nothing.
    	if (!patternField.isEnabled()) return;
    	
        // Each listed key acts only without modifiers; with Shift, Ctrl and the like it returns
        // unconsumed and does nothing.
        switch (event.getKeyCode()) {
        case KeyEvent.VK_ENTER:
            if (event.getModifiers() == 0) {
                patternField.fireActionPerformed();
            }
            return;

        // These keys return before the character step and stay unconsumed.
        case KeyEvent.VK_TAB:
        case KeyEvent.VK_ESCAPE:
            return;

        case KeyEvent.VK_LEFT:
            if (event.getModifiers() == 0) {
                // A result of -1 means there is no editable slot to the left, so the caret stays
                // where it is.
                int position = patternField.value.previousEditablePosition(patternField.caretPos);
                if (position != -1) {
                    patternField.setCaretPosition(position);
                }
                event.consume();
            }
            return;

        case KeyEvent.VK_RIGHT:
            if (event.getModifiers() == 0) {
                int position = patternField.value.nextEditablePosition(patternField.caretPos);
                if (position != -1) {
                    patternField.setCaretPosition(position);
                }
                event.consume();
            }
            return;

        case KeyEvent.VK_BACK_SPACE:
            if (event.getModifiers() == 0) {
                // Backspace finds the editable slot before the caret and blanks it; setCharAt
                // returns the caret's new position, or -1 when the write is refused.
                int position = patternField.value.previousEditablePosition(patternField.caretPos);
                position = patternField.value.setCharAt('\u2017', position);
                if (position != -1) {
                    patternField.setCaretPosition(position);
                    patternField.repaint();
                } else {
                    // When the write is refused, the caret still steps back to the previous
                    // editable slot, without a repaint.
                    position = patternField.value.previousEditablePosition(patternField.caretPos);
                    if (position != -1) {
                        patternField.setCaretPosition(position);
                        if (JCalendarField.debugFlag) {
                            patternField.setCaretPosition(position);
                            patternField.repaint();
                        }
                    }
                }
                event.consume();
            }
            return;

        case KeyEvent.VK_DELETE:
            if (event.getModifiers() == 0) {
                // Delete blanks the slot under the caret itself rather than the one before it.
                int position = patternField.value.setCharAt('\u2017',
                    patternField.caretPos);
                if (position != -1) {
                    patternField.setCaretPosition(position);
                    patternField.repaint();
                }
                event.consume();
            }
            return;

        case KeyEvent.VK_HOME:
            if (event.getModifiers() == 0) {
                // Passing -1 starts the search before index 0. caretPos is assigned directly as
                // well as through setCaretPosition.
                patternField.caretPos = patternField.value.nextEditablePosition(-1);
                patternField.setCaretPosition(patternField.caretPos);
                event.consume();
            }
            return;

        case KeyEvent.VK_END:
            if (event.getModifiers() == 0) {
                // End passes -1 to previousEditablePosition for the opposite end of the pattern.
                patternField.caretPos = patternField.value.previousEditablePosition(-1);
                patternField.setCaretPosition(patternField.caretPos);
                event.consume();
            }
            return;
        }
        // Keys that produce no character, such as function keys, stop here.
        if (event.getKeyChar() == KeyEvent.CHAR_UNDEFINED) {
            return;
        }
        int newpos = patternField.value.setCharAt(event.getKeyChar(), patternField.caretPos);
        // Only a character the pattern accepts is consumed and moves the caret; a refused one
        // leaves the event and the caret untouched.
        if (newpos != -1) {
            event.consume();
            patternField.setCaretPosition(newpos);
            patternField.repaint();
        }
    }
	
}
