package lt.selmera.choice;

/**
* A pattern wrapper whose subclasses decide how the delegate's
* selection is wrapped.
*/

public abstract class AbstractPatternWrapper extends PatternWrapper {

	public ChoiceSelector getDelegate() {
		return delegate;
	}

	/**
	* Create a pattern wrapper using the stored delegate pattern
	* to enforce a match.
	*
	* @param delegate the pattern matcher.
	*/

	public AbstractPatternWrapper(ChoiceSelector delegate) {
		super(delegate);
	}

	/**
	* Compare the ChoiceSelector objects.
	* @param obj an object to be compared with this object
	* @return true, iff the obj is exactly same object as the 'this' object
	*/

	public boolean equals(Object obj) {
		return obj == this;
	}

	/**
	* Place the delegate's selection into a cursor that belongs to
	* this selector.
	*
	* @param tc the cursor containing current delegate selection
	*/

	 public abstract TextCursor wrap(TextCursor tc);
}
