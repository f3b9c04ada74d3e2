/*
 * Checks the stringers that turn values into text and back: NumberStringer for a chosen number
 * class, IntStringer, DateStringer and StringStringer. Also checks that buildStringer narrows
 * parsed numbers to the requested class and refuses a bad class or bad text, and that a
 * DatePattern still formats after Java serialization.
 */
package lt.selmera.forms.stringable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.jupiter.api.Test;

import lt.selmera.forms.pattern.DatePattern;
import lt.selmera.forms.property.InvalidPropertyException;

class NumberStringerTest
{
    @Test
    void stringersTurnValuesIntoTextAndBack() throws Exception
    {
        // In the US locale ',' groups thousands, so "1,234" parses to 1234.
        PropertyStringer ints = NumberStringer.buildStringer(NumberFormat.getInstance(Locale.US), Integer.class);
        assertEquals(1234, ints.parseProperty("1,234"));
        assertEquals("1,234", ints.formatProperty(1234));
        assertEquals(42, IntStringer.shared.parseProperty("42"));
        DateStringer dates = new DateStringer(new SimpleDateFormat("yyyy-MM-dd"));
        // 2024 is a leap year, so 29 February survives the round trip unchanged.
        assertEquals("2024-02-29", dates.formatProperty((Date) dates.parseProperty("2024-02-29")));
        assertEquals("abc", StringStringer.shared.formatProperty(StringStringer.shared.parseProperty("abc")));
    }

    @Test
    void buildStringerNarrowsToTheAskedClass() throws Exception
    {
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        // Narrowing drops the fraction: 3.9 becomes 3 as an Integer and 2.7 becomes 2 as a Long.
        assertEquals(3, NumberStringer.buildStringer(nf, Integer.class).parseProperty("3.9"));
        assertEquals(2L, NumberStringer.buildStringer(nf, Long.class).parseProperty("2.7"));
        assertEquals(2.5f, NumberStringer.buildStringer(nf, Float.class).parseProperty("2.5"));
        assertEquals(42.0, NumberStringer.buildStringer(nf, Double.class).parseProperty("42"));
        // A null class gives a Long for text that is a whole number.
        assertEquals(42L, NumberStringer.buildStringer(nf, null).parseProperty("42"));
    }

    @Test
    void badClassAndBadTextAreRefused()
    {
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        // The primitive int.class is refused, while the wrapper Integer.class is accepted above.
        assertEquals("Invalid number class", assertThrows(IllegalArgumentException.class,
                () -> NumberStringer.buildStringer(nf, int.class)).getMessage());
        // NumberStringer adds detail after the colon, while IntStringer's message has nothing
        // after it.
        assertTrue(assertThrows(InvalidPropertyException.class,
                () -> NumberStringer.buildStringer(nf, Double.class).parseProperty("abc"))
                .getMessage().startsWith("Invalid number format: "));
        assertEquals("Invalid number format", assertThrows(InvalidPropertyException.class,
                () -> IntStringer.shared.parseProperty("4x")).getMessage());
        assertEquals("Invalid date format", assertThrows(InvalidPropertyException.class,
                () -> new DateStringer(new SimpleDateFormat("yyyy-MM-dd")).parseProperty("soon")).getMessage());
    }

    @Test
    void datePatternSerializesWithItsStringer() throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Writing the pattern out and reading it back checks that its format comes back with it.
        new ObjectOutputStream(bytes).writeObject(new DatePattern(new SimpleDateFormat("dd/MM/yy")));
        DatePattern copy = (DatePattern) new ObjectInputStream(
                new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // GregorianCalendar counts months from 0, so 1 is February. The copy formats with the
        // four-digit year the pattern widened to.
        assertEquals("29/02/2024", copy.format().format(new GregorianCalendar(2024, 1, 29).getTime()));
    }
}
