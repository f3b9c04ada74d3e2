package lt.selmera.choice;

/**
 * A <code>LiteralSegment</code> wraps a <code>ChoiceSelector</code> and
 * adds a constant literal to it.
 * @see lt.selmera.choice.ChoiceSelector
 */
public class LiteralSegment extends PatternWrapper {
	protected String literal;
	
	/**
	 * Constructor.
	 * @param cs Base selector.
	 * @param literal Literal text of this segment.
	 */
	public LiteralSegment(ChoiceSelector cs,String literal) {
		super(cs);
		this.literal = literal;
	}

	/**
	 * Get the index from the base selector; ensure minimum of length of literal.
	 * @return Base index or length of literal segment.
	 */
	public int getIndex() {
		return Math.max(super.getIndex(),literal.length());
	}

	/**
	 * Apply transform to TextCursor.
	 * @param base Base cursor.
	 * @return TextCursor having the literal display included.
	 */
	public TextCursor wrap(TextCursor base) {
		return new PlaceholderText(this,base);
	}
}
