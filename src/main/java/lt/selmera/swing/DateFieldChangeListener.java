/*
 * Copies the popup calendar's date into a JDateField when the popup reports a change. It then
 * updates the editor, clears the invalid-date mark, notifies date listeners and refreshes the
 * model.
 */
package lt.selmera.swing;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class DateFieldChangeListener implements ChangeListener
{
    private final JDateField dateField;                                DateFieldChangeListener(JDateField dateField)
    {
        this.dateField = dateField;

                   }  public void stateChanged(ChangeEvent e)
    {
        // A change that JDateField itself pushes into the popup (disableSync set) is not echoed.
        if (dateField.disableSync) return;
        // While the flag is set, change events raised by the editor update below return early in
        // this listener; the flag is cleared before listeners are notified.
        dateField.disableSync = true;
        JDateField.storeDate(dateField, JDateField.popupCalendarOf(dateField).getDate());
            // With no editor, only the stored date changes before listeners are notified.
            if (JDateField.editorOf(dateField) != null)

                {
            JDateField.editorOf(dateField).setDate(JDateField.dateOf(dateField));
            JDateField.storeInvalidDate(dateField, false);
            JDateField.boxOf(dateField).repaint();

                   }
        dateField.disableSync = false;
        dateField.fireDateChanged();
        JDateField.modelOf(dateField).refresh();

                   }
}
