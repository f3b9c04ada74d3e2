/*
 * Ends editing on the given JDateCellEditor each time an action fires, by calling its
 * stopCellEditing method.
 */
package lt.selmera.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DateCellEditorStopListener implements ActionListener
{
    private final JDateCellEditor editor;                                DateCellEditorStopListener(JDateCellEditor editor)
    {
        this.editor = editor;

                   }  public void actionPerformed(ActionEvent e)
    {
        editor.stopCellEditing();

                   }
}
