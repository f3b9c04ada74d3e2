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
        // parseDate is called twice. The field gets the first result, and the branch tests the
        // second. A null result takes the invalid path.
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
