/*
 * Supplies shared behaviour for property editors: listener registration, completion and
 * cancellation events, and a default setup that shows, validates and focuses the subclass's
 * component. DefaultKeyAdapter and the two actions turn key presses or Swing action events into
 * the same fire calls, so Enter, Escape and any bound action all reach the listeners through one
 * path.
 */
package lt.selmera.forms.property;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractAction;

public abstract class AbstractPropertyEditor implements PropertyEditor
{
	// ---------- Members ----------

	protected Vector editorListeners = new Vector();

	// ---------- PropertyEditor ----------

	public void setEmpty() {}
	public Dimension preferredSize(Dimension size)
	{
		// By default the editor takes whatever size it is offered.
		return size;
	};
	public void setupEditor()
	{
		// The component comes from the subclass, and it is shown and laid out before focus is
		// requested.
		component().setVisible(true);
		component().validate();
		component().requestFocus();
	}
	public void dispatchKeyEvent(KeyEvent evt)
	{
		component().dispatchEvent(evt);
	}

	// ---------- Support methods ----------

	public void fireEditingComplete()
	{
		// Each listener receives this editor, so one listener can serve several editors.
		Enumeration enumeration = editorListeners.elements();
		while (enumeration.hasMoreElements()) ((Listener) enumeration.nextElement()).
				editingComplete(this);
	}
	public void fireEditingCanceled()
	{
		Enumeration enumeration = editorListeners.elements();
		while (enumeration.hasMoreElements()) ((Listener) enumeration.nextElement()).
				editingCanceled(this);
	}
	public void addListener(Listener listener)
	{
		// Duplicates are kept, so a listener added twice is notified twice, in registration order.
		editorListeners.addElement(listener);
	}
	public void removeListener(Listener listener)
	{
		editorListeners.removeElement(listener);
	}

	// ---------- AbstractPropertyEditor.DefaultKeyAdapter ----------

	public static class DefaultKeyAdapter extends KeyAdapter
	{
		// ---------- Members ----------

		final private AbstractPropertyEditor editor;

		// ---------- Constructor ----------

		public DefaultKeyAdapter(AbstractPropertyEditor editor)
		{
			this.editor = editor;
		}

		// ---------- Abstract message receiver ----------

		public void keyPressed(KeyEvent evt)
		{
			// Only Enter and Escape are handled, and other keys are left untouched.
			switch (evt.getKeyCode())
			{
				case KeyEvent.VK_ENTER:

					editor.fireEditingComplete();
					break;

				case KeyEvent.VK_ESCAPE:

					editor.fireEditingCanceled();
					break;
			}
		}
	}

	// ---------- AbstractPropertyEditor.FireCancelAction ----------

	public static class FireCancelAction extends AbstractAction
	{
		// ---------- Members ----------

		final private AbstractPropertyEditor editor;

		// ---------- Constructor ----------

		public FireCancelAction(AbstractPropertyEditor editor)
		{
			this.editor = editor;
		}

		// ---------- Abstract message receiver ----------

		public void actionPerformed(ActionEvent evt)
		{
			editor.fireEditingCanceled();
		}
	}

	// ---------- AbstractPropertyEditor.FireCommitAction ----------

	public static class FireCommitAction extends AbstractAction
	{
		// ---------- Members ----------

		final private AbstractPropertyEditor editor;

		// ---------- Constructor ----------

		public FireCommitAction(AbstractPropertyEditor editor)
		{
			this.editor = editor;
		}

		// ---------- Abstract message receiver ----------

		public void actionPerformed(ActionEvent evt)
		{
			editor.fireEditingComplete();
		}
	}
}
