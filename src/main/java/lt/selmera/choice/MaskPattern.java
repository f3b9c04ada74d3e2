package lt.selmera.choice;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

/**
 * A string mask to restrict the input format. The following characters are reserved.
 *
 * <BL>
 * <LI>A for a letter (converted to UpperCase)</LI>
 * <LI>a for a letter (converted to LowerCase)</LI>
 * <LI>$ for a letter</LI>
 * <LI>_ for any character</LI>
 * <LI>\ escapes the next character</LI>
 * <LI># for a digit</LI>
 * </BL>
 *
 */

public class MaskPattern extends ChoiceSelector {

  protected char[] chars;

  /**
   * Same length as chars. Holds the mask letter (#, A, a, $, _) at placeholder positions and the
   * literal character elsewhere.
   */
  protected char[] types;

  /**
   * Decodes a string that was XOR-ed with a repeating five-value key.
   */

  private static String decryptString(String j) {
    // Each character is XOR-ed with a value picked by its index mod 5, so the cycle repeats every
    // five characters.
    int i = 0;
    char[] c = j.toCharArray();
    int len = c.length;
    do {
      if ((i % 5) == 0) {
        c[i] = (char) (c[i] ^ (107));
      }
      else if ((i % 5) == 1) {
        c[i] = (char) (c[i] ^ (15));
      }
      else if ((i % 5) == 2) {
        c[i] = (char) (c[i] ^ (72));
      }
      else if ((i % 5) == 3) {
        c[i] = (char) (c[i] ^ (10));
      }
      else {
        c[i] = (char) (c[i] ^ (82));
      }
      i++;
    } while (i < len);
    return new String(c);
  }

  protected void parse(String strFormat) {
    StringBuffer charBuf = new StringBuffer();
    StringBuffer typeBuf = new StringBuffer();
    StringCharacterIterator iter = new StringCharacterIterator(strFormat);
    for (char c = iter.first(); c != CharacterIterator.DONE; c = iter.next()) {
      switch (c) {
        case '#':
        case 'A':
        case 'a':
        case '$':
        case '_': {
          charBuf.append('\u2017');
          typeBuf.append(c);
        }
        break;
        case '\\': {
          // Consumes the character after the backslash as a literal in both arrays, so "\#" yields
          // a fixed '#' rather than a digit slot.
          c = iter.next();
          charBuf.append(c);
          typeBuf.append(c);
        }
        break;
        default: {
          charBuf.append(c);
          typeBuf.append(c);
        }
        break;
      }
    }
    chars = charBuf.toString().toCharArray();
    types = typeBuf.toString().toCharArray();
  }

  public MaskPattern(String strMasterPattern) {
    parse(strMasterPattern);
  }

  /**
   * Removes leading zeros; returns null if the text holds nothing but zeros.
   */

  public static String stripLeadingZeros(String txt) {
    if (txt == null) {
      return null;
    }
    // The first non-zero character ends the scan, so "0070" gives "70" and "000" falls through to
    // null.
    for (int i = 0; i < txt.length(); i++) {
      if (txt.charAt(i) != '0') {
        return txt.substring(i);
      }
    }
    return null;
  }

  public final char[] getChars() {
    return chars;
  }

  /**
   * Counts template positions after escapes are removed, so "\##" gives 2.
   */
  public int getIndex() {
    return chars.length;
  }

  /**
   * Arrays of different lengths fail at once; otherwise the comparison runs from the last index
   * down and stops at the first mismatch.
   */
  private final static boolean charsEqual(char[] ca0, char[] ca1) {
    if (ca0.length != ca1.length) {
      return false;
    }
    for (int i = ca0.length - 1; i >= 0; i--) {
      if (ca0[i] != ca1[i]) {
        return false;
      }
    }
    return true;
  }

  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (obj == this) {
      return true;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    // Only types is compared, so two masks with the same slot types and literals are equal.
    return charsEqual(((MaskPattern) obj).types , types);
  }

  /**
   * With mask "A-#", input "b-5" becomes "B-5" in place. "b-x" throws with index 2. An '_' slot
   * has no case, so it accepts any character.
   */
  public void check(char[] ca) throws ChoiceException {
    if (ca.length != chars.length) {
      throw new ChoiceException(decryptString(""));
    }
    for (int i = 0; i < types.length; i++) {
      char c = ca[i];
      switch (chars[i]) {
        case '\u2017': {
          // an unfilled position ('\u2017') is accepted as it is
          switch (types[i]) {
            case '$': {
              if (c != '\u2017' && !Character.isLetter(c)) {
                throw new ChoiceException(decryptString(""), i);
              }
            }
            break;
            case 'A': {
              if (c != '\u2017' && !Character.isLetter(c)) {
                throw new ChoiceException(decryptString(""), i);
              }
              ca[i] = Character.toUpperCase(c);
            }
            break;
            case 'a': {
              if (c != '\u2017' && !Character.isLetter(c)) {
                throw new ChoiceException(decryptString(""), i);
              }
              ca[i] = Character.toLowerCase(c);
            }
            break;
            case '#': {
              if (c != '\u2017' && !Character.isDigit(c)) {
                throw new ChoiceException(decryptString(""), i);
              }
            }
            break;
          }
        }
        // Skips the literal comparison below, which applies only to fixed positions.
        continue;
      }
      if (c != chars[i]) {
        // The expected literal is appended to the message, and the failing index is passed along.
        throw new ChoiceException(decryptString("") + chars[i] + "", i);
      }
    }
  }

  public TextCursor getSelected() {
    return new StringCursor(this, new String(chars));
  }

  public TextCursor select(Object masterSelectionKey) throws ChoiceException {
    if (masterSelectionKey == null) {
      return getSelected();
    }
    else {
      // A non-String key fails the cast with ClassCastException before any check is made.
      check(((String) masterSelectionKey).toCharArray());
      return new StringCursor(this, ((String) masterSelectionKey).toString());
    }
  }

  static boolean sameChars(char[] ca0, char[] ca1) {
    return charsEqual(ca0, ca1);
  }

}
