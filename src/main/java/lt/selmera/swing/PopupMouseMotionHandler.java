/*
 * Mouse-motion listener tied to a popup. Each constructor stores its argument, a Motif combo popup
 * or an interactive popup, in one Object field.
 */
package lt.selmera.swing;

import java.awt.event.MouseMotionAdapter;

class PopupMouseMotionHandler extends MouseMotionAdapter {

	private final Object popup;
	
	PopupMouseMotionHandler(DateMotifComboPopup comboPopup) {
		popup = comboPopup;
	}

	PopupMouseMotionHandler(final InteractivePopup popup) {
		this.popup = popup;
	}
	
}
