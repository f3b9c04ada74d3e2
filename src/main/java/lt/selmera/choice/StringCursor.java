package lt.selmera.choice;

/**
 * This class handles text position and compatibility check tasks
 * using a MaskPattern.
 */
public class StringCursor extends TextCursor
{
	protected char[] chars;

    private final MaskPattern source;

    /**
     * Constructor
     */
    public StringCursor(MaskPattern pattern,String starter)
    {
        this.source = pattern;
		chars = starter.toCharArray();
    }

/**
 * Search the mask for the next wildcard position after pos.
 * @param pos Character index of start of pattern search.
 * @return Character index of the next wildcard position or the mask length.
 */
public int nextIndex(int pos)
{
	char[] mask;
	for (pos=(pos>(mask=source.getChars()).length ? -1 : pos);;)
	{
		for (pos=pos+1;pos<mask.length;++pos)
		{
			if (mask[pos]==ChoiceSelector.EMPTY_CHAR) return pos;
		}
		return mask.length;
	}
}

/**
 * Search the mask for the previous wildcard position before pos.
 * @param pos Character index of start of pattern search.
 * @return Character index of the previous wildcard position, -1 if none, or the
 * mask length when pos is -1 or beyond the mask.
 */
public int previousIndex(int pos)
{
	char[] mask;
	if (pos>(mask=source.getChars()).length || pos==-1) return mask.length;
	for (pos=pos-1;pos>=0;--pos)
	{
		if (mask[pos]==ChoiceSelector.EMPTY_CHAR) return pos;
	}
	return -1;
}

/**
* Set the character at pos if the mask accepts the resulting text.
* @param c Character to set in the text array underlying this object.
* @param pos First character of replaced string;
* @return pos when c is the wildcard, otherwise the next wildcard position; -1 if rejected.
*/
public int replaceAt(char c,int pos)
{
	int previous;
	if (c==0 || pos<0 || pos>=chars.length) return -1;
	previous = chars[pos];
	chars[pos] = c;
	try
	{
		source.check(chars);
		return c==ChoiceSelector.EMPTY_CHAR ? pos : nextIndex(pos);
	}
	catch (ChoiceException e)
	{
		chars[pos] = (char)previous;
		return -1;
	}
}

public String render(char face)
{
	return new String(chars).replace(ChoiceSelector.EMPTY_CHAR,face);
}

public String renderAlt(char face)
{
	return new String(chars).replace(ChoiceSelector.EMPTY_CHAR,face);
}

public Object getValue() throws ChoiceException {
	if (MaskPattern.sameChars(chars,source.chars)) return null;
	
	String value = new String(chars);
	if (value.indexOf(ChoiceSelector.EMPTY_CHAR)!=-1) throw new ChoiceException(unscrambleSymbol(""));
	
	return value;
}

public boolean isEmpty()
{
	return MaskPattern.sameChars(chars,source.getChars());
}

// Decodes an obfuscated string literal.
private static String unscrambleSymbol(String text) {
char[] chars = text.toCharArray();
int len = chars.length;
int pos = 0;
do {
	char c = chars[pos];
	char mod;
	switch (pos % 5) {
		case 0 : mod = 39; break;
		case 1 : mod = 4; break;
		case 2 : mod = 16; break;
		case 3 : mod = 47; break;
		default : mod = 91;
	}
	c ^= mod;
	chars[pos]=c;
	pos++;
}
while (pos<len);
return new String(chars);
}

}
