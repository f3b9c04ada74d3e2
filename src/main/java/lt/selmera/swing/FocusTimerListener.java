/*
 * Starts the owner's blink timer on focus gain and stops it on focus loss. The owner is repainted
 * in both cases, so the change shows without waiting for a tick.
 */
package lt.selmera.swing;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FocusTimerListener implements FocusListener {

    private final TextCaretComponent owner;

    FocusTimerListener(TextCaretComponent owner) {
		this.owner = owner;
	}

	public void focusGained(FocusEvent e) {
		owner.blinkTimer.start();
		owner.repaint();
	}
	
	public void focusLost(FocusEvent e) {
		owner.blinkTimer.stop();
		owner.repaint();
	}

}
