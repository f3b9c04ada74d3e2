/*
 * Checks FixedPattern masks, where each slot takes only its kind of character, literals cannot be
 * typed over, a part-filled mask is an error, and an untouched or fully cleared mask reads as
 * null.
 */
package lt.selmera.forms.pattern;

import static lt.selmera.forms.pattern.Typing.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class FixedPatternTest
{
    @Test
    void typedDigitsFillTheMask() throws Exception
    {
        Pattern.Value value = new FixedPattern("(###) ###-####").buildValue();
        // Starting from invalidPosition gives the first slot, just after the '('. Each setCharAt
        // returns the next slot and skips literals.
        int pos = value.nextEditablePosition(Pattern.invalidPosition);
        for (char c : "5551234567".toCharArray())
            pos = value.setCharAt(c, pos);
        assertEquals("(555) 123-4567", value.value());
    }

    @Test
    void eachPlaceholderTakesOnlyItsKind() throws Exception
    {
        // Slots 0 to 3 are A, a, $ and _, and slot 4 is the escaped literal '#', so nothing can be
        // typed there.
        Pattern.Value value = new FixedPattern("Aa$_\\#").buildValue();
        assertEquals(Pattern.invalidPosition, value.setCharAt('1', 0));
        assertEquals(Pattern.invalidPosition, value.setCharAt('-', 2));
        assertEquals(Pattern.invalidPosition, value.setCharAt('x', 4));
        assertEquals(Pattern.invalidPosition, value.setCharAt('\0', 0));
        // '1' and '2' are refused and skipped. 'x' is upper-cased in the A slot and 'Y'
        // lower-cased in the a slot, 'z' fills the $ slot and '!' the _ slot.
        type(value, "x1Y2z!");
        assertEquals("Xyz!#", value.value());
    }

    @Test
    void partlyFilledIsIncompleteAndClearingRestoresNull() throws Exception
    {
        Pattern.Value value = new FixedPattern("##-##").buildValue();
        assertNull(value.value());
        // Two digits fill slots 0 and 1 and pass over the '-' literal, which leaves the cursor at
        // 3.
        assertEquals(3, type(value, "12"));
        PatternException e = assertThrows(PatternException.class, value::value);
        // A mask that is only partly filled reads as an error, not as null.
        assertEquals("Value incomplete", e.getMessage());
        assertEquals("12-__", value.editableValue());

        // Clearing a filled slot returns that same slot, while slot 2, the '-' literal, cannot be
        // cleared.
        assertEquals(1, value.setCharAt(Pattern.emptyChar, 1));
        assertEquals(Pattern.invalidPosition, value.setCharAt(Pattern.emptyChar, 2));
        assertEquals("1_-__", value.editableValue());
        // Once every slot is empty again, the value reads as null instead of incomplete.
        assertEquals(0, value.setCharAt(Pattern.emptyChar, 0));
        assertNull(value.value());
    }

    @Test
    void buildValueRefusesTextThatDoesNotFit()
    {
        FixedPattern pattern = new FixedPattern("(##)");
        // Text longer than the mask is refused as a whole. Otherwise the first mismatch is named
        // by its 1-based position.
        assertEquals("Incompatible value",
            assertThrows(PatternException.class, () -> pattern.buildValue("(12)3")).getMessage());
        assertEquals("Expecting digit at position 3",
            assertThrows(PatternException.class, () -> pattern.buildValue("(1x)")).getMessage());
        assertEquals("Expecting '(' at position 1",
            assertThrows(PatternException.class, () -> pattern.buildValue("[12)")).getMessage());
    }
}
