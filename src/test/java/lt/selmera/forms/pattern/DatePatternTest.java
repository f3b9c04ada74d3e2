/*
 * Checks DatePattern built on a SimpleDateFormat with a two-digit year. Typed digits give a Date,
 * a date the calendar cannot hold is refused, and a given Date is shown in the pattern's format.
 */
package lt.selmera.forms.pattern;

import static lt.selmera.forms.pattern.Typing.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;

class DatePatternTest
{
    private final SimpleDateFormat format = new SimpleDateFormat("dd/MM/yy");
    private final DatePattern pattern = new DatePattern(format);
    private final SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd");

    @Test
    void typedDigitsGiveTheDate() throws Exception
    {
        // Field initialisers run in order, so the constructor has already run and has widened the
        // shared format to a four-digit year.
        assertEquals("dd/MM/yyyy", format.toPattern());
        Pattern.Value value = pattern.buildValue();
        // The 'x' is refused and skipped by type, so the eight digits fill dd/MM/yyyy.
        type(value, "25x122023");
        assertEquals("25/12/2023", value.editableValue());
        assertEquals("2023-12-25", iso.format((Date) value.value()));
    }

    @Test
    void anImpossibleDateIsRefused()
    {
        Pattern.Value value = pattern.buildValue();
        // 31 February fits the mask, so the refusal comes only when value() is read.
        type(value, "31022023");
        assertEquals("Invalid date format",
            assertThrows(PatternException.class, value::value).getMessage());
    }

    @Test
    void aDateIsShownInTheWidenedFormat() throws Exception
    {
        assertEquals("05/01/2024", pattern.buildValue(iso.parse("2024-01-05")).editableValue());
    }
}
