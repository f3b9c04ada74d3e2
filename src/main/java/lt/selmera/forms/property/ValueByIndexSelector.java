/*
 * Works as the inverse of IndexByValueSelector: the wrapped provider holds an entry of the values
 * array, and this presents that entry's index. For values {"x","y"}, a stored "y" reads as Integer
 * 1, and setting 0 stores "x".
 */
package lt.selmera.forms.property;

public class ValueByIndexSelector extends SimplePropertyFilter implements PropertyProvider
{
	// ---------- Members ----------

	private PropertyProvider provider;
	private Object[] values;

	// ---------- Constructor ----------

	public ValueByIndexSelector(Object[] values, PropertyProvider provider)
	{
		super(provider);
		this.provider = provider;
		this.values = values;
	}

	// ---------- PropertyProvider ----------

	public void setIndex(Object[] values)
	{
		this.values = values;
	}
	public Object get()
	{
		Object value = provider.get();
		if (value == null || values == null) return null;
		// A value absent from the array reads as null, and duplicates resolve to their first
		// index.
		for (int i = 0; i < values.length; i++)
			if (values[i].equals(value)) return new Integer(i);
		return null;
	}
	public void set(Object value) throws InvalidPropertyException
	{
		Number index = (Number) value;
		if (value == null || values == null)
		{
			provider.set(null);
			return;
		}
		int i = index.intValue();
		// Unlike get in IndexByValueSelector, an out-of-range index fails here instead of being
		// ignored.
		if (i < 0 || i >= values.length)
			throw new InvalidPropertyException("Invalid index");
		provider.set(values[i]);
	}
}
