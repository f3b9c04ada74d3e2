/*
 * On an action, closes the date field's popup and gives focus to its editor, or to the combo box
 * when there is no editor, then fires the field's own action event.
 */
package lt.selmera.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DateFieldCommitListener implements ActionListener
{
    private final JDateField dateField;                                DateFieldCommitListener(JDateField dateField)
    {
        this.dateField = dateField;

                   }  public void actionPerformed(ActionEvent e)
    {
        JDateField.boxOf(dateField).hidePopup();
        if(JDateField.editorOf(dateField) != null)
        {
            JDateField.editorOf(dateField).requestFocus();
                // With debugFlag set, the box takes focus after the editor has it.
                if (JCalendarField.debugFlag) JDateField.boxOf(dateField).requestFocus();

                   }
        else

                {
            JDateField.boxOf(dateField).requestFocus();

                   }
        dateField.fireActionPerformed();

                   }
}
