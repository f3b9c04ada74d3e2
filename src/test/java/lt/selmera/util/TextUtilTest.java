/*
 * Checks that measureWidth gives the width of the other letters plus one maximum advance for each
 * '$' and '%'.
 */
package lt.selmera.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

class TextUtilTest
{
    @Test
    void ignoredCharactersCountAtMaximumAdvance()
    {
        // An off-screen 1×1 image supplies a Graphics2D for font metrics without a window.
        FontMetrics fm = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics()
                .getFontMetrics(new Font(Font.SANS_SERIF, Font.PLAIN, 12));
        assertEquals(fm.stringWidth("abc") + 2 * fm.getMaxAdvance(), TextUtil.measureWidth(fm, "a$b%c"));
    }
}
