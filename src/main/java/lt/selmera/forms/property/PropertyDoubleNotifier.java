/*
 * Combines two notifiers into one. It subscribes to both when its first observer arrives and
 * unsubscribes when the last one leaves, and it relays a refresh from either notifier to its
 * observers.
 */
package lt.selmera.forms.property;

public class PropertyDoubleNotifier extends AbstractPropertyFilter
{
	// ---------- Members ----------

	private PropertyNotifier first, second;

	// ---------- Constructor ----------

	public PropertyDoubleNotifier(PropertyNotifier first, PropertyNotifier second)
	{
		this.first = first;
		this.second = second;
	}

	// ---------- Overrides ----------

	public void removeObserver(PropertyObserver observer)
	{
		super.removeObserver(observer);
		if (observerCount() == 0)
		{
			first.removeObserver(this);
			second.removeObserver(this);
		}
	}
	public void addObserver(PropertyObserver observer)
	{
		if (observerCount() == 0)
		{
			first.addObserver(this);
			second.addObserver(this);
		}
		super.addObserver(observer);
	}
}
