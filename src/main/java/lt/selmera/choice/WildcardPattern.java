package lt.selmera.choice;

/**
* A ChoiceSelector that matches text against a mask pattern in which
* '#' stands for a digit, '$' for a letter, '_' for any character and
* '\\' makes the next character a literal.
*/
public class WildcardPattern extends ChoiceSelector {

	/**
	* A {true, false}-valued predicate that tests whether two character
	* arrays are equal, comparing them from the last character backwards.
	*
	* @param s the array which is the subject of the test
	* @param other the array against which it is to be compared
	*/

	private static final boolean sameChars(char[] s, char[] other) {
		if (s.length != other.length) return false;

		for (int i=s.length-1; i>=0; i--) {
			if (s[i] != other[i]) return false;
		}

		return true;
	}

	/**
	* Compare the pattern strings.
	* @return true, iff the obj is of the same class and has the same wildcard-pattern like 'this' object
	*/

	public boolean equals(Object obj) {
		if (obj == null) return false;
		if (obj == this) return true;
		if (obj != null && obj.getClass() == getClass()) {
			return sameChars(((WildcardPattern) obj).pattern, pattern);
		}

		return false;
	}

	/**
	* The internal pattern representation.
	*/

	protected char[] pattern;

	/**
	* The literal characters of the pattern.
	*/

	protected char[] literals;

	/**
	* The pattern as text, with each wildcard shown as '\u2017'.
	*/
	protected String literalText;

	/**
	* Create an empty pattern for subclasses that set up their own
	* representation.
	*/

	protected WildcardPattern() {
	}

	/**
	* Create the ChoiceSelector subclass, compiling a wildcard pattern
	* membership specification into an internal representation.
	*
	* @param rep the string to convert into a matching pattern
	*/

	public WildcardPattern(String rep) {
		compile(rep);
	}

	public int getIndex() {
		return literalText.length();
	}

	/**
	* Compile the user string into an internal wildcard
	* representation.
	* @param rep the pattern string for matching incoming texts against
	*/

	protected void compile(String rep) {
		pattern = rep.toCharArray();

		StringBuffer sb = new StringBuffer();
		StringBuffer lit = new StringBuffer();

		for (int i=0; i < pattern.length; i++)
		switch (pattern[i]) {
			case '\\':
				i++;
				// fall thru
			default:
				sb.append(pattern[i]);
				lit.append(pattern[i]);
				break;

			case '$':
			case '#':
			case '_':
				lit.append('\u2017');
		}

		literals = sb.toString().toCharArray();
		literalText = lit.toString();
	}

	/**
	* The literal character that follows the part of the text matched
	* before the given position, or 0 if there is none.
	*
	* @param x the text to match
	* @param ptr the position in x up to which the text is matched
	*/

	public int literalAt(char[] x, int ptr) {
		int pos = matchPrefix(x, ptr);
		return (pos < literals.length) ? literals[pos] : 0;
	}

	/**
	* Walk the pattern along the beginning of the text, up to a
	* given position in the text.
	*
	* @param s the test string against which the pattern is to match <em>s</em>
	* @param ptr the position in <em>s</em> up to which the match is done
	* @return the number of literals of this object's literal array
	*         that were passed by the match
	*/

	 public int matchPrefix(char[] s, int ptr) {
		int t = 0;
		int r = 0;

		for (int p=0; p < pattern.length;) {

			if (t == s.length || t >= ptr) {
				return r; // end of relevance for the prefix
			}

			int c = s[t];

			switch (pattern[p]) {
				case '\\':
					p++;
					// escaped literal, fall thru
				default:
					r++;
					t++;
					break;

				case '_':
					if (r >= literals.length || c != literals[r]) t++;
					break;

				case '#':
					if (r < literals.length && c == literals[r]) break;
					if (Character.isDigit((char) c)) t++;
					break;

				case '$':
					if (r < literals.length && c == literals[r]) break;
					if (Character.isLetter((char) c)) t++;
					break;
			}

			p++;
		}

		return r;
	}

	/**
	* Walk the pattern along the text and find where the match ends;
	* the walk stops at the first wildcard met beyond the given position.
	*
	* @param s the text to match
	* @param ptr the position in <em>s</em> after which no wildcard is matched
	* @return the position in <em>s</em> where the match ends
	*/

