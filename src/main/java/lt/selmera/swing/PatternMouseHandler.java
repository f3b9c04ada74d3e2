/*
 * Moves a pattern field's caret to the editable slot nearest a mouse click. Text widths come from
 * font metrics taken from a 1 x 1 offscreen image, so no component Graphics is needed. The first
 * editable slot whose prefix width passes the adjusted click x receives the caret.
 */
package lt.selmera.swing;

import java.awt.FontMetrics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

class PatternMouseHandler extends MouseAdapter {
	
	private final JPatternTextField patternField;
	
	PatternMouseHandler(JPatternTextField field) {
		patternField = field;
	}
	
    @Override
    public void mousePressed(final MouseEvent event) {
    	
    	// Clicks on a disabled field neither take focus nor move the caret.
    	if (!patternField.isEnabled()) return;
        patternField.requestFocus();
        event.consume();

        // place the caret at the first editable position right of the click
        FontMetrics fontMetrics = new BufferedImage(1, 1, BufferedImage.TYPE_BYTE_GRAY).createGraphics().getFontMetrics(patternField.getFont());
        String editableString = patternField.value.editableValue();
        int intervalWidth = fontMetrics.getAscent() + fontMetrics.getDescent();
        // The click x is shifted left by half a digit width and by the left inset. Example: with
        // inset 2, digit width 8 and a click at x = 30, position is 24. With 8-pixel characters
        // and every slot editable, the slots' prefix widths are 0, 8, 16 and 24, and the first
        // with 24 < 1 + width is slot 3.
        int position = event.getX() - fontMetrics.charWidth('0') / 2 - patternField.getInsets().left;
        int lastPosition = -1;
        int currentPosition = patternField.value.nextEditablePosition(-1);
        // The loop ends at -1 or when nextEditablePosition returns the same slot again. A click
        // past the last slot leaves the caret unchanged.
        while ((currentPosition != -1) && (currentPosition != lastPosition)) {
            if (position < 1 + fontMetrics.stringWidth(editableString.substring(0, currentPosition))) {
                patternField.setCaretPosition(currentPosition);
                break;
            }
            lastPosition = currentPosition;
            currentPosition = patternField.value.nextEditablePosition(currentPosition);
        }
    }
	
}
