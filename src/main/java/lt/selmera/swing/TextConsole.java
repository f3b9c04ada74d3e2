/*
 * Keeps a fixed number of text lines as a scrolling console. Appended text extends the last line,
 * and each newline drops the first line and opens an empty one at the bottom. After changes the
 * lines array is handed to a newly built TextPainter that paints it, while the Scrollable methods
 * size and step the console inside a scroll pane. Methods that change or measure the lines are
 * synchronized on the console.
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

public class TextConsole extends JComponent implements Scrollable
{
    protected TextPainter textModel;

    protected int lineCount = 0;

    protected String[] lines = new String[0];

    /**
     * Asks the enclosing viewport to show a 1x1 rectangle on the bottom pixel row.
     */
    public void scrollToBottom()
    {
        scrollRectToVisible(new Rectangle(0, getHeight() - 1, 1, 1));
    }

    public TextConsole()
    {
        setLineCount(50);
        setOpaque(true);
        // The TaskRunnable is queued to run later on the event dispatch thread.
        SwingUtilities.invokeLater(new TaskRunnable(this));
    }

    public PrintWriter getWriter()
    {
        return new PrintWriter(new RepaintingWriter(this));
    }

    public synchronized void setLineCount(int num)
    {
        String newLines[] = new String[num];
        int old = lineCount;
        // shift lines
        int j = num - 1;
        int i = old - 1;
        while (i >= old - Math.min(num, old))
        {
            newLines[j--] = lines[i--];
        }
        // now assign and revalidate
        if (newLines[num - 1] == null)
        {
            newLines[num - 1] = new String();
        }
        lineCount = num;
        lines = newLines;
        textModel = new TextPainter(lines);
        // Preferred height depends on the line count, so layout is redone.
        revalidate();
    }

    // '\n' scrolls the lines up, '\r' is skipped, anything else is added to the last line
    public synchronized void appendText(String text)
    {
        // Each added character rebuilds the last line as a new string; the text model is rebuilt
        // once after the whole input.
        int index = 0;
        while (index < text.length())
        {
            switch (text.charAt(index))
            {
            case '\r':
                break;
            case '\n':
                removeFirstLine();
                break;
            case '\t':
                lines[lineCount - 1] = new StringBuffer()
                    .append(lines[lineCount - 1]).append(xorDecode(""))
                    .toString();
                break;
            default:
                lines[lineCount - 1] = new StringBuffer()
                    .append(lines[lineCount - 1])
                    .append(text.charAt(index)).toString();
                break;
            }
            index++;
        }
        textModel = new TextPainter(lines);
    }

    /**
     * Shifts every line up one slot and blanks the last, so the three lines [a, b, c] become [b,
     * c, ""].
     */
    protected synchronized void removeFirstLine()
    {
        int i = 1;
        while (i < lineCount)
        {
            lines[i - 1] = lines[i];
            i++;
        }
        lines[lineCount - 1] = "";
        repaint();
    }

    public Dimension getPreferredScrollableViewportSize()
    {
        return getPreferredSize();
    }

    public int getScrollableUnitIncrement(Rectangle visibleRect,
                                          int orientation, int direction)
    {
        Font font = getFont();
        if (font == null)
            return 1;
        return font.getSize();
    }

    public int getScrollableBlockIncrement(Rectangle visibleRect,
                                           int orientation, int direction)
    {
        if (orientation == SwingConstants.HORIZONTAL)
            return visibleRect.width;
        else
            return visibleRect.height;
    }

    public boolean getScrollableTracksViewportWidth()
    {
        // Stretches to fill a viewport wider than its preferred width; otherwise it keeps its
        // width so the scroll pane can scroll it.
        if (this.getParent() instanceof JViewport)
            return ((JViewport) getParent()).getWidth() > getPreferredSize().width;
        return false;
    }

    public boolean getScrollableTracksViewportHeight()
    {
        if (this.getParent() instanceof JViewport)
            return ((JViewport) getParent()).getHeight() > getPreferredSize().height;
        return false;
    }

    public synchronized Dimension getPreferredSize()
    {
        FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_BYTE_GRAY)
            .createGraphics().getFontMetrics(getFont());
        int width = 0;
        int j = 0;
        while (j < lines.length)
        {
            if (lines[j] != null)
                width = Math.max(width, metrics.stringWidth(lines[j]));
            j++;
        }
        // Width is the widest line plus one ascent. Height is lines.length - 1 line heights plus
        // two ascents: 50 lines of height 15 and ascent 12 give 49*15 + 24 = 759.
        return new Dimension(width + metrics.getAscent(),
            (lines.length - 1) * metrics.getHeight() + metrics.getAscent() * 2);
    }

    public void paintComponent(Graphics g)
    {
        if (isOpaque())
        {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        // getBounds is in parent coordinates, so it is moved to the origin to match the
        // component-relative Graphics.
        Rectangle bounds = getBounds();
        bounds.y = 0;
        bounds.x = 0;
        g.setColor(getForeground());
        textModel.paint(g, bounds);
    }

    private static String xorDecode(String value)
    {
        char[] charArray = value.toCharArray();
        int l = charArray.length;
        int i = 0;
        do
        {
            int key;
            switch (i % 5)
            {
            case 0:
                key = 70;
                break;
            case 1:
                key = 109;
                break;
            case 2:
                key = 92;
                break;
            case 3:
                key = 69;
                break;
            default:
                key = 32;
                break;
            }
            charArray[i] = (char) (charArray[i] ^ key);
            i++;
        }
        while (i < l);
        return new String(charArray);
    }
}
