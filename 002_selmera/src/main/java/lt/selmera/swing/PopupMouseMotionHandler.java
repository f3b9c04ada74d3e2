package lt.selmera.swing;

import java.awt.event.MouseMotionAdapter;

/**
 * Overrides no method, so every mouse motion event is ignored.
 */
class PopupMouseMotionHandler extends MouseMotionAdapter {

	private final JDateField$DateMotifComboBoxUI$DateMotifComboPopup popup;
	
	PopupMouseMotionHandler(JDateField$DateMotifComboBoxUI$DateMotifComboPopup comboPopup) {
		popup = comboPopup;
	}
	
}
