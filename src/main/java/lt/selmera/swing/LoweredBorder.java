/*
 * A two-pixel border that looks sunken, with dark gray lines on the top and left edges and white
 * lines on the bottom and right.
 */
package lt.selmera.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

public class LoweredBorder extends AbstractBorder
{
	public Insets getBorderInsets(Component c) {
		return DefaultInsets.getInsets();
	}

	public void paintBorder(
		Component c, Graphics g, int x, int y, int w, int h)
	{
		// The translation lets the lines use 0-based coordinates, and the closing translate
		// restores the caller's Graphics offset.
		g.translate(x, y);
		
		g.setColor(Color.white);
		// high-light
		g.drawLine(w - 1, h - 1, w - 1, 0);
		g.drawLine(w - 1, h - 1, 0, h - 1);
		// The shadow is drawn last, so the top-right and bottom-left corner pixels end up dark
		// gray.
		g.setColor(Color.darkGray);
		// shadow
		g.drawLine(0, 0, w, 0);
		g.drawLine(0, 0, 0, h);
		
		g.translate(-x, -y);
	}
}
