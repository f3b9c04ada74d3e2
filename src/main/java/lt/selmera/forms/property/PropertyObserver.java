package lt.selmera.forms.property;

/**
 * The source argument tells an observer of several notifiers which one refreshed.
 */
public interface PropertyObserver
{
	// Requests the user of the notifier to
	// refresh his view of the provider's state

	public void refreshed(PropertyNotifier source);
}
