/*
 * Ends editing on the owning date cell editor whenever any action event reaches it, whatever its
 * source.
 */
package lt.selmera.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CellEditorStopListener implements ActionListener {
	private final JDateCellEditor owner;

	CellEditorStopListener(JDateCellEditor owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent evt) {
		// End editing on any action
		owner.stopCellEditing();
	}
}
