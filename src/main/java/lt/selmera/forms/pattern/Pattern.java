package lt.selmera.forms.pattern;

import java.io.Serializable;

/**
 * This class constrains the format of a value with a non regular
 * expression based pattern.
 */
public abstract class Pattern implements Serializable {
	/**
	 * Marks an unfilled placeholder slot in every pattern, so it cannot stand as real data in a
	 * value; passing it to setCharAt clears a slot.
	 */
	public static final char emptyChar = '\u2017';
	/**
	 * Returned by setCharAt on rejection and by previousEditablePosition when nothing precedes. As
	 * an argument, the subclasses read it as the start for nextEditablePosition and as the end for
	 * previousEditablePosition.
	 */
	public static final int invalidPosition = -1;
	public static int guard;

	/**
	 * Construct a pattern instance.
	 */
	public Pattern() {
	}

	/**
	 * The maximum length for a value managed by this pattern.
	 */
	public abstract int maxLength();

	/**
	 * Build an empty value corresponding to this pattern.
	 */
	public abstract Value buildValue();

	/**
	 * Build a Value instance corresponding to this pattern.
	 */
	public abstract Value buildValue(Object value) throws PatternException;

	/**
	 * A mutable instance bound to its pattern defined at creation time.
	 */
	public abstract static class Value {

		public Value() {
		}

		/**
		 * Computes the new position for the next editable character given the
		 * current position to edit.
		 * @return the next editable position
		 * @param positionToEdit the position to edit
		 */
		public abstract int nextEditablePosition(int positionToEdit);

		/**
		 * Computes the new position for the previous editable character given the
		 * current position to edit.
		 * @return the previous editable position
		 * @param positionToEdit the position to edit
		 */
		public abstract int previousEditablePosition(int positionToEdit);

		/**
		 * Set the value character at <code>position</code> to <code>ch</code> and
		 * returns the new editable position.
		 * If value does not match the pattern after setting
		 * <code>ch</code> at specified <code>position</code> then value is not
		 * modified and <code>invalidPosition</code> is returned.
		 * If <code>ch</code> is the empty character then value is cleared
		 * at <code>position</code>.
		 * If <code>ch</code> is '\0' then the value is left
		 * unchanged and <code>invalidPosition</code> is returned.
		 */
		public abstract int setCharAt(char ch, int position);

		/**
		 * Answers the receiver value.
		 */
		public abstract Object value() throws PatternException;

		/**
		 * Answers the receiver value.
		 */
		public Object valueOrNull() throws PatternException {
			// Delegates unchanged, so it still throws on incomplete input.
			return value();
		}

		/**
		 * Answers the receiver value padded with the specified character.
		 */
		public abstract String displayableValue(char paddingChar);

		/**
		 * Answers the formated receiver value padded with '_' characters.
		 */
		public final String displayableValue() {
			// '_' is only display padding; unfilled slots are stored as emptyChar.
			return displayableValue('_');
		}

		/**
		 * Answers a String that when editing can be set back in a value.
		 */
		public abstract String editableValue(char paddingChar);

		/**
		 * Answers a String that when editing can be set back in a value,
		 * padded with '_' characters.
		 */
		public final String editableValue() {
			return editableValue('_');
		}

		/**
		 * Answers if the receiver value is empty.
		 */
		public abstract boolean isEmpty();
	}
}
