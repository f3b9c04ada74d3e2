package lt.selmera.swing;

import java.awt.event.KeyEvent;

import javax.swing.plaf.basic.BasicComboPopup;

/**
 * <tt>InvocationKeyHandler</tt> extension showing an {@link InteractivePopup} on arrow keys
 * <i>Overrides</i> the basic {@link javax.swing.plaf.basic.BasicComboPopup.InvocationKeyHandler InvocationKeyHandler}
 */
public class PopupKeyHandler extends BasicComboPopup.InvocationKeyHandler {
	private final InteractivePopup popup;

	/**
	 * Creates a handler for a popup
	 * @param p a popup to supply
	 */
	public PopupKeyHandler(final InteractivePopup p) {
		p.super();
		this.popup = p;
	}

	public void keyReleased(final KeyEvent e) {
		if (!popup.dateCombo.isEditable()) {
			if (e.getKeyCode() == KeyEvent.VK_DOWN) {
				if (!popup.isVisible()) {
					popup.show();
				}
				return;
			}
			super.keyReleased(e);
			return;
		}
		if (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) {
			if (!popup.isVisible()) {
				popup.show();
			}
		}
	}
}
