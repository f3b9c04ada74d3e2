/*
 * Callbacks for a change to a whole stylesheet and for a change to one tag/attribute key.
 */
package lt.selmera.swing;

public interface StylesheetListener {
	public void stylesheetChanged(Stylesheet s);

	public void stylesheetKeyChanged(Stylesheet s, Stylesheet.Key k);
}
