/*
 * Handles key releases for a KeyHandlingPopup. F4 always toggles the popup. Alt with Up or Down
 * also toggles it. Any other Alt combination is swallowed, except releasing Alt alone, which falls
 * through. The base InvocationKeyHandler only ever sees keys for a non-editable combo box whose
 * popup is visible.
 */
package lt.selmera.swing;

import java.awt.event.KeyEvent;

import javax.swing.plaf.basic.BasicComboPopup;

/**
 * <tt>InvocationKeyHandler</tt> extension toggling a {@link KeyHandlingPopup} on F4 and Alt+arrow keys
 * <i>Overrides</i> the basic {@link javax.swing.plaf.basic.BasicComboPopup.InvocationKeyHandler InvocationKeyHandler}
 */
public class FieldKeyHandler extends BasicComboPopup.InvocationKeyHandler {
	private final KeyHandlingPopup popup;

	protected FieldKeyHandler(final KeyHandlingPopup p) {
		p.super();
		this.popup = p;
	}

	public void keyReleased(final KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_F4) {
			if (popup.isVisible()) {
				this.popup.hide();
			} else {
				this.popup.show();
			}
			return;
		}
		// For the release of Alt itself, the key code is VK_ALT, so the event skips this branch
		// and continues below.
		if (e.isAltDown()) {
			if (e.getKeyCode() != KeyEvent.VK_ALT) {
				if (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) {
					if (this.popup.isVisible()) {
						this.popup.hide();
					} else {
						this.popup.show();
					}
				}
				return;
			}
		}
		// In an editable box, Up or Down opens a hidden popup, but never closes a visible one.
		if (KeyHandlingPopup.getComboBox(this.popup).isEditable()) {
			if (!this.popup.isVisible()) {
				if (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) {
					this.popup.show();
					return;
				}
			}
		}
		// This returns the same comboBox as the check above, so editable boxes always stop here.
		if (KeyHandlingPopup.getPopupComboBox(this.popup).isEditable()) {
			return;
		}
		if (!this.popup.isVisible()) {
			return;
		}
		super.keyReleased(e);
	}

}
