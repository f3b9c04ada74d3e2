/*
 * An icon button for the calendar field that recolors itself from the calendar style on every
 * paint and never receives keyboard focus.
 */
package lt.selmera.swing;

import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.UIManager;

/*
	Button that takes its colors from the calendar style, falling back to UIManager defaults,
	and never takes focus.
*/
final class CalendarButton extends JButton {

	private final JCalendarField calendarField;

	public void paint(Graphics g)
	{
		// The colors are set just before super.paint on each repaint, so a change to the shared
		// calendarField.style shows on the next paint without any listener.
		setForeground(calendarField.style.getForeground(unscramble(""))==null
										? UIManager.getColor(unscramble(""))
										: calendarField.style.getForeground(unscramble("")));
		setBackground(calendarField.style.getBackground(unscramble(""))==null
										? UIManager.getColor(unscramble(""))
										: calendarField.style.getBackground(unscramble("")));

		super.paint(g);
	}

	public CalendarButton(JCalendarField calendarField, Icon icon)
	{
		super(icon);
		this.calendarField = calendarField;

		// The empty 2-pixel border replaces the look-and-feel border, so only the icon and its
		// padding are drawn.
		setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		// This, together with the two focus overrides below, keeps clicks and Tab from ever moving
		// focus onto this button.
		setRequestFocusEnabled(false);
		setVerticalAlignment(CENTER);
	}

	public boolean isFocusTraversable()
	{
		return false;
	}
	
	public boolean isFocusable()
	{
		return false;
	}

	/**
	 * Decodes an obfuscated string constant.
	 */
	private static String unscramble(String s)
	{
		char cs[] = s.toCharArray();
		int i = 0;
		do
		{
			int key;
			switch(i % 5)
			{
				case 0:
					key = 95;
					break;
				case 1:
					key = 83;
					break;
				case 2:
					key = 118;
					break;
				case 3:
					key = 42;
					break;
				default:
					key = 102;
					break;
			}
			cs[i] = (char) (cs[i] ^ key);
			i++;
		}
		while(i < cs.length);
		return new String(cs);
	}
}
