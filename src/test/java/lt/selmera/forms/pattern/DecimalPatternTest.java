/*
 * Checks DecimalPattern and DecimalBoundedPattern. With arguments 5 and 2, DecimalPattern takes
 * three integer digits and two fraction digits. DecimalBoundedPattern also refuses a value outside
 * its bounds when the value is read.
 */
package lt.selmera.forms.pattern;

import static lt.selmera.forms.pattern.Typing.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.text.DecimalFormatSymbols;

import org.junit.jupiter.api.Test;

class DecimalPatternTest
{
    /**
     * The separator follows the default locale, so the typed text matches what the pattern
     * expects.
     */
    private static final char SEP = DecimalFormatSymbols.getInstance().getDecimalSeparator();

    @Test
    void typedNumberGivesTheDecimal() throws Exception
    {
        Pattern.Value value = new DecimalPattern(5, 2).buildValue();
        type(value, "123" + SEP + "45");
        assertEquals(123.45, value.value());
    }

    @Test
    void aFourthIntegerDigitIsRefused() throws Exception
    {
        Pattern.Value value = new DecimalPattern(5, 2).buildValue();
        // After three digits the cursor is at 3, the separator slot, and the separator already
        // shows. A fourth digit there is refused and the text stays the same.
        assertEquals(3, type(value, "123"));
        assertEquals(Pattern.invalidPosition, value.setCharAt('4', 3));
        assertEquals("123" + SEP, value.editableValue());
    }

    @Test
    void boundedPatternRefusesValuesOutsideItsBounds() throws Exception
    {
        DecimalBoundedPattern ints = new DecimalBoundedPattern(3, 1, 100);
        Pattern.Value value = ints.buildValue();
        type(value, "150");
        // 150 is above the upper bound of 100, while 100 itself is accepted just below.
        assertEquals("1 < x < 100", assertThrows(PatternException.class, value::value).getMessage());
        value = ints.buildValue();
        type(value, "100");
        // Integer bounds give an Integer value.
        assertEquals(100, value.value());

        // Double bounds make the value a real number, and 0.4 is under the lower bound of 0.5.
        Pattern.Value real = new DecimalBoundedPattern(3, 1, 0.5, 10.0).buildValue();
        type(real, "0" + SEP + "4");
        assertEquals("0.5 < x < 10.0", assertThrows(PatternException.class, real::value).getMessage());
    }
}
