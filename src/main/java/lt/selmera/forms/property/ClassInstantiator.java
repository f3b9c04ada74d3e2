/*
 * Presents the class of another provider's value as a property, so choosing a class replaces that
 * value with a fresh instance. get reports the current value's class, and set builds a new object
 * through a public constructor matching the stored arguments and hands it to the wrapped provider.
 */
package lt.selmera.forms.property;

import java.lang.reflect.InvocationTargetException;

public class ClassInstantiator extends SimplePropertyFilter implements PropertyProvider
{
	// ---------- Members ----------

	protected PropertyProvider provider;
	private Object[] args;
	private Class instanceClass = null;

	// ---------- Constructor ----------

	public ClassInstantiator(PropertyProvider provider)
	{
		this(provider, null);
	}
	public ClassInstantiator(PropertyProvider provider, Object[] args)
	{
		super(provider);
		this.provider = provider;
		this.args = args;
	}

	// ---------- PropertyProvider ----------

	public Object get()
	{
		Object value = provider.get();
		if (value == null)
		{
			instanceClass = null;
			return null;
		}
		instanceClass = value.getClass();
		return instanceClass;
	}
	public void set(Object property) throws InvalidPropertyException
	{
		Class instClass = (Class) property;
		// Setting the class the provider's value already has does nothing, so the existing instance
		// is kept.
		if (get() == instClass)
			return;
		// A null class clears the wrapped provider's value.
		if (instClass == null)
		{
			instanceClass = null;
			provider.set(null);
			return;
		}
		instanceClass = instClass;
		provider.set(createObjectOf(instClass));
	}
	protected Object createObjectOf(Class aClass) throws InvalidPropertyException
	{
		try
		{
			Class[] argClasses = null;
			// Without arguments, null parameter types select the public no-argument constructor.
			if (args != null)
			{
				argClasses = new Class[args.length];
				for (int i = 0; i < argClasses.length; i++)
					argClasses[i] = (args[i]).getClass();
			}
			// Constructor lookup uses the exact runtime classes of the arguments, so an Integer
			// argument does not match an int or Number parameter.
			return aClass.getConstructor(argClasses).newInstance(args);
		}
		catch (NoSuchMethodException
				| IllegalAccessException
				| InstantiationException
				| InvocationTargetException e)
		{
			// Any construction failure is reported, and set() leaves the provider's object as it is.
			throw new InvalidPropertyException("Cannot instantiate " + aClass.getName());
		}
	}
}
