/*
 * Forwards focus that lands on a date field to its editor, or to the combo box when there is no
 * editor. Losing focus does nothing.
 */
package lt.selmera.swing;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DateFieldFocusHandler extends FocusAdapter {

	private final JDateField dateField;
	
	DateFieldFocusHandler(JDateField field) {
		dateField = field;
	}
    
    @Override
    public void focusGained(final FocusEvent e) {
        // A null editor means the combo box itself is the focus target.
        if (JDateField.editorOf(dateField) != null) {
            JDateField.editorOf(dateField).requestFocus();
        } else {
            JDateField.boxOf(dateField).requestFocus();
        }
    }

    @Override
    public void focusLost(final FocusEvent e) {
    }
	
}
