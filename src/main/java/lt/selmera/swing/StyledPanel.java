/*
 * Provides a panel with a caller-chosen layout whose foreground, background and font come from the
 * calendar field's style at every paint. When the style returns null, the panel uses look-and-feel
 * colors and its own font instead.
 */
package lt.selmera.swing;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.UIManager;

class StyledPanel extends JPanel
{
    private final JCalendarField calendarField;

    StyledPanel(JCalendarField calendarField, LayoutManager layoutManager)
    {
        super(layoutManager);
        this.calendarField = calendarField;
    }

    /**
     * Colors and font are reapplied before super.paint, so this pass already uses them and any
     * later change to calendarField.style is picked up without a listener.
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
     * XORs each character with one of five keys picked by its index modulo 5; running it twice on
     * a string gives the string back.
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
                key = 55;
                break;
            case 1:
                key = 35;
                break;
            case 2:
                key = 113;
                break;
            case 3:
                key = 22;
                break;
            default:
                key = 44;
                break;
            }
            charArray[i] = (char) (charArray[i] ^ key);
            i++;
        }
        while (i < l);
        return new String(charArray);
    }
}
