/*
 * A Swing component that draws one or more lines of text through a TextPainter. The alignment is
 * handed straight to the painter, and the component takes its size from whatever minimum the
 * painter reports for the current font.
 */
package lt.selmera.swing;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

import lt.selmera.util.TextPainter;

//
// TextLabel
//

public class JTextLabel
    extends JComponent
{
    public static final int CENTER = 1;
    public static final int LEFT = 2;
    public static final int RIGHT = 3;
    protected TextPainter painter;

    public JTextLabel()
    {
        // The painter's own default text and alignment are used.
        painter = new TextPainter();
    }

    public JTextLabel(int alignment)
    {
        painter = new TextPainter("");
        painter.setHorizontalAlignment(alignment);
    }

    public JTextLabel(String textLines[], int alignment)
    {
        painter = new TextPainter(textLines);
        painter.setHorizontalAlignment(alignment);
    }

    public JTextLabel(String textLines[])
    {
        painter = new TextPainter(textLines);
    }

    public JTextLabel(String text, int alignment)
    {
        painter = new TextPainter(text);
        painter.setHorizontalAlignment(alignment);
    }

    public JTextLabel(String text)
    {
        painter = new TextPainter(text);
    }

    public void setHorizontalAlignment(int alignment)
    {
        painter.setHorizontalAlignment(alignment);
    }

    public void setText(String newtext)
    {
        // The painter keeps the text, so the label has no text state of its own.
        painter.setText(newtext);
        // Schedules a layout, so the new text's size is used, and a repaint to show the new text.
        revalidate();
        repaint();
    }

    public Dimension getMinimumSize()
    {
        // Layouts get the preferred size as the minimum too, so the text area is never shrunk
        // below what the painter asks for.
        return getPreferredSize();
    }

    public Dimension getPreferredSize()
    {
        // The metrics come from a 1x1 off-screen image, so the size can be measured before the
        // label is displayed.
        FontMetrics fm = (new BufferedImage(1, 1, BufferedImage.TYPE_BYTE_GRAY)).createGraphics().getFontMetrics(getFont());
        return painter.getMinimumSize(fm);
    }

    public void paintComponent(Graphics gfx)
    {
        if(isOpaque())
        {
            gfx.setColor(getBackground());
            gfx.fillRect(0, 0, getWidth(), getHeight());
        }
        // getBounds is in parent coordinates; clearing x and y gives the painter a rectangle at
        // the component's own origin.
        Rectangle r = getBounds();
        r.y = 0;
        r.x = 0;
        gfx.setColor(getForeground());
        painter.paint(gfx, r);
    }
}
