/*
 * Input masks whose placeholders may be left out: the mask is split into emptyValue, the literals
 * alone in order, and templateValue, the full-width form with an empty marker per placeholder.
 * validate, nextMaskCharPos and the two cursor methods repeat one walk over the mask in step with
 * the value, where a placeholder consumes a value character only when it is not the next literal
 * and fits its class, and each literal consumes one character and advances maskPos into
 * emptyValue. GroupedValue keeps a String, and its setCharAt tries deleting, inserting or
 * overwriting, keeping a change only when validate accepts the result.
 */
package lt.selmera.forms.pattern;

/**
 * A pattern whose placeholders may be left out of the value; only its
 * literal characters are required.
 */
public class GroupedPattern extends Pattern {
	/**
	 * Raw mask including escape backslashes; equals compares this array.
	 */
	protected char[] pattern;
	/**
	 * Literal characters only, in mask order; maskPos in the walks indexes into it.
	 */
	protected char[] emptyValue;
	/**
	 * One character per mask position after unescaping, with Pattern.emptyChar for each
	 * placeholder; its length is maxLength.
	 */
	protected String templateValue;

	protected GroupedPattern() {
	}

	public GroupedPattern(String pattern) {
		setPattern(pattern);
	}

	private static final boolean charsEqual(char[] c1, char[] c2) {
		if (c1.length != c2.length)
			return false;
		else
			for (int i = c1.length - 1; i >= 0; i--)
				if (c1[i] != c2[i])
					return false;
		return true;
	}

	/**
	 * Compares this pattern with another.
	 */
	public boolean equals(Object other) {
		if (other == null)
			return false;
		else if (other == this)
			return true;
		else if (this.getClass() != other.getClass())
			return false;
		else
			return charsEqual(((GroupedPattern) other).pattern, pattern);
	}

	public int maxLength() {
		return templateValue.length();
	}

	/**
	 * Only '_', '#' and '$' are placeholders here, so 'A' and 'a' are literals. Example: "##-##"
	 * gives emptyValue "-" and templateValue marker, marker, '-', marker, marker.
	 */
	protected void setPattern(String mask) {
		pattern = mask.toCharArray();

		StringBuffer emptyBuff = new StringBuffer();
		StringBuffer templateBuff = new StringBuffer();

		for (int i = 0; i < pattern.length; i++) {
			switch (pattern[i]) {
				case '_':
				case '#':
				case '$':
					templateBuff.append(Pattern.emptyChar);
					break;
				case '\\':
					i++;
				default:
					emptyBuff.append(pattern[i]);
					templateBuff.append(pattern[i]);
			}
		}

		emptyValue = emptyBuff.toString().toCharArray();
		templateValue = templateBuff.toString();
	}

	/**
	 * Returns the literal character expected at 'position' of 'chars',
	 * or 0 if no literal character is left.
	 */
	public int nextMaskChar(char[] chars, int position) {
		int charPos = nextMaskCharPos(chars, position);
		return (charPos < emptyValue.length) ? emptyValue[charPos] : 0;
	}

	/**
	 * Counts the literals passed before value index position, which is the index in emptyValue of
	 * the next literal expected. With mask "##-##" and value "1-2", position 1 returns 0 ('-'
	 * still expected) and position 2 returns 1, past every literal.
	 */
	public int nextMaskCharPos(char[] chars, int position) {
		int maskPos = 0;
		int valuePos = 0;
		for (int templatePos = 0; templatePos < pattern.length; templatePos++) {
			if (valuePos == chars.length)
				return maskPos;
			if (valuePos >= position)
				return maskPos;

			char c = chars[valuePos];
			switch (pattern[templatePos]) {
				case '#' :
					// A character equal to the next literal means this placeholder is left out; a
					// non-digit is not consumed either and is left for later mask positions.
					if (maskPos < emptyValue.length && c == emptyValue[maskPos])
						;
					else if (Character.isDigit(c))
						valuePos++;
					break;
				case '$' :
					if (maskPos < emptyValue.length && c == emptyValue[maskPos])
						;
					else if (Character.isLetter(c))
						valuePos++;
					break;
				case '_' :
					// '_' takes any character except the next literal.
					if (maskPos < emptyValue.length && c == emptyValue[maskPos])
						;
					else
						valuePos++;
					break;
				case '\\' :
					templatePos++;
					// the escaped character is a literal
				default :
					maskPos++;
					valuePos++;
			}
		}
		return maskPos;
	}

