package lt.selmera.forms.pattern;

/**
 * Adds a default value that is displayed when the value is empty.
 */
public class PatternWithDefault extends ShadowPattern {
	protected String defaultValue;

	public PatternWithDefault(Pattern basePattern, String defaultValue) {
		super(basePattern);
		this.defaultValue = defaultValue;
	}

	public int maxLength() {
		// The default is shown in place of an empty value, so it must fit. E.g. base 5 and default
		// "none" give 5. defaultValue must not be null.
		return Math.max(super.maxLength(), defaultValue.length());
	}

	public Pattern.Value buildValue(Pattern.Value baseValue) {
		return new ValueWithDefault(this, baseValue);
	}

	public static class ValueWithDefault extends ShadowValue {

		private final PatternWithDefault defaultPattern;

		ValueWithDefault(PatternWithDefault pattern, Pattern.Value wrapValue) {
			super(pattern, wrapValue);
			this.defaultPattern = pattern;
		}

		public Object value() throws PatternException {
			// An empty wrapped value reads as null, whatever the wrapped value would answer.
			return wrappedValue.isEmpty() ? null:wrappedValue.value();
		}

		public String displayableValue(char paddingChar) {
			if (wrappedValue.isEmpty())
				return defaultPattern.defaultValue;
			else
				return wrappedValue.displayableValue(paddingChar);
		}

		/**
		 * Always false, even while the default is shown.
		 */
		public boolean isEmpty() {
			return false;
		}
	}

}
