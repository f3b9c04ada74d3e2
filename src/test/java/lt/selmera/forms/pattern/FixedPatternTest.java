package lt.selmera.forms.pattern;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class FixedPatternTest
{
    @Test
    void typedDigitsFillTheMask() throws Exception
    {
        Pattern.Value value = new FixedPattern("(###) ###-####").buildValue();
        int pos = value.nextEditablePosition(Pattern.invalidPosition);
        for (char c : "5551234567".toCharArray())
            pos = value.setCharAt(c, pos);
        assertEquals("(555) 123-4567", value.value());
    }
}
