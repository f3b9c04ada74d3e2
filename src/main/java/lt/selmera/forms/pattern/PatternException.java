package lt.selmera.forms.pattern;

import lt.selmera.forms.property.InvalidPropertyException;

/**
 * An error occurred while validating a value against a pattern.
 */
public class PatternException extends InvalidPropertyException {

	/**
	 * Construct a PatternException.
	 */
	public PatternException(String message, int errorLocation) {
		// Positions are zero-based in code but reported one-based: errorLocation 0 reads "at
		// position 1".
		super(message + " at position " + (errorLocation + 1));
	}

	/**
	 * Construct a PatternException.
	 */
	public PatternException(String message) {
		super(message);
	}
}
