/*
 * Exposes one element of a caller-supplied array as a property: get reads the slot, and set writes
 * it and then notifies observers. The array is held by reference, so writes made from outside skip
 * notification.
 */
package lt.selmera.forms.property;

public class ArrayElementProvider extends SimplePropertyNotifier implements
		PropertyProvider
{
	// ---------- Members ----------

	private Object[] array;
	private int index;

	// ---------- Constructor ----------

	public ArrayElementProvider(Object[] array, int index)
	{
		this.array = array;
		this.index = index;
	}

	// ---------- PropertyProvider ----------

	public Object get()
	{
		return array[index];
	}
	public void set(Object value) throws InvalidPropertyException
	{
		array[index] = value;
		refresh();
	}
}
