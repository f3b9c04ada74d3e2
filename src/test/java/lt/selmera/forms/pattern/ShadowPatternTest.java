/*
 * Checks ShadowPattern, which pairs a text pattern with a stringer. Typed text is parsed into the
 * value, a given value is formatted into text that must fit the pattern, and a parse failure comes
 * out as a PatternException.
 */
package lt.selmera.forms.pattern;

import static lt.selmera.forms.pattern.Typing.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import lt.selmera.forms.stringable.IntStringer;

import org.junit.jupiter.api.Test;

class ShadowPatternTest
{
    private final ShadowPattern number = new ShadowPattern(new GroupedPattern("###"), IntStringer.shared);

    @Test
    void stringerParsesTheTypedText() throws Exception
    {
        Pattern.Value value = number.buildValue();
        // The digit slots refuse the 'a', so the stringer parses "73".
        type(value, "7a3");
        assertEquals(73, value.value());
    }

    @Test
    void stringerFormatsTheGivenValueAndRefusesOneThatDoesNotFit() throws Exception
    {
        assertEquals("42", number.buildValue(42).editableValue());
        assertEquals("Value too long",
            assertThrows(PatternException.class, () -> number.buildValue(12345)).getMessage());
    }

    @Test
    void parseFailureBecomesAPatternException()
    {
        // The '_' slots let the 'x' through, so the stringer gets "1x" and fails on it.
        Pattern.Value value = new ShadowPattern(new GroupedPattern("___"), IntStringer.shared).buildValue();
        type(value, "1x");
        assertEquals("Invalid number format",
            assertThrows(PatternException.class, value::value).getMessage());
    }
}
