/*
 * Base for choice collections: subclasses supply the array, and the lookup, label and value
 * helpers read it afresh through getChoices on each call. The static helpers also serve callers
 * that hold a bare array.
 */
package lt.selmera.choice;

/**
 * Set of all possible choices.
 */
public abstract class ChoiceSet {

    /**
     * An array of items.
     */
    public abstract Choice[] getChoices();

    /**
     * First Choice in list of choices that's value matches the given value.
     */
    public Choice findChoice(Object value) {
        return findChoiceIn(getChoices(), value);
    }

    /**
     * Labels.
     */
    public String[] getLabels() {
        return labelsOf(getChoices());
    }


    /**
     * Values.
     */
    public Object[] getValues() {
        return valuesOf(getChoices());
    }




    /**
     * Linear scan where the first matching element wins, so with duplicate values a later entry is
     * never returned. A null array gives null, as does no match.
     */
    public static Choice findChoiceIn(Choice[] choices, Object value) {
        if (choices == null) {
            return null;
        }
        for (int i = 0; i < choices.length; i++) {
            if (choices[i].matches(value)) {
                return choices[i];
            }
        }
        return null;

    }

    /**
     * Output order follows the input array; a null array or a null element raises
     * NullPointerException.
     */
    public static String[] labelsOf(Choice[] choices) {
        String[] labels = new String[choices.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = choices[i].getLabel();
        }
        return labels;
    }

    public static Object[] valuesOf(Choice[] choices) {
        // Same order and null rules as labelsOf.
        Object[] values = new Object[choices.length];

        for (int i = 0; i < values.length; i++) {
            values[i] = choices[i].getValue();
        }
        return values;
    }

}
