/*
 * One-element placeholder model whose selection never changes. refresh fires a contents change so
 * the combo box redraws.
 */
package lt.selmera.swing;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

class DummyComboBoxModel extends AbstractListModel implements ComboBoxModel {
	void refresh() {
		fireContentsChanged(this, 0, 1);
	}

	public int getSize() {
		return 1;
	}

	public Object getElementAt(int index) {
		return "DUMMY";
	}

	public Object getSelectedItem() {
		return getElementAt(0);
	}

	public void setSelectedItem(Object element) {}
}
