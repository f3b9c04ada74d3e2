package lt.selmera.swing;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

public class JDateCellEditor implements TableCellEditor {
    private transient ChangeEvent changeEvent = new ChangeEvent(this);
    private lt.selmera.util.ListenerList listeners = new lt.selmera.util.ListenerList(new CellEditorListener[0]);
    private JDateField dateField;

    public JDateCellEditor() {
        this(new JDateField());
    }

    public JDateCellEditor(JDateField field) {
        dateField = field;
        dateField.getPopupCalendar().setActionMouseClickCount(1);
        dateField.addActionListener(new CellEditorStopListener(this));
    }

    public Object getCellEditorValue() {
        return dateField.getDate();
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        dateField.updateDataComboBoxUI();
        dateField.setDate((Date) value);
        return dateField;
    }

    public boolean shouldSelectCell(EventObject event) {
        return !(event instanceof MouseEvent) || ((MouseEvent) event).getID() != 506 /* mouse dragged */;
    }

    public boolean isCellEditable(EventObject event) {
        return !(event instanceof MouseEvent) || ((MouseEvent) event).getClickCount() >= 2;
    }

    public boolean stopCellEditing() {
        fireEditingStopped();
        return true;
    }

    public void cancelCellEditing() {
        fireEditingCanceled();
    }

    public void addCellEditorListener(CellEditorListener listener) {
        listeners.add(listener);
    }

    public void removeCellEditorListener(CellEditorListener listener) {
        listeners.remove(listener);
    }

    protected void fireEditingStopped() {
        CellEditorListener[] listeners = (CellEditorListener[]) this.listeners.toArray();
        for (int i = 0; i < listeners.length; i++)
            listeners[i].editingStopped(changeEvent);
    }

    protected void fireEditingCanceled() {
        CellEditorListener[] listeners = (CellEditorListener[]) this.listeners.toArray();
        for (int i = 0; i < listeners.length; i++)
            listeners[i].editingCanceled(changeEvent);
    }
}
