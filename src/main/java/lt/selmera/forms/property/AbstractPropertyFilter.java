/*
 * Relays any refresh received from a watched notifier to this filter's own observers.
 */
package lt.selmera.forms.property;

public abstract class AbstractPropertyFilter extends SimplePropertyNotifier implements
		PropertyObserver
{
	public void refreshed(PropertyNotifier notifier)
	{
		refresh();
	}
}
