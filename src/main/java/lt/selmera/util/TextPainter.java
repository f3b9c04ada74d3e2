package lt.selmera.util;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Lays out lines of text and paints them in the Graphics' colour and font, one line under the
 * other. A null line paints as an empty one. The alignment values are JTextLabel's: CENTER 1,
 * LEFT 2, RIGHT 3; LEFT is the default.
 */
public class TextPainter
{
    private String[] lines;
    private int alignment = 2;

    public TextPainter()
    {
        this("");
    }

    public TextPainter(String text)
    {
        setText(text);
    }

    public TextPainter(String[] lines)
    {
        this.lines = lines;
    }

    /**
     * The text is split into lines at each '\n'.
     */
    public void setText(String text)
    {
        lines = text.split("\n", -1);
    }

    public void setHorizontalAlignment(int alignment)
    {
        this.alignment = alignment;
    }

    /**
     * The widest line by the line count.
     */
    public Dimension getMinimumSize(FontMetrics fm)
    {
        int w = 0;
        for (int i = 0; i < lines.length; i++)
            if (lines[i] != null)
                w = Math.max(w, fm.stringWidth(lines[i]));
        return new Dimension(w, lines.length * fm.getHeight());
    }

    public void paint(Graphics gfx, Rectangle r)
    {
        FontMetrics fm = gfx.getFontMetrics();
        int y = r.y + fm.getAscent();
        for (int i = 0; i < lines.length; i++, y += fm.getHeight())
        {
            if (lines[i] == null)
                continue;
            int w = fm.stringWidth(lines[i]);
            int x = alignment == 1 ? r.x + (r.width - w) / 2 : alignment == 3 ? r.x + r.width - w : r.x;
            gfx.drawString(lines[i], x, y);
        }
    }
}
