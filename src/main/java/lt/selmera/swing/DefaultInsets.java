/*
 * One 2-pixel Insets instance, shared by every caller, including both bevel borders.
 */
package lt.selmera.swing;

import java.awt.Insets;

public final class DefaultInsets
{
	private static Insets insets = new Insets(2, 2, 2, 2);
	
	static Insets getInsets() {
		return insets;
	}

}
