/*
 * Adapts a JDateField into a table cell editor for Date values. The table hands the cell's value
 * to the field and reads the edited Date back through getCellEditorValue. Stop and cancel are
 * announced to the registered CellEditorListeners. The field gets a listener built with this
 * editor, and its popup calendar acts on a single click.
 */
package lt.selmera.swing;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

import lt.selmera.util.DefaultListenerList;

public class JDateCellEditor implements TableCellEditor {
    /**
     * One ChangeEvent is reused for every notification, because its source is always this editor.
     */
    private transient ChangeEvent changeEvent = new ChangeEvent(this);
    private DefaultListenerList listeners = new DefaultListenerList(new CellEditorListener[0]);
    private JDateField dateField;

    public JDateCellEditor() {
        this(new JDateField());
    }

    public JDateCellEditor(JDateField dateField) {
        this.dateField = dateField;
        this.dateField.getPopupCalendar().setActionMouseClickCount(1); // 1 click action
        this.dateField.addActionListener(new DateCellEditorStopListener(this));
    }

    public Object getCellEditorValue() {
        return dateField.getDate();
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        dateField.updateDateComboBoxUI();
        dateField.setDate((Date) value);
        return dateField;
    }

    @Override
    public boolean shouldSelectCell(EventObject event) {
        // A mouse drag returns false so that the table does not select the cell; every other event
        // selects it.
        if (event instanceof MouseEvent) {
            return (((MouseEvent) event).getID() != MouseEvent.MOUSE_DRAGGED);
        }
        return true;
    }

    @Override
    public boolean isCellEditable(EventObject event) {
        // A mouse starts editing only on a double click; keyboard and other non-mouse events start
        // it at once.
        if (event instanceof MouseEvent) {
            return ((MouseEvent) event).getClickCount() >= 2;
        }
        return true;
    }

    @Override
    public boolean stopCellEditing() {
        // The edit is never rejected: listeners are notified and true is returned whatever the
        // field holds.
        fireEditingStopped();
        return true;
    }

    @Override
    public void cancelCellEditing() {
        fireEditingCanceled();
    }

    @Override
    public void addCellEditorListener(CellEditorListener listener) {
        listeners.addListener(listener);
    }

    @Override
    public void removeCellEditorListener(CellEditorListener listener) {
        listeners.removeListener(listener);
    }

    protected void fireEditingStopped() {
        CellEditorListener[] list = (CellEditorListener[]) listeners.getListeners();
        for (int i = 0; i < list.length; i++) {
            list[i].editingStopped(changeEvent);
        }
    }

    protected void fireEditingCanceled() {
        CellEditorListener[] list = (CellEditorListener[]) listeners.getListeners();
        for (int i = 0; i < list.length; i++) {
            list[i].editingCanceled(changeEvent);
        }
    }
}
