package lt.selmera.choice;

/**
* A wrapper class that introduces an expression mediated by some
* other table.
*/

public class TableMatcher extends AbstractPatternWrapper {

	/**
	* The table of choices.
	*/

	protected ChoiceSet table;

	/**
	* Create a table matcher, wrapping some other pattern.
	*
	* @param delegate the pattern matcher to wrap
	* @param table the set of entries that map to the delegate
	*/

	public TableMatcher(ChoiceSelector delegate, ChoiceSet table) {
		super(delegate);
		this.table = table;
	}

	/**
	* Create a table matcher, wrapping some other pattern.
	*
	* @param delegate the pattern matcher to wrap
	* @param table the set of entries that map to the delegate
	*/

	public TableMatcher(ChoiceSelector delegate, Choice[] table) {
		this(delegate, new ArrayChoiceSet(table));
	}

	/**
	* Get the describing Choice list used to map its
	* entries to values that match the delegate's pattern.
	* @return the array of choices
	*/

	public Choice[] getEntries() {
		return table.getChoices();
	}

	/**
	* Return the matching Choice.
	*/

	public Choice lookup(Object value) {
		return table.findChoice(value);
	}

	/**
	* Get the accepted entry labels.
	* @see #lookup(Object)
	*/

	public String[] getKeys() {
		return table.getLabels();
	}

	/**
	* Get the accepted entry values.
	*/

	public Object[] getValues() {
		return table.getValues();
	}

	/**
	* Place the delegate's selection into a cursor that maps it
	* through the table.
	*
	* @param tc the delegate's selection in its pattern notation.
	*/

	public TextCursor wrap(TextCursor tc) {
		return new ValueText(this, tc);
	}
}
