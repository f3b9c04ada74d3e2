/*
 * Tests packing colour channels into an opaque ARGB int, clamping each channel to 0..255, and
 * scaling brightness.
 */
package lt.selmera.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import org.junit.jupiter.api.Test;

class ColorUtilsTest
{
    @Test
    void packsClampsAndScalesBrightness()
    {
        assertEquals(0xFF102030, ColorUtils.rgb(0x10, 0x20, 0x30));
        // Arguments are in alpha, red, green, blue order: 300 and 256 clamp to FF, and -5 clamps
        // to 00.
        assertEquals(0xFF0080FF, ColorUtils.argbClamped(300, -5, 128, 256));
        assertEquals(new Color(100, 50, 25), ColorUtils.scaleBrightness(new Color(200, 100, 50), 0.5));
        // 0x80 times 4 is 512, which clamps to FF in each channel.
        assertEquals(0xFFFFFFFF, ColorUtils.scaleBrightness(0xFF808080, 4.0));
    }
}
