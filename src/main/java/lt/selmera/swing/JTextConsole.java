/*
 * A scrollable console component that keeps a fixed number of text lines, where the last array
 * slot is the line currently being written. appendText goes through the incoming characters one by
 * one. A newline shifts every line up one slot and opens an empty last line, a tab adds four
 * spaces, a carriage return is dropped, and any other character is added to the last line. After
 * each change to the array the TextPainter is rebuilt over it, and paintComponent draws through
 * that painter. The preferred size, taken from the widest line and the line count, decides whether
 * the component stretches to fill a JViewport or scrolls.
 */
package lt.selmera.swing;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.PrintWriter;

import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import lt.selmera.util.TextPainter;

//
// TextConsole
//

public class JTextConsole
    extends JComponent
    implements Scrollable
{
    /**
     * Replaced whenever the line array changes, so that paintComponent always draws the current
     * lines.
     */
    protected TextPainter painter;
    /**
     * Number of lines kept; after setMaxLogLength it equals text.length.
     */
    protected int maxLogLength = 0;
    protected String[] text = new String[0];

    public void scrollToBottom()
    {
        // A 1x1 rectangle on the last pixel row, passed to the ancestors so an enclosing scroller
        // can bring the bottom into view.
        scrollRectToVisible(new Rectangle(0, getHeight() - 1, 1, 1));
    }

    public JTextConsole()
    {
        // maxLogLength is still 0 here, so no old lines are copied; only the last slot is set to
        // an empty string and the others stay null.
        setMaxLogLength(50);
        setOpaque(true);

        SwingUtilities.invokeLater(new TextConsoleScroller(this));
    }

    public PrintWriter writer()
    {
        return new PrintWriter(new TextConsoleWriter(this));
    }

    public synchronized void setMaxLogLength(int length)
    {
        String[] newtext = new String[length];
        // Old lines that survive. Shrinking from 50 to 10 copies old slots 40..49 into new slots
        // 0..9, and growing from 10 to 50 copies old slots 0..9 into new slots 40..49, leaving
        // slots 0..39 null.
        int commonlength = Math.min(length, maxLogLength);
        // keep the most recent lines that fit into the new buffer
        for(int i = length - 1, j = maxLogLength - 1; j >= maxLogLength - commonlength; i--, j--)
             newtext[i] = this.text[j];
        // The current line must be non-null because appendText concatenates onto it. A length of 0
        // throws an index exception here, and a negative length fails earlier at the array
        // allocation.
        if(newtext[length - 1] == null)
            newtext[length - 1] = new String();
        maxLogLength = length;
        this.text = newtext;
        this.painter = new TextPainter(this.text);
        // The preferred height depends on the line count, so the layout has to be redone.
        revalidate();
    }

    public synchronized void appendText(String text)
    {
        for(int i = 0; i < text.length(); i++)
        {
            switch(text.charAt(i))
            {
            case '\n':
                scrollTextUp();
                break;
            // Always four spaces, with no alignment to tab stops.
            case '\t':
                this.text[maxLogLength - 1] = new StringBuffer().append(this.text[maxLogLength - 1]).append("    ").toString();
                break;
            default:
                this.text[maxLogLength - 1] = new StringBuffer().append(this.text[maxLogLength - 1]).append(text.charAt(i)).toString();
                break;

            // Carriage returns are ignored, so CRLF input produces the same lines as LF input.
            case '\r':
                break;
            }
        }

        this.painter = new TextPainter(this.text);
    }

    protected synchronized void scrollTextUp()
    {
        // Moves slot i to slot i-1 for i from 1 to maxLogLength-1, so slot 0 is dropped. For
        // example, [a, b, c] becomes [b, c, ""].
        int i = 1;
        do
        {
            if(i < maxLogLength)
                this.text[i - 1] = this.text[i];
            else
                break;
            i++;
        } while(true);
        this.text[maxLogLength - 1] = "";
        repaint();
    }

    public Dimension getPreferredScrollableViewportSize()
    {
        return getPreferredSize();
    }

    public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction)
    {
        Font font = getFont();
        // One scroll step is the font's point size, or 1 pixel when no font is set.
        return font != null ? font.getSize() : 1;
    }

    public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction)
    {
        // A block step is one visible page.
        return orientation == SwingConstants.HORIZONTAL ? visibleRect.width : visibleRect.height;
    }

    public boolean getScrollableTracksViewportWidth()
    {
        // The component stretches to the viewport width only when the viewport is wider than the
        // text, so narrower viewports get a horizontal scrollbar.
        if(getParent() instanceof JViewport)
            return ((JViewport)getParent()).getWidth() > getPreferredSize().width;
        else
            return false;
    }

    public boolean getScrollableTracksViewportHeight()
    {
        if(getParent() instanceof JViewport)
            return ((JViewport)getParent()).getHeight() > getPreferredSize().height;
        else
            return false;
    }

    public synchronized Dimension getPreferredSize()
    {
        // The metrics come from an off-screen image, so the size can be measured before the
        // component is shown.
        FontMetrics fm = (new BufferedImage(1, 1, BufferedImage.TYPE_BYTE_GRAY)).createGraphics().getFontMetrics(getFont());
        int w = 0;
        for(int i = 0; i < text.length; i++)
            if(text[i] != null)
                w = Math.max(w, fm.stringWidth(text[i]));

        // One ascent is added to the width as a margin. The height is (lines - 1) full line
        // heights plus two ascents; with 50 lines, a height of 15 and an ascent of 12 this gives
        // 49*15 + 24 = 759.
        return new Dimension(w + fm.getAscent(), (text.length - 1) * fm.getHeight() + fm.getAscent() * 2);
    }

    public void paintComponent(Graphics gfx)
    {
        if(isOpaque())
        {
            gfx.setColor(getBackground());
            gfx.fillRect(0, 0, getWidth(), getHeight());
        }
        // getBounds is in parent coordinates, so x and y are cleared to get a rectangle of the
        // same size at the component's own origin.
        Rectangle r = getBounds();
        r.y = 0;
        r.x = 0;
        gfx.setColor(getForeground());
        painter.paint(gfx, r);
    }
}
