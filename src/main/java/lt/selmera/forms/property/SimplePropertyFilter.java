package lt.selmera.forms.property;

// Abstract class for property notifiers which must simply
// forward events received from another property notifier

public abstract class SimplePropertyFilter extends AbstractPropertyFilter
{
	// ---------- Members ----------

	private PropertyNotifier source;

	// ---------- Constructor ----------

	public SimplePropertyFilter(PropertyNotifier source)
	{
		this.source = source;
	}

	// ---------- SimplePropertyNotifier Overrides ----------

	public void removeObserver(PropertyObserver observer)
	{
		super.removeObserver(observer);
		// Once the last observer leaves, the filter unsubscribes so the source no longer holds it.
		if (observerCount() == 0) source.removeObserver(this);
	}
	public void addObserver(PropertyObserver observer)
	{
		// The source is subscribed before the observer is recorded, since the count is zero only
		// then.
		if (observerCount() == 0) source.addObserver(this);
		super.addObserver(observer);
	}
}
