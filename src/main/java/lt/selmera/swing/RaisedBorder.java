/*
 * The raised counterpart of LoweredBorder, with the same insets and line positions but the colors
 * swapped: white on top and left, dark gray on bottom and right.
 */
package lt.selmera.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

public class RaisedBorder extends AbstractBorder
{
	public Insets getBorderInsets(Component c) {
		return DefaultInsets.getInsets();
	}

	public void paintBorder(
		Component c, Graphics g, int x, int y, int w, int h)
	{
		g.translate(x, y);
		
		g.setColor(Color.darkGray);
		// shadow
		g.drawLine(w - 1, h - 1, w - 1, 0); // right vertical
		g.drawLine(w - 1, h - 1, 0, h - 1); // lower horizontal

		// The highlight is drawn after the shadow, so the top-right and bottom-left corner pixels
		// end up white.
		g.setColor(Color.white);
		// high-light
		g.drawLine(0, 0, w, 0);
		g.drawLine(0, 0, 0, h);
		
		g.translate(-x, -y);
	}
}
