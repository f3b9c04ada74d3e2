package lt.selmera.swing;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.SwingConstants;

/**
 * An implementation of the Icon interface that draws an arrow
 * pointing in a direction that may be specified.
 */

final class ArrowIcon implements Icon, SwingConstants
{
	protected int direction;
    private final JCalendarField calendarField;

    public ArrowIcon(JCalendarField calendarField, int direction)
	{
        this.calendarField = calendarField;
		this.direction = direction;
	}

    public void paintIcon(Component c, Graphics g, int x, int y)
	{
        g.setColor(c.getForeground());
        // The icon is square and scales with the calendar field's font at two thirds of its line
        // height, so a font height of 18 gives a 12-pixel icon.
        int size = getIconHeight();
		int halfSize = size / 2;
		// Only WEST and EAST are drawn; any other direction paints nothing.
		switch( direction )
		{
		case WEST:
			{
                // Centres the arrow, which is halfSize wide. With size 12, halfSize is 6 and offset
                // is 3, so the arrow covers x+3 to x+8.
                int offset = size / 2 - halfSize / 2;
				x += offset;
				y += size / 2;
				// Each column grows by one pixel up and down, so the tip is at the left.
				for(int i = 0; i < halfSize; i++)
                    g.drawLine(x + i, y - i, x + i, y + i);

						}
			break;
		case EAST:
			{
				int offset = size / 2 - halfSize / 2;
				x += offset;
				y += size / 2;
				// Each column shrinks toward the right, so the tip is on the right.
				for(int i = 0; i < halfSize; i++)
                    g.drawLine(x + i, y - (halfSize - i- 1), x + i,
							y + (halfSize - i - 1));
			}
		}
	}

    public int getIconHeight()
	{
        // Fonts are measured through a 1x1 image, so this works before the field is displayed, but
        // every call allocates a new image.
        BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_BYTE_GRAY);
        Graphics g = image.createGraphics();
	    FontMetrics metrics = g.getFontMetrics(calendarField.getFont());
        g.dispose();
        return 2*metrics.getHeight() / 3;
    }

    public int getIconWidth()
	{
        return getIconHeight();
	}
}
