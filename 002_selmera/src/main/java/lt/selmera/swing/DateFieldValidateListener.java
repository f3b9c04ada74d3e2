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
        dateField.setDate(JDateField.editorOf(dateField).parseDate());
            if (JDateField.editorOf(dateField).parseDate() != null)

                {
            JDateField.assignInvalidDate(dateField, false);
            JDateField.boxOf(dateField).repaint();
                if (JCalendarField.iterationFlag) dateField.handleInvalidDate();

                   }
        else

            {
            dateField.handleInvalidDate();

                   }
        // Action listeners are notified whether or not the text produced a date.
        dateField.fireActionPerformed();

                   }
}
