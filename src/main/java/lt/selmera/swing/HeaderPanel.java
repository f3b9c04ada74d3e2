/*
 * Header panel with JPanel's default layout. Before each paint it pulls its colours and font from
 * the calendar field's "header" style, falling back to the active internal-frame title colours and
 * the current font.
 */
package lt.selmera.swing;

import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.UIManager;

@SuppressWarnings("serial")
class HeaderPanel extends JPanel {
	private final JCalendarField calendarField;
	
	HeaderPanel(JCalendarField field) {
		calendarField = field;
	}
	
	@Override
    public void paint(Graphics g) {
		
        // A null style entry keeps the look-and-feel default, so an unstyled header still matches
        // title bars.
        setForeground(calendarField.style.getForeground("header") == null ? UIManager.getColor("InternalFrame.activeTitleForeground") : 
    		calendarField.style.getForeground("header"));
        setBackground(calendarField.style.getBackground("header") == null ? UIManager.getColor("InternalFrame.activeTitleBackground") : 
    		calendarField.style.getBackground("header"));
        setFont(calendarField.style.getFont("header") == null ? getFont() : 
    		calendarField.style.getFont("header")); 
    	
        super.paint(g);
    }

}
