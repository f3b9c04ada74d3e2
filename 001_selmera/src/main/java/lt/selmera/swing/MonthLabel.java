package lt.selmera.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.text.SimpleDateFormat;

import javax.swing.JLabel;
import javax.swing.UIManager;

class MonthLabel extends JLabel
{
    private final JCalendarField calendarField;

    MonthLabel(JCalendarField calendarField)
    {
        this.calendarField = calendarField;
    }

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

    public Dimension getPreferredSize()
    {
        String[] monthNames = ((SimpleDateFormat) calendarField.dateFormat)
            .getDateFormatSymbols().getMonths();
        int maxWidth = 0;
        FontMetrics metrics = new BufferedImage(1, 1,
            BufferedImage.TYPE_BYTE_GRAY).createGraphics().getFontMetrics(
            getFont());
        int i = 0;
        while (i < monthNames.length)
        {
            maxWidth = Math.max(maxWidth, metrics
                .stringWidth(monthNames[i]));
            i++;
        }
        return new Dimension(maxWidth, metrics.getHeight());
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
                key = 64;
                break;
            case 1:
                key = 18;
                break;
            case 2:
                key = 107;
                break;
            case 3:
                key = 5;
                break;
            default:
                key = 86;
                break;
            }
            charArray[i] = (char) (charArray[i] ^ key);
            i++;
        }
        while (i < l);
        return new String(charArray);
    }
}
