/*
 * Binds a field of a target object as a property through reflection. get reads the field, and set
 * writes it and notifies observers only after the write succeeds.
 */
package lt.selmera.forms.property;

import java.lang.reflect.Field;

public class FieldProvider extends SimplePropertyNotifier implements PropertyProvider
{
	// ---------- Members ----------

	private Object target;
	private Field field;

	// ---------- Constructor ----------

	public FieldProvider(Object target, String name)
	{
		this.target = target;
    try
		{
			// getField finds only public fields, including inherited ones, and a missing field
			// raises an Error at construction.
			field = this.target.getClass().getField(name);
		}
		catch (NoSuchFieldException e)
		{
      throw new Error("Field '" + name + "' does not exist");
		}
	}
	public FieldProvider(Object target, Field field)
	{
		this.target = target;
		this.field = field;
	}

	// ---------- PropertyProvider ----------

	public Object get()
	{
		Object result;
		try
		{
			result = field.get(target);
		}
		catch (Exception e)
		{
			// Any read failure yields null, which cannot be told apart from a field that holds
			// null.
			result = null;
		}
		return result;
	}
	public void set(Object property) throws InvalidPropertyException
	{
		try
		{
			field.set(target, property);
			refresh();
		}
		catch (Exception e)
		{
			throw new InvalidPropertyException("Invalid field: " + e.toString());
		}
	}
}
