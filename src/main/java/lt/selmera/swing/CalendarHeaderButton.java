/*
 * Icon-only button for the calendar header that never takes focus and stays out of focus
 * traversal. Its colors are re-read from the calendar's "header.button" style on every paint,
 * falling back to the active internal-frame title colors, so a style change shows on the next
 * repaint.
 */
package lt.selmera.swing;

import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

final class CalendarHeaderButton extends JButton {
	private final JCalendarField calendar;

	public CalendarHeaderButton(JCalendarField calendar, Icon icon) {
		super(icon);
		this.calendar = calendar;
		// The empty two-pixel border replaces the look-and-feel border, so only the icon and
		// padding are drawn.
		setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		setRequestFocusEnabled(false);
		setVerticalAlignment(SwingConstants.CENTER);
	}

	public void paint(Graphics g) {
		setForeground(
			calendar.style.getForeground("header.button") == null ? UIManager.getColor("InternalFrame.activeTitleForeground") : calendar.style.getForeground("header.button"));
		setBackground(
			calendar.style.getBackground("header.button") == null ? UIManager.getColor("InternalFrame.activeTitleBackground") : calendar.style.getBackground("header.button"));

		super.paint(g);
	}

	public boolean isFocusTraversable() {
		return false;
	}

	public boolean isFocusable() {
		return false;
	}
}
