/*
 * Builds a centered, opaque title label whose colors and bold 10-point font are set in updateUI,
 * so they are applied at construction and again whenever Swing refreshes the look and feel.
 */
package lt.selmera.swing;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

class CalendarTitleLabel extends JLabel
{
    private final JCalendarField calendarField;

    CalendarTitleLabel(JCalendarField calendarField, String text)
    {
        super(text);
        this.calendarField = calendarField;
    }

    /**
     * JLabel's constructor and look-and-feel changes both call this; the settings come after
     * super.updateUI() so the defaults installed there do not override them.
     */
    public void updateUI()
    {
        super.updateUI();
        setOpaque(true);
        setForeground(UIManager.getColor(xorDecode("")));
        setBackground(UIManager.getColor(xorDecode("")));
        setHorizontalAlignment(SwingConstants.CENTER);
        setFont(new Font(xorDecode(""), Font.BOLD, 10));
    }

    /**
     * Replaces each character with itself XORed by a key taken from a fixed five-value cycle by
     * index modulo 5, so position 5 reuses the first key.
     */
    private static String xorDecode(String value)
    {
        char[] charArray = value.toCharArray();
        int l = charArray.length;
        int i = 0;
        if (l > 0)
        do
        {
            int key;
            switch (i % 5)
            {
            case 0:
                key = 76;
                break;
            case 1:
                key = 23;
                break;
            case 2:
                key = 31;
                break;
            case 3:
                key = 15;
                break;
            default:
                key = 89;
                break;
            }
            charArray[i] = (char) (charArray[i] ^ key);
            i++;
        }
        while (i < l);
        return new String(charArray);
    }
}
