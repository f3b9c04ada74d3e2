/*
 * Wraps another pattern so that editing goes through the wrapped pattern while values are
 * converted on the way in and out. buildValue formats the initial object with the optional
 * stringer, lets the wrapped pattern build its own value from the result, and wraps that in a
 * ShadowValue. Most editing calls on a ShadowValue delegate to the wrapped value, but value()
 * parses the wrapped text back through the stringer and passes the result to validateValue, which
 * subclasses can override.
 */
package lt.selmera.forms.pattern;

import lt.selmera.forms.property.InvalidPropertyException;
import lt.selmera.forms.stringable.PropertyStringer;

/** A pattern which encapsulates a wrapped pattern */

public class ShadowPattern extends Pattern
{
	// ---------- Members ----------

	protected Pattern pattern;
	protected PropertyStringer stringer;

	// ---------- Constructors ----------

	public ShadowPattern(Pattern pattern, PropertyStringer stringer)
	{
		this.pattern = pattern;
		this.stringer = stringer;
	}
	public ShadowPattern(Pattern pattern)
	{
		this(pattern, null);
	}
	public ShadowPattern()
	{
		this(null);
	}

	public boolean equals(Object other)
	{
		if (other == null) return false;
		if (other == this) return true;
		if (getClass() != other.getClass()) return false;
		ShadowPattern otherPattern = (ShadowPattern) other;
		// Only the wrapped patterns are compared, so two shadows with different stringers are
		// still equal.
		return otherPattern.pattern == null ? pattern == null : otherPattern.pattern.equals(pattern);
	}
	/**
	 * Equal patterns are of the same class; the wrapped patterns hash by identity, so only the
	 * class is hashed.
	 */
	public int hashCode()
	{
		return getClass().hashCode();
	}

	// ---------- Message handlers ----------

	public void setPattern(Pattern pattern)
	{
		this.pattern = pattern;
	}
	public void setStringer(PropertyStringer stringer)
	{
		this.stringer = stringer;
	}
	public int maxLength()
	{
		return pattern.maxLength();
	}
	public Pattern.Value buildValue()
	{
		// The argument is a Pattern.Value, so this call resolves to the protected wrapping
		// overload rather than to buildValue(Object).
		return buildValue(pattern.buildValue());
	}
	public Pattern.Value buildValue(Object initialObject)
			throws PatternException
	{
		Object object = initialObject;
		// A null initial object skips formatting and is passed to the wrapped pattern unchanged,
		// as is every object when no stringer is set.
		if (stringer != null && object != null)
				object = stringer.formatProperty(object);
		return buildValue(pattern.buildValue(object));
	}

	// ---------- Utility methods ----------

	protected Pattern.Value buildValue(Pattern.Value shadowValue)
	{
		return new ShadowValue(this, shadowValue);
	}
	protected Object validateValue(Object value) throws PatternException
	{
		return value;
	}

	// ---------- Private ----------

	public static class ShadowValue extends Value
	{
		// ---------- Members ----------

		Pattern.Value wrappedValue;
		/**
		 * value() reads the owner's stringer at call time, so setStringer also changes how values
		 * that were built earlier are parsed.
		 */
		private final ShadowPattern owner;

		// ---------- Constructor ----------

		ShadowValue(ShadowPattern owner, Pattern.Value shadowValue)
		{
			this.owner = owner;
			wrappedValue = shadowValue;
		}

		// ---------- Message handlers ----------

		public int nextEditablePosition(int pos)
		{
			return wrappedValue.nextEditablePosition(pos);
		}
		public int previousEditablePosition(int pos)
		{
			return wrappedValue.previousEditablePosition(pos);
		}
		public int setCharAt(char c, int pos)
		{
			return wrappedValue.setCharAt(c, pos);
		}
		public Pattern.Value shadowValue()
		{
			return wrappedValue;
		}
		public Object value() throws PatternException
		{
			if (owner.stringer == null)
					return wrappedValue.value();
			// With a stringer set, the wrapped value must yield a String or null.
			String text = (String) wrappedValue.value();
			if (text == null) return null;
			Object value;
			try
			{
				value = owner.stringer.parseProperty(text);
			}
			catch (InvalidPropertyException e)
			{
				// Only the message is carried over into the PatternException.
				throw new PatternException(e.getMessage());
			}
			return owner.validateValue(value);
		}
		public String displayableValue(char undefinedChar)
		{
			return wrappedValue.displayableValue(undefinedChar);
		}
		public String editableValue(char undefinedChar)
		{
			return wrappedValue.editableValue(undefinedChar);
		}
		public boolean isEmpty()
		{
			return wrappedValue.isEmpty();
		}
	}
}
