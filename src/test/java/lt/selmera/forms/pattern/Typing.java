package lt.selmera.forms.pattern;

/** Types text into a value the way the pattern field does: refused characters are skipped. */
final class Typing
{
    static int type(Pattern.Value value, String text)
    {
        int pos = value.nextEditablePosition(Pattern.invalidPosition);
        for (char c : text.toCharArray()) {
            int next = value.setCharAt(c, pos);
            if (next != Pattern.invalidPosition) pos = next;
        }
        return pos;
    }
}
