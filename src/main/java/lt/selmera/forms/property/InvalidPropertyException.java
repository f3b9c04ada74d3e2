package lt.selmera.forms.property;

/** Exception used to signal that an operation with a property value was
        not successful */

public class InvalidPropertyException extends Exception
{
	public static boolean flag = false;

	/**
	 * Carries only a message; ShadowValue copies it into a PatternException.
	 */
	public InvalidPropertyException(String message)
	{
		super(message);
	}
}
