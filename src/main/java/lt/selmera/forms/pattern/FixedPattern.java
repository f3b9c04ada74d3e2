/*
 * Fixed-width input masks: the template is expanded once into one slot per character, with
 * Pattern.emptyChar at each placeholder and the literal kept elsewhere. validate checks a char
 * array slot by slot and requires exactly that many slots. The nested Value edits its own char
 * array in place, re-running validate after each typed character and putting the old character
 * back if it fails. Cursor movement looks only at which slots hold the empty marker, so literal
 * slots are skipped.
 */
package lt.selmera.forms.pattern;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

/**
 * A pattern that requires the value to be input without deletions and insertions.
 */
public class FixedPattern extends Pattern {
	/**
	 * Same length as templateValue: Pattern.emptyChar at each placeholder slot and the literal
	 * character elsewhere.
	 */
	protected char[] emptyValue;
	/**
	 * Template with escapes removed, so each placeholder slot keeps its letter ('A', '#', ...) for
	 * validate to switch on.
	 */
	protected char[] templateValue;

	/**
	 * Returns the text from the first non-'0' character: "007" gives "7", while "000" and "" give
	 * null.
	 */
	public static String stripLeadingZeros(String value) {
		if (value == null) return null;
		for (int i = 0; i < value.length(); i++)
			if (value.charAt(i) != '0') return value.substring(i);
		return null;
	}

	public FixedPattern(String template) {
		setPattern(template);
	}

	public final char[] emptyValue() {return emptyValue;}

	public int maxLength() {
		return emptyValue.length;
	}

	private static final boolean charsEqual(char[] array, char[] other) {
		if (array.length != other.length) return false;
		for (int i = array.length - 1; i >= 0; i--)
			if (array[i] != other[i]) return false;
		return true;
	}

	public boolean equals(Object other) {
		if (other == null)
			return false;
		else if (other == this)
			return true;
		else if (this.getClass() != other.getClass())
			return false;
		else
			return charsEqual(((FixedPattern) other).templateValue, templateValue);
	}

	/**
	 * Example: template "##-A" gives templateValue "##-A" and emptyValue marker, marker, '-',
	 * marker; "\#" gives a literal '#' slot in both.
	 */
	protected void setPattern(String template) {
		StringBuffer emptyBuff = new StringBuffer();
		StringBuffer templateBuff = new StringBuffer();

		StringCharacterIterator i = new StringCharacterIterator(template);
		char c = i.first();
		while (c != CharacterIterator.DONE) {
			switch (c) {
				case '_':
				case 'A':
				case 'a':
				case '#':
				case '$':
					emptyBuff.append(Pattern.emptyChar);
					templateBuff.append(c);
					break;
				// The escape reads the next character and falls through, so it is stored as a
				// literal in both buffers rather than as a placeholder.
				case '\\':
					c = i.next();
				default:
					emptyBuff.append(c);
					templateBuff.append(c);
			}
			c = i.next();
		}

		emptyValue = emptyBuff.toString().toCharArray();
		templateValue = templateBuff.toString().toCharArray();
	}

	public void validate(char[] value) throws PatternException {
		if (value.length != emptyValue.length)
			throw new PatternException("Incompatible value");

		for (int pos = 0; pos < templateValue.length; pos++) {
			char c = value[pos];

			// A slot still holding the empty marker passes every check, so partly filled values
			// validate; 'A' and 'a' also recase the character inside the passed array, and '_'
			// accepts anything.
			if (emptyValue[pos] == Pattern.emptyChar)
				switch (templateValue[pos]) {
				case 'A':
					if (c != Pattern.emptyChar && !Character.isLetter(c))
						throw new PatternException("Expecting letter", pos);
					value[pos] = Character.toUpperCase(c);
					break;
				case 'a':
					if (c != Pattern.emptyChar && !Character.isLetter(c))
						throw new PatternException("Expecting letter", pos);
					value[pos] = Character.toLowerCase(c);
					break;
				case '#':
					if (c != Pattern.emptyChar && !Character.isDigit(c))
						throw new PatternException("Expecting digit", pos);
					break;
				case '$':
					if (c != Pattern.emptyChar && !Character.isLetter(c))
						throw new PatternException("Expecting letter", pos);
					break;
				}
			else if (value[pos] != emptyValue[pos])
				throw new PatternException(
					"Expecting '" + emptyValue[pos] + "'",
					pos);
		}
	}

	public Pattern.Value buildValue() {
		return new Value(this, new String(emptyValue));
	}

	public Pattern.Value buildValue(Object value) throws PatternException {
		if (value == null)
			return buildValue();
		else {
			validate(((String) value).toCharArray());
			return new Value(this, ((String) value).toString());
		}
	}

	/**
	 * Holds its own char array, edited in place by setCharAt; the constructor does not validate
	 * the string it is given.
	 */
	public static class Value extends Pattern.Value {
		protected char[] value;
		private final FixedPattern pattern;

		public Value(FixedPattern pattern, String value) {
			this.pattern = pattern;
			this.value = value.toCharArray();
		}

		public int nextEditablePosition(int position) {
			char[] emptyValue = pattern.emptyValue();
			// Out of range or invalidPosition restarts the scan at slot 0; with slots marker,
			// marker, '-', marker, position 1 returns 3 and position 3 returns the length 4.
			if (position > emptyValue.length || position == Pattern.invalidPosition)
				position = Pattern.invalidPosition;
			for (int i = position + 1; i < emptyValue.length; i++) {
				if (emptyValue[i] == Pattern.emptyChar) return i;
			}
			return emptyValue.length;
		}

		public int previousEditablePosition(int position) {
			char[] emptyValue = pattern.emptyValue();
			// Out of range or invalidPosition answers the length; otherwise the scan runs
			// backwards, so position 3 returns 1 and position 0 returns invalidPosition.
			if (position > emptyValue.length || position == Pattern.invalidPosition)
				return emptyValue.length;
			for (int i = position - 1; i >= 0; i--) {
				if (emptyValue[i] == Pattern.emptyChar) return i;
			}
			return Pattern.invalidPosition;
		}

		public int setCharAt(char ch, int position) {
			if (ch == '\0'
				|| position < 0
				|| position >= value.length)
				return Pattern.invalidPosition;
			else {
				char old = value[position];
				// Writes before validating the whole array, so 'A' and 'a' slots are recased in
				// place; on failure the old character is restored.
				value[position] = ch;
				try {
					pattern.validate(this.value);
					// Clearing a slot keeps the cursor there; a typed character moves it to the
					// next placeholder slot.
					if (ch == Pattern.emptyChar)
						return position;
					else
						return nextEditablePosition(position);
				} catch (PatternException err) {
					value[position] = old;
					return Pattern.invalidPosition;
				}
			}
		}

		public String displayableValue(char padChar) {
			return new String(value).replace(Pattern.emptyChar, padChar);
		}

		public String editableValue(char padChar) {
			return new String(value).replace(Pattern.emptyChar, padChar);
		}

		public Object value() throws PatternException {
			// An untouched value reads as null; any remaining empty marker means a partly filled
			// value, which is rejected.
			if (sameChars(value, pattern.emptyValue))
				return null;
			else if (new String(value).indexOf(Pattern.emptyChar) != -1)
				throw new PatternException("Value incomplete");
			else
				return new String(value);
		}

		public boolean isEmpty() {
			return sameChars(value, pattern.emptyValue());
		}
	}

	static boolean sameChars(char[] cs1, char[] cs2) {
		return charsEqual(cs1, cs2);
	}
}