	 public int matchSuffix(char[] s, int ptr) {
		int t = 0;
		int r = 0;

		for (int p=0; p < pattern.length;) {

			if (t == s.length) return t; // end of relevance for the suffix

			int c = s[t];

			switch (pattern[p]) {
				case '\\':
					p++;
					// escaped literal, fall thru
				default:
					r++;
					t++;
					break;
				case '_':
					if (t > ptr) return t;
					if (r >= literals.length || c != literals[r]) t++;
					break;
				case '#':
					if (t > ptr) return t;
					if (r < literals.length && c == literals[r]) break;
					if (Character.isDigit((char) c)) t++;
					break;

				case '$':
					if (t > ptr) return t;
					if (r < literals.length && c == literals[r]) break;
					if (Character.isLetter((char) c)) t++;
					break;
			}

			p++;
		}

		return t;
	}

	/**
	* The position in the text of the last wildcard matched before a
	* given position.
	*
	* @param s the input array to be matched against the pattern
	* @param ptr the position in <em>s</em> before which wildcards are
	*          considered, or -1 for the whole of <em>s</em>
	* @return the position found, or -1 if no wildcard was matched; when
	*         ptr is -1 and the whole pattern is walked, the position
	*         where the match ends
	*/

	 public int matchLetters(char[] s, int ptr) {
		int e = ptr;
		if (e == -1) e = s.length+1;

		int lastWildcard = -1;
		int t = 0;
		int r = 0;

		for (int p=0; p < pattern.length;) {
			if (t == s.length) return lastWildcard;

			int c = s[t];

			switch (pattern[p]) {
				case '\\':
					p++;
					// escaped literal, fall thru
				default:
					r++;
					t++;
					break;

				case '_':
					if (t >= e) return lastWildcard;
					lastWildcard = t;
					if (r >= literals.length || c != literals[r]) t++;
					break;

				case '#':
					if (t >= e) return lastWildcard;
					lastWildcard = t;
					if (r < literals.length && c == literals[r]) break;
					if (Character.isDigit((char) c)) t++;
					break;

				case '$':
					if (t >= e) return lastWildcard;
					lastWildcard = t;
					if (r < literals.length && c == literals[r]) break;
					if (Character.isLetter((char) c)) t++;
					break;
			}

			p++;
		}

		return e == s.length+1 ? t : lastWildcard;
	}

	/**
	* The literals in this object's pattern.
	*/

	public final String getLiterals() {
		return new String(literals);
	}

	public final String getLiteralText() {
		return literalText;
	}

	public TextCursor getSelected() {
		return new EditableText(this, new String(literals));
	}

	/**
	* Create a TextCursor for the given text after checking it
	* against the pattern.
	*
	* @param raw the String input which the text cursor must cover
	*/

	public TextCursor select(Object raw) throws ChoiceException {
		if (raw != null) {
			validate(((String) raw).toCharArray());
			return new EditableText(this, ((String) raw).toString());
		}

		return getSelected();
	}

	/**
	* Decode an obfuscated message; each character is xor-ed with a
	* key that repeats every five characters.
	*/

	 private static String unscramble(String uninitialized) {
		char[] code = uninitialized.toCharArray();
		int i = 0;

		do {
			int key;
			switch (i % 5) {
				case 0:
					key = 105;
					break;
				case 1:
					key = 60;
					break;
				case 2:
					key = 12;
					break;
				case 3:
					key = 35;
					break;
				default:
					key = 89;
					break;
			}
			code[i] ^= key;
			i++;
		} while (i < code.length);

		return new String(code);
	}

	public void validate(char[] original) throws ChoiceException {
		int k=0;
		int t=0;

		for (int p=0; p < pattern.length; p++) {
			if (t == original.length) {
				if (k < literals.length)    throw new ChoiceException(unscramble(""));
				return;
			}

			int q = original[t];
			char expected = pattern[p];

			switch (expected) {
				case '_':
					if (k >= literals.length || q != literals[k]) t++;
					continue;
				case '#':
					if (k < literals.length && q == literals[k]) continue;
					if (Character.isDigit((char) q)) t++;
					continue;
				case '$':
					if (k < literals.length && q == literals[k]) continue;
					if (Character.isLetter((char) q)) t++;
					continue;

				case '\\':
					// the escaped character is compared as a literal
					p++;
					expected = pattern[p];
			}

			if (q != expected) throw new ChoiceException(unscramble("")+expected+"", t);

			k++;
			t++;
		}

		if (t != original.length)   throw new ChoiceException(unscramble(""));
	}
}
