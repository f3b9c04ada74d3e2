package lt.selmera.forms.property;

// A reader is a notifier of property value changes

public interface PropertyReader extends PropertyNotifier
{
	// A reader provides the current value of a property

	public Object get();
}
