package lt.selmera.swing;

import java.awt.event.MouseMotionAdapter;

class PopupMouseMotionHandler extends MouseMotionAdapter {
	private final InteractivePopup popup;

	PopupMouseMotionHandler(final InteractivePopup popup) {
		this.popup = popup;
	}
}
