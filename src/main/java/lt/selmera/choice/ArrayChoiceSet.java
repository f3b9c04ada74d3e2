/*
 * Supplies choices from a fixed array held by reference, so later changes to that array show
 * through getChoices.
 */
package lt.selmera.choice;

import java.io.Serializable;

public class ArrayChoiceSet extends ChoiceSet implements Serializable {
    
    protected Choice[] choices;
    
    public ArrayChoiceSet(Choice[] choices) {
        this.choices = choices;
    }

    public Choice[] getChoices() {
        return choices;
    }

}
