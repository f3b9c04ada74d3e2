/*
 * Builds a JCalendarField from the given calendar and format and keeps a reference to the date
 * field that owns it. Both focus queries return false.
 */
package lt.selmera.swing;

import java.text.DateFormat;
import java.util.Calendar;

// calendar field that never takes keyboard focus
@SuppressWarnings("serial")
class NonFocusableCalendarField extends JCalendarField {
	
	private final JDateField dateField;

	NonFocusableCalendarField(JDateField field, Calendar calendar, DateFormat dateFormat) {
		super(calendar, dateFormat);
		dateField = field;
	}
    
    /**
     * Returning false here and in isFocusable keeps focus traversal from stopping on this
     * calendar.
     */
    public boolean isFocusTraversable() {
        return false;
    }
    
    public boolean isFocusable() {
        return false;
    }
	
}
