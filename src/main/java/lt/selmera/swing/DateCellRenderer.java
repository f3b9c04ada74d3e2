/*
 * Renders the combo box cell of a date field. It shows the popup calendar's date through the given
 * format, and it swaps the enclosing popup's content for that calendar. The preferred size is
 * measured from a wide sample date, with the current text saved and restored around the
 * measurement. When the combo box is editable, the renderer asks for no space and paints the
 * editor beneath its own label.
 */
package lt.selmera.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

@SuppressWarnings("serial")
final class DateCellRenderer extends JLabel implements ListCellRenderer {

    /**
     * The same format serves both the size measurement and the shown text, so the measured width
     * fits the dates actually displayed.
     */
    protected DateFormat    format;
    private Dimension       cachedSize;
    private final JDateField dateField;

    public DateCellRenderer(final JDateField dateField, final DateFormat dateFormat) {
        this.dateField = dateField;
        this.format = dateFormat;
        setOpaque(true);
    }

    @Override
    public Dimension getPreferredSize() {
    	// An editable box reports 0 x 0, so the layout gives the renderer no room of its own.
    	if (JDateField.boxOf(dateField).isEditable()) return new Dimension(0, 0);
    	// measure a wide sample date
    	dateField.calendar.set(Calendar.MONTH, Calendar.AUGUST);
        // These calls overwrite the month, day and year of the shared dateField.calendar. Any
        // later reader of that calendar must set its own time first.
        dateField.calendar.set(Calendar.DAY_OF_MONTH, 30);
        dateField.calendar.set(Calendar.YEAR, 2999);
        String s = format.format(dateField.calendar.getTime());
        // The shown text is saved so that measuring the sample does not change what the cell
        // displays; it is put back at the end.
        String savedText = getText();
        setText(s);
        Dimension size = super.getPreferredSize();
        // Example: a label measuring 120 x 16 yields 124 x 18 under most look-and-feels, but 124 x
        // 16 when the look-and-feel ID is "Windows".
        size.width += 4;
        if (!UIManager.getLookAndFeel().getID().equals("Windows")) {
            size.height += 2;
        }
        setText(savedText);
        return size;
    }
    
    @Override
    public void paint(Graphics g) {
    	    	
        // The whole bounds are filled with the background first, and the caller's colour is
        // restored so that super.paint starts from it.
        Rectangle bounds = getBounds();
        Color color = g.getColor();
        g.setColor(getBackground());
        g.fillRect(0, 0, bounds.width, bounds.height);
        g.setColor(color);
    	
        // When the box is editable, the editor paints into the same Graphics before the label is
        // drawn on top.
        if (JDateField.boxOf(dateField).isEditable()) {
            JDateField.editorOf(dateField).paintComponent(g);
        }

        super.paint(g);
    	
    }

    @Override
    public Component getListCellRendererComponent(
                JList list, Object value, int index, boolean isSelected,
                boolean isFocus) {
        JPopupMenu popup = null;
        // Walks up from the list to the nearest JPopupMenu ancestor. Each time a cell is rendered,
        // that popup's content is replaced by the date field's popup calendar.
        for (Component parent = list.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof JPopupMenu || JCalendarField.debugFlag) {
                popup = (JPopupMenu)parent;
                break;
            }
        }
        if (popup != null) {
            popup.removeAll();
            popup.add(JDateField.popupCalendarOf(dateField));
        }
        if (isSelected) {
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());
            if (JCalendarField.debugFlag) {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }
        }
        else {
            // Unselected cells take the list's normal colours.
            setBackground(list.getBackground());
            setForeground(list.getForeground());
        }
        // Index -1 is the combo box's own display area rather than a list row, so that case is
        // painted non-opaque.
        setOpaque(index >= 0);
        setHorizontalAlignment(SwingConstants.CENTER);
        setFont(list.getFont());
        // Text priority is the formatted selected date, then emptyString, then "". When
        // JCalendarField.debugFlag is set, neither early return is taken and the text ends as
        // "".
        Date selectedDate = JDateField.popupCalendarOf(dateField).getDate();
        if (selectedDate != null) {
            setText(format.format(selectedDate));
            if (!JCalendarField.debugFlag) return this;
        }
        if (dateField.emptyString != null) {
            setText(dateField.emptyString);
            if (!JCalendarField.debugFlag) return this;
        }
        setText("");
        return this;
    }
}
