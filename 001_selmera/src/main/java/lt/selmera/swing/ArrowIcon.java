package lt.selmera.swing;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.SwingConstants;

/**
 * The size field holds the direction, EAST or WEST. Any other value paints nothing.
 */
final class ArrowIcon implements Icon, SwingConstants {
	protected int size;
	private final JCalendarField owner;

	public ArrowIcon(JCalendarField owner, int size) {
		this.owner = owner;
		this.size = size;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		int i;

		g.setColor(c.getForeground());

		int dimule = getIconHeight();
		int halfdimule = dimule / 2;
		switch (size) {
			case EAST:
				// vertical lines shrinking to the right
				int sizeDiff = dimule / 2 - halfdimule / 2;
				int dimuleSum = dimule / 2;
				// A height of 12 gives six columns of 11, 9, 7, 5, 3 and 1 pixels.
				for (i = 0; i < halfdimule; i++) {
					g.drawLine(x + sizeDiff + i, y + dimuleSum - (halfdimule - i - 1), x + sizeDiff + i, y + dimuleSum + (halfdimule - i - 1));
				}
				break;
			case WEST:
				// vertical lines growing to the right
				x += dimule / 2 - halfdimule / 2;
				y += dimule / 2;
				for (i = 0; i < halfdimule; i++) {
					g.drawLine(x + i, y - i, x + i, y + i);
				}
				break;
		}
	}

	public int getIconHeight() {
		// Two thirds of the owner's font height, e.g. 18 gives 12. A scratch image supplies the
		// font metrics.
		return (new BufferedImage(1, 1, BufferedImage.TYPE_BYTE_GRAY)).createGraphics().getFontMetrics(owner.getFont()).getHeight() * 2 / 3;
	}

	public int getIconWidth() {
		return getIconHeight();
	}

}
