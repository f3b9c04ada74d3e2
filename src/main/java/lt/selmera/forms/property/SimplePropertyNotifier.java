package lt.selmera.forms.property;

import java.util.Vector;

// Generic property value change notifier

public abstract class SimplePropertyNotifier implements PropertyNotifier
{
	// ---------- Members ----------

	private PropertyObserver singleObserver = null;
	/**
	 * A single observer is kept in singleObserver; the Vector is created only when a second
	 * observer arrives.
	 */
	private Vector observers = null;

	// ---------- Protected methods ----------

	protected int observerCount()
	{
		if (observers != null) return observers.size();
		if (singleObserver == null) return 0; else return 1;
	}

	// ---------- PropertyNotifier ----------

	public void removeObserver(PropertyObserver observer)
	{
		// Once created the Vector is never dropped, so singleObserver then stays null and the
		// count comes from the Vector.
		if (observers != null) observers.removeElement(observer);
		if (singleObserver == observer) singleObserver = null;
	}
	public void addObserver(PropertyObserver observer)
	{
		if (observers == null)
		{
			if (singleObserver == null)
			{
				singleObserver = observer; // The simple case
				return;
			}
			observers = new Vector(); // We have to buffer observers
			observers.addElement(singleObserver);
			observers.addElement(observer);
			singleObserver = null;
			return;
		}
		observers.addElement(observer);
	}

	// Property changes in any other objects except our observers
	// do not influence our property value; only we are allowed to
	// notify our observers that our property value has changed

	public void refresh()
	{
		if (observers == null)
		{
			if (singleObserver != null) singleObserver.refreshed(this);
			return;
		}
		// The observers are copied first, so an observer added or removed during notification does
		// not change this round.
		Object[] current = observers.toArray();
		for (int i = 0, n = current.length; i < n; i++)
			 ((PropertyObserver) current[i]).refreshed(this);
	}
}
