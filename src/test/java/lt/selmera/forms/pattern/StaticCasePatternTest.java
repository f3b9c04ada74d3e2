/*
 * Checks StaticCasePattern, which limits a fixed mask to a list of cases. A typed code that is in
 * the list reads as itself and has its case's description, and a code outside the list is refused
 * when read.
 */
package lt.selmera.forms.pattern;

import static lt.selmera.forms.pattern.Typing.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class StaticCasePatternTest
{
    private final StaticCasePattern months = new StaticCasePattern(new FixedPattern("##"),
        new StaticCaseList(new CaseList.Case[] {
            new CaseList.StringCase("01", "January"), new CaseList.StringCase("02", "February") }));

    @Test
    void typedCaseGivesItsValueAndDescription() throws Exception
    {
        // The cast holds because buildValue gives a CasePattern.CaseValue here.
        CasePattern.CaseValue value = (CasePattern.CaseValue) months.buildValue();
        type(value, "02");
        assertEquals("02", value.value());
        assertEquals("February", value.description());
    }

    @Test
    void aValueOutsideTheListIsRefused()
    {
        CasePattern.CaseValue value = (CasePattern.CaseValue) months.buildValue();
        type(value, "13");
        assertEquals("Invalid case value",
            assertThrows(PatternException.class, value::value).getMessage());
        // A code that matches no case has no description.
        assertNull(value.description());
    }
}
