/*
 * Base listener whose per-key callback forwards to stylesheetChanged, so a subclass can override
 * just that method.
 */
package lt.selmera.swing;

public abstract class StylesheetListenerAdapter implements StylesheetListener {
	public void stylesheetChanged(Stylesheet s) {}

	public void stylesheetKeyChanged(Stylesheet s, Stylesheet.Key k) {
		stylesheetChanged(s);
	}
}
