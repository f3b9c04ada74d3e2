/*
 * On each action event, repaints the caret only if caretVisible is false, then sets caretVisible
 * to false either way.
 */
package lt.selmera.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FlagResetActionListener implements ActionListener {

	private final TextCaretComponent owner;

    FlagResetActionListener(TextCaretComponent owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		if(!owner.caretVisible)
		{
			owner.repaintCaret();
		}
		owner.caretVisible = false;		
	}
}
