package lt.selmera.swing;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DateFocusLostHandler extends FocusAdapter {

	private final JDateField dateField;
	
	DateFocusLostHandler(JDateField field) {
		dateField = field;
	}
	 
    @Override
    public void focusLost(final FocusEvent e) {
        // The edited date is committed even when it is null, so handleInvalidDate runs after
        // setDate(null). Only a non-null date clears the invalid flag.
        dateField.setDate(JDateField.editorOf(dateField).getDate());
        if (JDateField.editorOf(dateField).getDate()!= null) {
            dateField.setDate(JDateField.editorOf(dateField).getDate());
            JDateField.storeInvalidDate(dateField, false);
            JDateField.boxOf(dateField).repaint();
        } else {
            dateField.handleInvalidDate();
        }
    }
	
}
