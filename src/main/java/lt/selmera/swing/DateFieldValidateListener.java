package lt.selmera.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DateFieldValidateListener implements ActionListener
{
    private final JDateField dateField;                                DateFieldValidateListener(JDateField dateField)
    {
        this.dateField = dateField;

                   }  public void actionPerformed(ActionEvent e)
    {
        // parseDate is called for each use. The field gets the result only when it is a date or
        // the editor is empty, and the branch tests it again. A null result takes the invalid
        // path; text that is not a date keeps the stored date.
        if (JDateField.editorOf(dateField).getDate() != null || JDateField.editorOf(dateField).getValue().isEmpty())
            dateField.setDate(JDateField.editorOf(dateField).getDate());
            if (JDateField.editorOf(dateField).getDate() != null)

                {
            JDateField.storeInvalidDate(dateField, false);
            JDateField.boxOf(dateField).repaint();
                if (JCalendarField.debugFlag) dateField.handleInvalidDate();

                   }
        else

            {
            dateField.handleInvalidDate();

                   }
        // Action listeners are notified whether or not the text produced a date.
        dateField.fireActionPerformed();

                   }
}
