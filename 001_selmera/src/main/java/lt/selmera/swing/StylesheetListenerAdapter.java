package lt.selmera.swing;

/**
 * Adapter that forwards key changes to {@link #stylesheetChanged(Stylesheet)}.
 *
 * @see Stylesheet
 *
 */
public abstract class StylesheetListenerAdapter implements StylesheetListener
{
	public void stylesheetChanged(Stylesheet stylesheet) {
	}

	public void stylesheetKeyChanged(Stylesheet stylesheet, StyleKey key) {
		stylesheetChanged(stylesheet);
	}
}