	/**
	 * Returns the first position after <code>position</code> aligned with an
	 * editable position, or the position reached when the value or the
	 * pattern ends.
	 */
	public int nextEditablePosition(char[] chars, int position) {
		int maskPos = 0;
		int valuePos = 0;
		for (int templatePos = 0; templatePos < pattern.length; templatePos++) {
			if (valuePos == chars.length)
				return valuePos;
			char c = chars[valuePos];
			switch (pattern[templatePos]) {
				case '#' :
					// Only a placeholder aligned after position stops the walk. With "##-##" and
					// "1-2", position 0 returns 1, and position 1 returns 2 because the second '#'
					// is left out before '-'.
					if (valuePos > position)
						return valuePos;
					if (maskPos < emptyValue.length && c == emptyValue[maskPos])
						;
					else if (Character.isDigit(c))
						valuePos++;
					break;
				case '$' :
					if (valuePos > position)
						return valuePos;
					if (maskPos < emptyValue.length && c == emptyValue[maskPos])
						;
					else if (Character.isLetter(c))
						valuePos++;
					break;
				case '_' :
					if (valuePos > position)
						return valuePos;
					if (maskPos < emptyValue.length && c == emptyValue[maskPos])
						;
					else
						valuePos++;
					break;
				case '\\' :
					templatePos++;
					// the escaped character is a literal
				default :
					maskPos++;
					valuePos++;
			}
		}
		return valuePos;
	}

	/**
	 * Answers the last value index aligned with a placeholder before position, or invalidPosition
	 * if none. With "##-##" and "1-2", position 2 returns 1 and invalidPosition returns 2.
	 */
	public int previousEditablePosition(char[] chars, int position) {
		// chars.length + 1 lies beyond any index, so the walk runs to the end, and the final
		// return tests it to spot this case.
		if (position == Pattern.invalidPosition) position = chars.length + 1;
		int maskPos = 0;
		int previousPosition = Pattern.invalidPosition;
		int valuePos = 0;
		for (int templatePos = 0; templatePos < pattern.length; templatePos++) {
			if (valuePos == chars.length)
				return previousPosition;
			char c = chars[valuePos];
			switch (pattern[templatePos]) {
				case '#' :
					if (valuePos >= position)
						return previousPosition;
					previousPosition = valuePos;
					if (maskPos < emptyValue.length && c == emptyValue[maskPos])
						;
					else if (Character.isDigit(c))
						valuePos++;
					break;
				case '$' :
					if (valuePos >= position)
						return previousPosition;
					previousPosition = valuePos;
					if (maskPos < emptyValue.length && c == emptyValue[maskPos])
						;
					else if (Character.isLetter(c))
						valuePos++;
					break;
				case '_' :
					if (valuePos >= position)
						return previousPosition;
					previousPosition = valuePos;
					if (maskPos < emptyValue.length && c == emptyValue[maskPos])
						;
					else
						valuePos++;
					break;
				case '\\' :
					templatePos++;
					// the escaped character is a literal
				default :
					maskPos++;
					valuePos++;
			}
		}
		// When the mask ends before the value, a search from the end answers the index reached
		// rather than the last placeholder.
		return (position == chars.length + 1) ? valuePos : previousPosition;
	}

	/**
	 * Placeholders never throw; a character they skip must then match a later literal. With
	 * "##-##", "12-34" and "1-" pass, "12" is too short, "12-345" too long, and "1x-" fails at the
	 * '-' literal, reported as position 2.
	 */
	public void validate(char[] value) throws PatternException {
		int maskPos = 0;
		int valuePos = 0;
		for (int templatePos = 0; templatePos < pattern.length; templatePos++) {
			// Running out of value is accepted once every literal has been matched, since trailing
			// placeholders may be left out.
			if (valuePos == value.length) {
				if (maskPos < emptyValue.length)
					throw new PatternException("Value too short");
				return;
			}
			char c = value[valuePos];
			switch (pattern[templatePos]) {
				case '#' :
					if (maskPos < emptyValue.length && c == emptyValue[maskPos])
						;
					else if (Character.isDigit(c))
						valuePos++;
					break;
				case '$' :
					if (maskPos < emptyValue.length && c == emptyValue[maskPos])
						;
					else if (Character.isLetter(c))
						valuePos++;
					break;
				case '_' :
					if (maskPos < emptyValue.length && c == emptyValue[maskPos])
						;
					else
						valuePos++;
					break;
				case '\\' :
					templatePos++;
					// the escaped character is a literal
				default :
					if (c != pattern[templatePos])
						throw new PatternException("Expecting '" + pattern[templatePos] + "'", valuePos);
					maskPos++;
					valuePos++;
			}
		}
		if (valuePos != value.length)
			throw new PatternException("Value too long");
	}

