/*
 * Moves the caret to the editable position nearest a mouse press and requests focus for the field.
 * Text is measured with font metrics taken from a 1x1 image, so no on-screen Graphics is needed.
 * Positions are walked with nextIndex, starting from -1.
 */
package lt.selmera.swing;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

class FieldMouseHandler extends MouseAdapter {
	private final TextCaretComponent field;

	FieldMouseHandler(final TextCaretComponent field) {
		this.field = field;
	}

	public void mousePressed(MouseEvent e) {
		if (!field.isEnabled()) {
			return;
		}
		field.requestFocus();
		e.consume();
		BufferedImage bi = new BufferedImage(1, 1, BufferedImage.TYPE_BYTE_GRAY);
		Graphics g = bi.createGraphics();
		FontMetrics fm = g.getFontMetrics(field.getFont());
		String fieldText = field.model.renderPlaceholder();
		int fontMidWidth = fm.charWidth('0') / 2;
		// The position shifts left by half a '0' width, so a click past a character's midpoint
		// lands after it. For example, a width of 8, a left inset of 2 and a click at 20 give 14.
		int mousePos = e.getX() - fontMidWidth - field.getInsets().left;
		int caretPos = -1;
		int oldCaretPos;
		oldCaretPos = caretPos;
		caretPos = field.model.nextIndex(caretPos);
		// The walk stops when nextIndex returns -1 or repeats an index. If the click lies beyond
		// every position, the caret stays where it was.
		while (caretPos != -1 && caretPos != oldCaretPos) {
			int x = 1 + fm.stringWidth(fieldText.substring(0, caretPos));
			if (mousePos < x) {
				field.setCaretPosition(caretPos);
				break;
			}
			oldCaretPos = caretPos;
			caretPos = field.model.nextIndex(caretPos);
		}
	}

}
