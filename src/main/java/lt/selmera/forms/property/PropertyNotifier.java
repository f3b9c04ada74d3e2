package lt.selmera.forms.property;

/**
 * Filters in this package attach to their own sources only while they have at least one observer.
 */
public interface PropertyNotifier
{
	// An observer becomes a user of this notifier and will
	// participate in notification of property value changes

	public void addObserver(PropertyObserver observer);

	// An observer gives up its role as a user notification

	public void removeObserver(PropertyObserver observer);

	// A notifier simply tries to consider its state unknown,
	// and requests its users to refresh their property values

	public void refresh();
}
