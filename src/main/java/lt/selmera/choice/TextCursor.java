package lt.selmera.choice;

/**
 * TextCursor handles text position and compatibility check tasks.
 */
public abstract class TextCursor
{
/**
 * Return the character index of the next selection position after <code>pos</code>.
 * @param pos Start character index.
 * @return Character index of the next selection position.
 */
public abstract int nextIndex(int pos);

/**
 * Return the character index of the previous selection position before <code>pos</code>.
 * @param pos Character index of start of pattern search.
 * @return Character index of the previous selection position.
 */
public abstract int previousIndex(int pos);

/**
 * Set the content of the text array underlying the cursor and return the character
 * index of the next selection position. If the character is not accepted,
 * set nothing and return -1.
 * @param c Character to set in the text array underlying this object.
 * @param pos Start character of replaced text.
 * @return Character index of the next selection position or -1.
 */
public abstract int replaceAt(char c,int pos);

/**
 * @return Current object value of underlying text array.
 * @exception ChoiceException
 */
public abstract Object getValue() throws ChoiceException;

/**
	Method returns the value; the default implementation delegates to getValue().
 */
public Object getNullableValue() throws ChoiceException
{
	return getValue();
}

/**
 * Render text string using specified character as face for wild card chars.
 * @param face Character to use for wild card chars.
 * @return Rendered text.
 */
public abstract String render(char face);

/**
 * Render text string using default character underline as wild card character.
 * @return Rendered text.
 */
public final String renderDefault()
{
	return render('_');
}

/**
 * Alternative rendering using specified character as face for wild card chars.
 * @param face Character to use for wild card chars.
 * @return Rendered text.
 */
public abstract String renderAlt(char face);

/**
 * Alternative rendering using default character underline as wild card character.
 * @return Rendered text.
 */
public final String renderPlaceholder()
{
	return renderAlt('_');
}

/**
 * Determine whether the text of this cursor is still empty (nothing typed yet).
 * @return boolean emptiness flag.
 */

public abstract boolean isEmpty();

}
