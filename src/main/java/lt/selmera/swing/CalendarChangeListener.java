/*
 * Copies the popup calendar's date into the date field whenever the calendar changes. It updates
 * the editor text, then notifies date listeners and refreshes the combo model.
 */
package lt.selmera.swing;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class CalendarChangeListener implements ChangeListener {

    private final JDateField dateField;

    CalendarChangeListener(JDateField dateField) {
		this.dateField = dateField;
	}

	public void stateChanged(ChangeEvent e) {
		// disableSync is true only while the field and editor are written. It is reset before
		// listeners are notified.
		dateField.disableSync = true;
		
		JCalendarField calendar = JDateField.getPopupCalendarOf(dateField);
		
		java.util.Date date = calendar.getDate();
		JDateField.setDateOf(dateField, date);
		
		// When there is no editor, the date is still stored, but the editor, invalid flag and
		// combo repaint are left alone.
		if(JDateField.getEditorFieldOf(dateField) != null)
		{
			JDateField.getEditorFieldOf(dateField).setDate(JDateField.getDateOf(dateField));
			JDateField.setInvalidDateOf(dateField, false);
			
			JDateField.getComboBoxOf(dateField).repaint();
		}
		
		dateField.disableSync = false;
		
		dateField.fireDateChanged();
		JDateField.getModelOf(dateField).refresh();
	}

}
