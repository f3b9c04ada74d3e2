/*
 * Pairs a wrapped pattern with a fixed list of cases, answers case queries by delegating to the
 * CaseList, and builds StaticCaseValue objects around the wrapped pattern's values. A value is
 * accepted only if the list holds a case for it, and its description comes from the matching case.
 */
package lt.selmera.forms.pattern;

import lt.selmera.forms.pattern.CaseList.Case;

/** Used for static case lists */

public class StaticCasePattern extends CasePattern
{
	// ---------- Members ----------

	protected CaseList caseList;

	// ---------- Constructors ----------

	public StaticCasePattern(Pattern pattern, CaseList list)
	{
		super(pattern);
		this.caseList = list;
	}
	public StaticCasePattern(Pattern pattern, Case[] cases)
	{
		this(pattern, new StaticCaseList(cases));
	}

	// ---------- Message handlers ----------

	public Case[] cases()
	{
		return caseList.cases();
	}
	public Case caseWithValue(Object value)
	{
		return caseList.caseWithValue(value);
	}
	public String[] descriptions()
	{
		return caseList.descriptions();
	}
	public Object[] values()
	{
		return caseList.values();
	}

	// ---------- Utility methods ----------

	public Pattern.Value buildValue(Pattern.Value shadowValue)
	{
		return new StaticCaseValue(shadowValue);
	}

	// ---------- Private ----------

	public class StaticCaseValue extends CaseValue
	{
		// ---------- Constructor ----------

		StaticCaseValue(Pattern.Value shadowValue)
		{
			super(StaticCasePattern.this, shadowValue);
		}

		// ---------- Message handlers ----------

		public Object value() throws PatternException
		{
			// The wrapped value is returned as it is; the list is consulted only to reject a value
			// that has no matching case.
			Object mappedValue = wrappedValue.value();

				// Verify that the mapped value exists in the list

			if (caseWithValue(mappedValue) == null) throw new PatternException("Invalid case value");
			return mappedValue;
		}
		public boolean isAcceptable()
		{
			return true;
		}
		public Case[] cases()
		{
			return StaticCasePattern.this.cases();
		}

		// ---------- Overrides ----------

		public String description()
		{
			try
			{
				// Any failure to get a value, including a value missing from the list, is reported
				// as a null description.
				Case aCase = caseWithValue(value());
				if (aCase != null) return aCase.description();
			}
			catch (PatternException e)
			{
			}
			return null;
		}
	}
}
