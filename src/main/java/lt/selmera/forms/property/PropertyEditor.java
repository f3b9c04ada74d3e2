/*
 * Declares what an in-place property editor offers: its component, setup and key dispatch, value
 * acceptance, sizing, and listeners told when editing completes or is canceled. Because it is a
 * PropertyObserver, an editor also receives refreshes from the notifiers it observes.
 */
package lt.selmera.forms.property;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;

/** Property editor interface */

public interface PropertyEditor extends PropertyObserver
{
	public void addListener(Listener listener);
	public void removeListener(Listener listener);
	public void setEmpty();
	public Component component();
	public void startEditor();
	public void closeEditor();
	public void setupEditor();
	public void dispatchKeyEvent(KeyEvent evt);
	public void acceptValue();
	public Dimension preferredSize(Dimension defaultSize);

	// ---------- Listener ----------

	public interface Listener
	{
		public void editingComplete(PropertyEditor editor);
		public void editingCanceled(PropertyEditor editor);
	}
}
