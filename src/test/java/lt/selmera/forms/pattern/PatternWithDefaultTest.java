/*
 * Checks that PatternWithDefault shows its default text while the wrapped value is empty, reads as
 * null then, and shows and returns the wrapped text once digits are typed.
 */
package lt.selmera.forms.pattern;

import static lt.selmera.forms.pattern.Typing.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class PatternWithDefaultTest
{
    @Test
    void showsTheDefaultWhileEmpty() throws Exception
    {
        Pattern.Value value = new PatternWithDefault(new GroupedPattern("(###)"), "none").buildValue();
        assertEquals("none", value.displayableValue());
        assertNull(value.value());
        type(value, "12");
        assertEquals("(12)", value.displayableValue());
        assertEquals("(12)", value.value());
    }
}
