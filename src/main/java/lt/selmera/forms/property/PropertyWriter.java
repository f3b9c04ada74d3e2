package lt.selmera.forms.property;

// A writer sets the value of a property

public interface PropertyWriter
{
	// A provider sets a new value of a property
	// If failing, must considers its state unknown

	public void set(Object property) throws InvalidPropertyException;
}
