/*
 * Displays text through a TextPainter, which holds the text and horizontal alignment and does the
 * drawing and measuring. The component only forwards changes, supplies font metrics and fills its
 * background. Its minimum size equals its preferred size, so layouts that honor minimum sizes keep
 * it at its measured size.
 */
package lt.selmera.swing;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

import lt.selmera.util.TextPainter;

public class TextLabel extends JComponent
{
    /**
     * These are alignment codes passed to setHorizontalAlignment and to the constructors that take
     * an alignment.
     */
    public static final int LEFT = 2;

    public static final int CENTER = 1;

    public static final int RIGHT = 3;

    protected TextPainter textModel;

    public TextLabel()
    {
        textModel = new TextPainter();
    }

    public TextLabel(int alignment)
    {
        textModel = new TextPainter("");
        textModel.setHorizontalAlignment(alignment);
    }

    public TextLabel(String[] text, int alignment)
    {
        textModel = new TextPainter(text);
        textModel.setHorizontalAlignment(alignment);
    }

    public TextLabel(String[] text)
    {
        textModel = new TextPainter(text);
    }

    public TextLabel(String text, int alignment)
    {
        textModel = new TextPainter(text);
        textModel.setHorizontalAlignment(alignment);
    }

    public TextLabel(String text)
    {
        textModel = new TextPainter(text);
    }

    public void setHorizontalAlignment(int alignment)
    {
        textModel.setHorizontalAlignment(alignment);
    }

    public void setText(String text)
    {
        textModel.setText(text);
        // New text can change the measured size, so layout is redone before the repaint.
        revalidate();
        repaint();
    }

    public Dimension getMinimumSize()
    {
        return getPreferredSize();
    }

    public Dimension getPreferredSize()
    {
        // Metrics come from a 1x1 offscreen image, so the size can be computed before the label is
        // shown.
        FontMetrics metrics = new BufferedImage(1, 1,
            BufferedImage.TYPE_BYTE_GRAY).createGraphics().getFontMetrics(
            getFont());
        return textModel.getMinimumSize(metrics);
    }

    public void paintComponent(Graphics g)
    {
        if (isOpaque())
        {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        // Bounds are reset to the origin because the Graphics here is relative to the component.
        Rectangle bounds = getBounds();
        bounds.y = 0;
        bounds.x = 0;
        g.setColor(getForeground());
        textModel.paint(g, bounds);
    }
}