	public final String emptyValue() {return new String(emptyValue);}
	public final String templateValue() {return templateValue;}

	/**
	 * An untouched value holds the literals alone, e.g. "-" for "##-##".
	 */
	public Pattern.Value buildValue() {
		return new GroupedValue(this, new String(emptyValue));
	}

	public Pattern.Value buildValue(Object value) throws PatternException {
		if (value == null)
			return buildValue();
		else {
			validate(((String) value).toCharArray());
			return new GroupedValue(this, ((String) value).toString());
		}
	}

	/**
	 * Holds the value as a String that is replaced on each accepted edit; the constructor does not
	 * validate it.
	 */
	public static class GroupedValue extends Pattern.Value {
		protected String value;
		private final GroupedPattern pattern;

		GroupedValue(GroupedPattern pattern, String value) {
			this.pattern = pattern;
			this.value = value;
		}

		public int nextEditablePosition(int position) {
			return pattern.nextEditablePosition(value.toCharArray(), position);
		}

		public int previousEditablePosition(int position) {
			return pattern.previousEditablePosition(value.toCharArray(), position);
		}

		public int setCharAt(char ch, int position) {
			// position may equal the length, which edits at the end of the value.
			if (ch == '\0'
				|| position < 0
				|| position > value.length())
				return Pattern.invalidPosition;
			else if (ch == pattern.nextMaskChar(value.toCharArray(), position))
				// Typed the next literal: remove the characters at position while the value stays valid
				do {
					// Example with "##-##": value "12-34", position 1, typing '-' removes '2'
					// giving "1-34", then removing '-' fails validation, so the cursor goes to
					// nextEditablePosition(1), which is 2, just after the literal.
					String newValue = value.substring(0, position);
					if (position < value.length())
						newValue += value.substring(position + 1);
					try {
						pattern.validate(newValue.toCharArray());
					} catch (PatternException err) {
						return nextEditablePosition(position);
					}
					value = newValue;
				} while (true);
			else if (ch == Pattern.emptyChar) {
				// Delete
				String newValue = value.substring(0, position);
				if (position < value.length())
					newValue += value.substring(position + 1);
				try {
					// The deletion is refused when the shortened value no longer validates, e.g.
					// removing the '-' from "12-34".
					pattern.validate(newValue.toCharArray());
				} catch (PatternException err) {
					return Pattern.invalidPosition;
				}
				value = newValue;
				return position;
			} else {
				// Insertion is tried first: with "##-##" and value "-", typing '1' at 0 gives
				// "1-".
				String newValue =
					value.substring(0, position) + ch + value.substring(position);
				try {
					pattern.validate(newValue.toCharArray());
				} catch (PatternException err) {
					// If insertion fails, the character at position is overwritten, or appended at
					// the end: "12-34" with '5' at 0 cannot become "512-34" but becomes "52-34".
					newValue = value.substring(0, position) + ch;
					if (position < value.length())
						newValue += value.substring(position + 1);
					try {
						pattern.validate(newValue.toCharArray());
					} catch (PatternException err1) {
						return Pattern.invalidPosition;
					}
				}
				value = newValue;
				// Either branch below puts the cursor one past the typed character.
				int cursorPosition = nextEditablePosition(position);
				if (cursorPosition == position + 1)
					return cursorPosition;
				else
					return position + 1;
			}
		}

		public String displayableValue(char padChar) {
			// With nothing typed the full template is shown padded, e.g. "__-__"; otherwise the
			// value is shown as typed, with left-out placeholders not padded.
			return (value.equals(pattern.emptyValue()))
				? pattern.templateValue().replace(Pattern.emptyChar, padChar)
				: value;
		}

		public String editableValue(char padChar) {
			return value;
		}

		public Object value() throws PatternException {
			// An empty string reads as null, and so does literals only: nothing typed, as isEmpty
			// reports.
			if (value.length() == 0)
				return null;
			else if (value.equals(pattern.emptyValue()))
				return null;
			else
				return value;
		}

		public boolean isEmpty() {
			// An empty string is reported empty only if the mask has no literals, although value()
			// answers null for it.
			return value.equals(new String(pattern.emptyValue()));
		}

	}
}
