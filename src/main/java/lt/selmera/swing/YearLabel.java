/*
 * Calendar header label for the year. On every paint it takes its colors and font from the
 * calendar's "header" style. Missing entries fall back to the active internal-frame title colors
 * and to the label's current font.
 */
package lt.selmera.swing;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;
import javax.swing.UIManager;

class YearLabel extends JLabel {
	private final JCalendarField calendar;

	YearLabel(JCalendarField calendar) {
		this.calendar = calendar;
	}

	public void paint(Graphics g) {
		setForeground(
			calendar.style.getForeground("header") == null ? UIManager.getColor("InternalFrame.activeTitleForeground") : calendar.style.getForeground("header"));
		setBackground(
			calendar.style.getBackground("header") == null ? UIManager.getColor("InternalFrame.activeTitleBackground") : calendar.style.getBackground("header"));
		setFont(calendar.style.getFont("header") == null ? getFont() : calendar.style.getFont("header"));

		super.paint(g);
	}

	/**
	 * Always has the width of the text " 2000 ".
	 */
	public Dimension getPreferredSize() {
		// A 1x1 image supplies font metrics without a displayed component. The width depends only
		// on the font, not on the year shown, and the height is the font's line height.
		BufferedImage dummyImage = new BufferedImage(1, 1, BufferedImage.TYPE_BYTE_GRAY);
		Graphics2D g = dummyImage.createGraphics();

		FontMetrics metrics = g.getFontMetrics(getFont());
		g.dispose();
		return new Dimension(metrics.stringWidth(" 2000 "), metrics.getHeight());
	}
}
