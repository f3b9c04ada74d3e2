/*
 * Panel with a caller-supplied layout. On every paint it takes the foreground, background and font
 * from the calendar field's "header" style. Any null style value falls back to the look-and-feel's
 * active internal-frame title colours, or to the panel's current font.
 */
package lt.selmera.swing;

import java.awt.Graphics;
import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.UIManager;

@SuppressWarnings("serial")
class HeaderLayoutPanel extends JPanel {
	private final JCalendarField calendarField;
	
	HeaderLayoutPanel(JCalendarField field, LayoutManager manager) {
		super(manager);
		calendarField = field;
	}
	
	@Override
    public void paint(Graphics g) {
        // Because these values are set inside paint, a style change shows on the next repaint
        // without rebuilding the panel.
        setForeground(calendarField.style.getForeground("header") == null ? UIManager.getColor("InternalFrame.activeTitleForeground") : 
    		calendarField.style.getForeground("header"));
        setBackground(calendarField.style.getBackground("header") == null ? UIManager.getColor("InternalFrame.activeTitleBackground") : 
    		calendarField.style.getBackground("header"));
        setFont(calendarField.style.getFont("header") == null ? getFont() : 
    		calendarField.style.getFont("header")); 
        super.paint(g);
    }

}
