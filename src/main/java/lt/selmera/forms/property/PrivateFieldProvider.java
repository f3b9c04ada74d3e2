/*
 * Works like FieldProvider but reaches non-public fields by making the declared field accessible.
 */
package lt.selmera.forms.property;

import java.lang.reflect.Field;

public class PrivateFieldProvider extends FieldProvider
{
	public PrivateFieldProvider(Object target, String name)
	{
		super(target, findField(target, name));
	}
	
	private static Field findField(Object target, String name)
	{
		try
		{
			// getDeclaredField searches only the target's own class, not its superclasses.
			Field field = target.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field;
		}
		catch (NoSuchFieldException e)
		{
      throw new Error("Field '" + name + "' does not exist");
		}
	}
}
