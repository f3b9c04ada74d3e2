/*
 * Paints a panel in colours and font taken from the owning calendar field's style. When the style
 * has no colour it falls back to a UIManager colour, and when it has no font the panel keeps its
 * current font. Lookup keys come from decode, which XORs each character with a key that cycles
 * through five values by position.
 */
package lt.selmera.swing;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A nested panel of a {@link JCalendarField JCalendarField}
 */
@SuppressWarnings("serial")
class CalendarFieldPanel extends JPanel {
	private final JCalendarField calendarField;

	/**
	 * Creates a panel
	 * @param calendarField a {@link JCalendarField JCalendarField} whose style is used for rendering
	 */
	CalendarFieldPanel(final JCalendarField calendarField) {
		this.calendarField = calendarField;
	}

	public void paint(final Graphics g) {
		// Colours and font are set before super.paint so that this very paint already uses them.
		this.setForeground(calendarField.style.getForeground(decode("")) == null ? UIManager.getColor(decode("")) : calendarField.style.getForeground(decode("")));
		this.setBackground(calendarField.style.getBackground(decode("")) == null ? UIManager.getColor(decode("")) : calendarField.style.getBackground(decode("")));
		this.setFont(calendarField.style.getFont(decode("")) == null ? this.getFont() : calendarField.style.getFont(decode("")));
		super.paint(g);
	}

	/**
	 * Decodes an encoded string constant
	 */
	private static String decode(final String encoded) {
		// Works on a copy of the characters, so the argument itself is not changed.
		final char[] chars = encoded.toCharArray();
		final int length = chars.length;
		int k = 0;
		do {
			final int key;
			switch (k % 5) {
			case 0:
				key = 12;
				break;
			case 1:
				key = 124;
				break;
			case 2:
				key = 40;
				break;
			case 3:
				key = 35;
				break;
			default:
				key = 7;
				break;
			}
			chars[k] ^= key;
			k++;
		} while (k < length);
		return new String(chars);
	}
}
