/*
 * Turns an index held by the wrapped provider into the matching entry of a values array, and back.
 * For values {"a","b","c"}, an index of 1 reads as "b", and setting "c" stores Integer 2.
 */
package lt.selmera.forms.property;

public class IndexByValueSelector extends SimplePropertyFilter implements PropertyProvider
{
	// ---------- Members ----------

	private PropertyProvider provider;
	private Object[] values;

	// ---------- Constructor ----------

	public IndexByValueSelector(Object[] values, PropertyProvider provider)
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
		Number index = (Number) provider.get();
		if (index != null && values != null)
		{
			int i = index.intValue();
			// An out-of-range index reads as null rather than failing.
			if (i < 0 || i >= values.length) return null;
			return values[i];
		}
		else return null;
	}
	public void set(Object value) throws InvalidPropertyException
	{
		if (value == null || values == null)
		{
			provider.set(null);
			return;
		}
		for (int i = 0; i < values.length; i++)
		{
			// With duplicate entries, the first match wins.
			if (values[i].equals(value))
			{
				provider.set(new Integer(i));
				return;
			}
		}
		throw new InvalidPropertyException("Invalid index");
	}
}
