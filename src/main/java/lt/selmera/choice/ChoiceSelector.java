/*
 * Abstract selection state over choices, with shared constants for an empty marker character and
 * an absent index of -1.
 */
package lt.selmera.choice;

import java.io.Serializable;

public abstract class ChoiceSelector implements Serializable {

    public static final char EMPTY_CHAR = '\u2017';
    public static final int NO_INDEX = -1;

    public abstract int getIndex();

    public abstract TextCursor getSelected();

    public abstract TextCursor select(Object value) throws ChoiceException;


}
