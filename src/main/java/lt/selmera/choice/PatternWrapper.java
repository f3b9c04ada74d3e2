package lt.selmera.choice;

import lt.selmera.convert.Converter;

/**
* A selector with the ability to translate to and from some
* other system of notation.
*/

public class PatternWrapper extends ChoiceSelector {


	/**
	* The primary ChoiceSelector about which this wrapping situation
	* revolves.
	*/

	protected ChoiceSelector delegate;

	/**
	* The converter applied to selected values.
	*/

	protected Converter transformer;

	/**
	* Create the wrapper about a delegate ChoiceSelector.
	*
	* @param delegate the pattern matcher on which this match is based.
	* @param transformer the converter applied to selected values (or null)
	*/

	public PatternWrapper(ChoiceSelector delegate, Converter transformer) {
		this.delegate = delegate;
		this.transformer = transformer;
	}

	/**
	* Create the wrapper about a delegate ChoiceSelector.
	*
	* @param delegate the pattern matcher on which this match is based.
	*/

	public PatternWrapper(ChoiceSelector delegate) {
		this(delegate, null);
	}

	/**
	* Create an uninitialized object.
	*/

	public PatternWrapper() {
		this(null);
	}

	/**
	* Compare the ChoiceSelector objects.
	* @return true, iff the obj is of the same class and its delegate equals the delegate of 'this' object
	*/

	public boolean equals(Object obj) {
		if (obj == null) return false;
		if (obj == this) return true;
		if (obj != null && obj.getClass() == getClass()) {
			return ((PatternWrapper) obj).delegate == null ? delegate == null : ((PatternWrapper) obj).delegate.equals(delegate);
		}

		return false;
	}

	public int hashCode() {
		return getClass().hashCode();
	}

	/**
	* Set the pattern matcher to be used for the wrapping.
	*
	* @param delegate the object that must go inside.
	*/

	public void setDelegate(ChoiceSelector delegate) {
		this.delegate = delegate;
	}

	/**
	* Set the converter applied to selected values.
	*
	* @param transformer the converter (or null)
	*/

	public void setTransformer(Converter transformer) {
		this.transformer = transformer;
	}

	public int getIndex() {
		return delegate.getIndex();
	}

	/**
	* Obtain the delegate's selection, wrapped by this selector.
	* @return the text, edit-ready
	*/

	public TextCursor getSelected() {
		return wrap(delegate.getSelected());
	}

	/**
	* Convert the candidate, if a converter is set, and let the
	* delegate select it.
	*/

	 public TextCursor select(Object candidate) throws ChoiceException {
		if (transformer != null && candidate != null) {
			candidate = transformer.format(candidate);
		}

		return wrap(delegate.select(candidate));
	}

	/**
	* Transform the candidate object; this implementation returns
	* it unchanged.
	*
	* @param candidate the value to be transformed.
	*/

	protected Object transform(Object candidate) throws ChoiceException {
		return candidate;
	}

	/**
	* Place the delegate's selection into a cursor that belongs to
	* this selector.
	*
	* @param tc the delegate's selection in its pattern notation.
	*/

	protected TextCursor wrap(TextCursor tc) {
		return new DelegatingText(this, tc);
	}
}
