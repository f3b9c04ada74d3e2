/*
 * Puts a JDateCellEditor wrapping a JDateField into a one-cell JTable and checks its editing
 * cycle. A pick in the field's popup calendar ends editing and writes the picked date to the
 * model. A cancel leaves the model as it was, and a listener hears stop, then cancel, in that
 * order.
 */
package lt.selmera.swing;

import static lt.selmera.swing.JCalendarFieldTest.day;
import static lt.selmera.swing.JCalendarFieldTest.press;
import static lt.selmera.swing.JDateFieldTest.newField;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

import org.junit.jupiter.api.Test;

class JDateCellEditorTest
{
    @Test
    void oneClickOnADayStopsEditingWithThatDate()
    {
        JDateCellEditor editor = new JDateCellEditor(newField());
        JTable table = new JTable(new Object[][] {{day(2024, Calendar.MARCH, 1, 0)}}, new Object[] {"date"});
        table.getColumnModel().getColumn(0).setCellEditor(editor);
        List<String> heard = new ArrayList<>();
        editor.addCellEditorListener(new CellEditorListener()
        {
            public void editingStopped(ChangeEvent e)
            {
                heard.add("stopped");
            }

            public void editingCanceled(ChangeEvent e)
            {
                heard.add("canceled");
            }
        });

        assertTrue(table.editCellAt(0, 0));
        JDateField field = (JDateField) table.getEditorComponent();
        // The press alone ends editing; the test calls neither stopCellEditing nor any commit.
        press(field.getPopupCalendar(), day(2024, Calendar.MARCH, 20, 0), 1);
        assertFalse(table.isEditing());
        assertEquals(day(2024, Calendar.MARCH, 20, 0), table.getValueAt(0, 0));
        assertEquals(List.of("stopped"), heard);

        table.editCellAt(0, 0);
        // Cancelling fires only editingCanceled, and the model keeps the March 20 value.
        table.getCellEditor().cancelCellEditing();
        assertEquals(List.of("stopped", "canceled"), heard);
        assertEquals(day(2024, Calendar.MARCH, 20, 0), table.getValueAt(0, 0));

        // Only a two-click press starts editing, so a single click on the cell does not open the
        // editor.
        assertFalse(editor.isCellEditable(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false)));
        assertTrue(editor.isCellEditable(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 2, false)));
    }
}
