/*
 * Merges refreshes from a changing set of notifiers and subscribes to them only while it has
 * observers of its own. The first observer attaches it to every notifier, and removing the last
 * observer detaches it.
 */
package lt.selmera.forms.property;

import java.util.Vector;

public class MultiPropertyNotifier extends AbstractPropertyFilter
{
	// ---------- Members ----------

	private Vector notifiers = new Vector();

	// ---------- Public methods ----------

	public void startObserving(PropertyNotifier notifier)
	{
		notifiers.addElement(notifier);
		// If nobody observes yet, the next first addObserver attaches this notifier instead.
		if (observerCount() != 0) notifier.addObserver(this);
	}
	public void stopObserving(PropertyNotifier notifier)
	{
		notifiers.removeElement(notifier);
		if (observerCount() != 0) notifier.removeObserver(this);
	}

	// ---------- Overrides ----------

	public void removeObserver(PropertyObserver observer)
	{
		super.removeObserver(observer);
		if (observerCount() == 0)
			for (int i = notifiers.size()-1; i>= 0; --i)
				((PropertyNotifier) notifiers.elementAt(i)).removeObserver(this);
	}
	public void addObserver(PropertyObserver observer)
	{
		if (observerCount() == 0)
			for (int i = notifiers.size()-1; i>= 0; --i)
				((PropertyNotifier) notifiers.elementAt(i)).addObserver(this);
		super.addObserver(observer);
	}
}
