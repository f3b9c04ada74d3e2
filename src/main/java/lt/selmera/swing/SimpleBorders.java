/*
 * Two flat one-pixel bevel borders that share a single 2-pixel inset on each side. LoweredBorder
 * draws dark gray top and left edges and white bottom and right edges, so the content looks
 * sunken. RaisedBorder swaps the two colors.
 */
package lt.selmera.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

public final class SimpleBorders
{
    static Insets getInsets()
    {
        return SimpleBorders.insets;
    }

    /**
     * Both border classes return this same Insets object, so any change made to it through one
     * border changes the insets reported by every border.
     */
    private static Insets insets = new Insets(2, 2, 2, 2);

    public static class LoweredBorder
        extends AbstractBorder
    {

        public Insets getBorderInsets(Component c)
        {
            return SimpleBorders.getInsets();
        }

        public void paintBorder(Component c, Graphics gfx, int x, int y, int w, int h)
        {
            // Translating lets the lines be drawn in border-local coordinates. The translation is
            // reversed at the end, so the Graphics is handed back with its original origin.
            gfx.translate(x, y);
            gfx.setColor(Color.white);
            // The bottom and right edges are drawn at w-1 and h-1 so that they stay inside the
            // border area.
            gfx.drawLine(w - 1, h - 1, w - 1, 0);
            gfx.drawLine(w - 1, h - 1, 0, h - 1);
            gfx.setColor(Color.darkGray);
            // The top and left lines run to w and h, one pixel past the last column and row.
            gfx.drawLine(0, 0, w, 0);
            gfx.drawLine(0, 0, 0, h);
            gfx.translate(-x, -y);
        }
    }

    public static class RaisedBorder
        extends AbstractBorder
    {
        public Insets getBorderInsets(Component c)
        {
            return SimpleBorders.getInsets();
        }

        public void paintBorder(Component c, Graphics gfx, int x, int y, int w, int h)
        {
            // The same lines as LoweredBorder, with the colors swapped.
            gfx.translate(x, y);
            gfx.setColor(Color.darkGray);
            gfx.drawLine(w - 1, h - 1, w - 1, 0);
            gfx.drawLine(w - 1, h - 1, 0, h - 1);
            gfx.setColor(Color.white);
            gfx.drawLine(0, 0, w, 0);
            gfx.drawLine(0, 0, 0, h);
            gfx.translate(-x, -y);
        }
    }
}
