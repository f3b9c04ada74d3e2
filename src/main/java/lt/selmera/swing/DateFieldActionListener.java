/*
 * Commits the date editor's text. It stores a parsed date, or a null date when the text is empty.
 * It then clears the invalid flag or calls handleInvalidDate, and always fires an action event.
 */
package lt.selmera.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DateFieldActionListener implements ActionListener {

    private final JDateField dateField;

    DateFieldActionListener(JDateField dateField) {
		this.dateField = dateField;
	}

	public void actionPerformed(ActionEvent e)
	{
		// Non-empty text that did not parse leaves the stored date unchanged.
		if (JDateField.getEditorFieldOf(dateField).getDate() != null || JDateField.getEditorFieldOf(dateField).getValue().isEmpty())
			dateField.setDate(JDateField.getEditorFieldOf(dateField).getDate());
		
		if(JDateField.getEditorFieldOf(dateField).getDate() != null)
		{
			JDateField.setInvalidDateOf(dateField, false);
			JDateField.getComboBoxOf(dateField).repaint();
		}
		else
		{
			dateField.handleInvalidDate();
		}

		dateField.fireActionPerformed();
	}
}
