/*
 * Checks GroupedPattern, where each run of '#' is a group that may hold fewer digits than it has
 * slots. Typing the literal after a group moves past it, a full group refuses more digits, and
 * clearing a digit shortens its group but never removes a literal.
 */
package lt.selmera.forms.pattern;

import static lt.selmera.forms.pattern.Typing.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class GroupedPatternTest
{
    private final GroupedPattern phone = new GroupedPattern("(###) ###-####");

    @Test
    void shortGroupsAndTypedLiteralsSkipAhead() throws Exception
    {
        Pattern.Value value = phone.buildValue();
        // '1' and '2' fill part of the first group and ')' ends that group early. ' ', '3', '-'
        // and '4' follow, giving "(12) 3-4".
        type(value, "12) 3-4");
        assertEquals("(12) 3-4", value.value());

        // a full group refuses a fourth digit: its literal must be typed to move on
        Pattern.Value full = phone.buildValue();
        // The cursor stops at 4, the ')' after the full group.
        assertEquals(4, type(full, "555"));
        assertEquals(Pattern.invalidPosition, full.setCharAt('1', 4));
        // Typing that literal returns 6, the first slot of the next group after ") ".
        assertEquals(6, full.setCharAt(')', 4));

        // typing the group's closing literal inside it cuts the group there
        Pattern.Value cut = phone.buildValue("(123) -");
        // In "(123) -", typing ')' at 2 drops the "23" after it and returns 4, which is where the
        // next group now starts.
        assertEquals(4, cut.setCharAt(')', 2));
        assertEquals("(1) -", cut.value());
    }

    @Test
    void untouchedOrClearedValueReadsAsNull() throws Exception
    {
        Pattern.Value value = phone.buildValue();
        // Empty slots show as '_', and a value nobody has typed into reads as null.
        assertEquals("(___) ___-____", value.displayableValue());
        assertNull(value.value());
        Pattern.Value cleared = phone.buildValue("(1) -");
        // Clearing the only digit leaves no digits at all, and that counts as empty.
        cleared.setCharAt(Pattern.emptyChar, 1);
        assertTrue(cleared.isEmpty());
        assertNull(cleared.value());
        assertNull(new GroupedPattern("###").buildValue().value());
        assertNull(new DecimalPattern(5, 2).buildValue().value());
        assertNull(new lt.selmera.choice.WildcardPattern("(###) ###-####").getSelected().getValue());
    }

    @Test
    void clearingASlotClosesTheGapButNeverRemovesALiteral() throws Exception
    {
        // Clearing slot 1 removes the '1' and moves the '2' left into it, and the same slot is
        // returned.
        Pattern.Value value = phone.buildValue("(12) 3-");
        assertEquals(1, value.setCharAt(Pattern.emptyChar, 1));
        assertEquals("(2) 3-", value.value());
        // Slot 2 now holds ')', and a literal cannot be cleared.
        assertEquals(Pattern.invalidPosition, value.setCharAt(Pattern.emptyChar, 2));
        assertEquals("(2) 3-", value.value());
    }

    @Test
    void validateNamesWhatIsWrong()
    {
        GroupedPattern pattern = new GroupedPattern("(###)");
        // "(12" lacks the closing literal, "(12)3" runs past the mask, and in "(1234)" a fourth
        // digit stands where ')' must be, at 1-based position 5.
        assertEquals("Value too short",
            assertThrows(PatternException.class, () -> pattern.buildValue("(12")).getMessage());
        assertEquals("Value too long",
            assertThrows(PatternException.class, () -> pattern.buildValue("(12)3")).getMessage());
        assertEquals("Expecting ')' at position 5",
            assertThrows(PatternException.class, () -> pattern.buildValue("(1234)")).getMessage());
    }
}
