/*
 * Draws a label whose foreground, background and font are looked up in the calendar field's style
 * on each paint. When the style has no entry, it falls back to look-and-feel colors and the
 * label's current font. Its preferred size is measured from one fixed sample string on an
 * offscreen graphics context, not from the text shown.
 */
package lt.selmera.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;
import javax.swing.UIManager;

class StyledLabel extends JLabel
{
    private final JCalendarField calendarField;

    StyledLabel(JCalendarField calendarField)
    {
        this.calendarField = calendarField;
    }

    /**
     * Because the style is read at paint time, changes to calendarField.style show on the next
     * repaint without a listener; the setters run before super.paint so this pass already uses
     * them.
     */
    public void paint(Graphics graphics)
    {
        Color foreground;
        if (calendarField.style.getForeground(xorDecode("")) == null)
            foreground = UIManager.getColor(xorDecode(""));
        else
            foreground = calendarField.style.getForeground(xorDecode(""));
        setForeground(foreground);

        Color background;
        if (calendarField.style.getBackground(xorDecode("")) == null)
            background = UIManager.getColor(xorDecode(""));
        else
            background = calendarField.style.getBackground(xorDecode(""));
        setBackground(background);

        Font font;
        if (calendarField.style.getFont(xorDecode("")) == null)
            font = getFont();
        else
            font = calendarField.style.getFont(xorDecode(""));
        setFont(font);
        super.paint(graphics);
    }

    /**
     * A 1x1 gray image supplies a Graphics2D for font metrics even before the label is shown;
     * width is the sample string's width and height is one line of the font.
     */
    public Dimension getPreferredSize()
    {
        Graphics2D graphics2D = new BufferedImage(1, 1,
            BufferedImage.TYPE_BYTE_GRAY).createGraphics();
        FontMetrics fontMetrics = graphics2D.getFontMetrics(getFont());
        return new Dimension(
            fontMetrics.stringWidth(xorDecode("")),
            fontMetrics.getHeight());
    }

    /**
     * Applies the same per-character XOR over a five-key cycle chosen by index modulo 5, with this
     * class's own keys.
     */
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
                key = 125;
                break;
            case 1:
                key = 106;
                break;
            case 2:
                key = 123;
                break;
            case 3:
                key = 55;
                break;
            default:
                key = 118;
                break;
            }
            charArray[i] = (char) (charArray[i] ^ key);
            i++;
        }
        while (i < l);
        return new String(charArray);
    }
}
