/*
 * Holds a single value in memory as a readable property; setValue replaces it without notifying
 * observers.
 */
package lt.selmera.forms.property;

public class ConstReader extends SimplePropertyNotifier implements PropertyReader
{
	// ---------- Members ----------

	private Object value;

	// ---------- Constructor ----------

	public ConstReader(Object value)
	{
		this.value = value;
	}

	// ---------- PropertyReader ----------

	public void setValue(Object property)
	{
		value = property;
	}
	public Object get()
	{
		return value;
	}
}
