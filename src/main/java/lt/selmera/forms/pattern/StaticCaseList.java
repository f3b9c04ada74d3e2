package lt.selmera.forms.pattern;

import java.io.Serializable;

/** A static set of cases */

public class StaticCaseList extends CaseList implements Serializable
{
	// ---------- Members ----------

	protected Case[] cases;

	// ---------- Constructor ----------

	public StaticCaseList(Case[] cases)
	{
		// The array is kept as given, and cases() returns this same array.
		this.cases = cases;
	}

	// ---------- Message handlers ----------

	public Case[] cases()
	{
		return cases;
	}
}
