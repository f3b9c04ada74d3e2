package lt.selmera.swing;

import java.awt.Insets;

public final class SimpleBorders
{
    static Insets getInsets()
    {
        return SimpleBorders.insets;
    }

    /**
     * Every caller receives this same Insets object.
     */
    private static Insets insets = new Insets(2, 2, 2, 2);
}
