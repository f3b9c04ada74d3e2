package lt.selmera.swing;

/**
 * An interface for creating style sheet listeners.
 *
 */
public interface StylesheetListener
{
	
	/**
	 * Called when the stylesheet has changed as a whole.
	 * @param stylesheet
	 * @see #stylesheetKeyChanged(Stylesheet, StyleKey)
	 */
	public void stylesheetChanged(Stylesheet stylesheet);
	
	/**
	 * Called when the stylesheet entry represented by the key has changed.
	 * @param stylesheet
	 * @see #stylesheetChanged(Stylesheet)
	 */
	public void stylesheetKeyChanged(Stylesheet stylesheet, StyleKey key);
	
}
