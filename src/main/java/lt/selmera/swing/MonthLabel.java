/*
 * Calendar header label for the month. On every paint it takes its colors and font from the
 * calendar's "header" style. Missing entries fall back to the active internal-frame title colors
 * and to the label's current font.
 */
package lt.selmera.swing;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.text.SimpleDateFormat;

import javax.swing.JLabel;
import javax.swing.UIManager;

class MonthLabel extends JLabel {
	private final JCalendarField calendar;

	MonthLabel(JCalendarField calendar) {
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
	 * Sized to fit the widest month name.
	 */
	public Dimension getPreferredSize() {
		// The cast requires the calendar's dateFormat to be a SimpleDateFormat. Month names come
		// from its symbols, so the width follows that format's locale.
		String[] months = ((SimpleDateFormat) calendar.dateFormat).getDateFormatSymbols().getMonths();
		int maxWidth = 0;

		// A 1x1 image supplies a Graphics for font metrics, so the size can be measured before the
		// label is shown.
		BufferedImage dummyImage = new BufferedImage(1, 1, BufferedImage.TYPE_BYTE_GRAY);
		Graphics2D g = dummyImage.createGraphics();

		FontMetrics metrics = g.getFontMetrics(getFont());
		g.dispose();

		for (int i = 0; i < months.length; i++)
			maxWidth = Math.max(maxWidth, metrics.stringWidth(months[i]));

		return new Dimension(maxWidth, metrics.getHeight());
	}
}
