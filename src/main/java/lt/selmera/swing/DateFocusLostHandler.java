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
        // The edited date is committed when it is a date or the editor is empty; text that is not
        // a date keeps the stored date and takes the invalid path. Only a non-null date clears the
        // invalid flag.
        if (JDateField.editorOf(dateField).getDate() != null || JDateField.editorOf(dateField).getValue().isEmpty())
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
