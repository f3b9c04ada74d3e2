/*
 * Checks that DelayedImageIcon calls buildImage lazily and only once: nothing is built at
 * construction, the first size query builds the image, and paintIcon reuses it. Toolkit decodes
 * the PNG bytes asynchronously, so correct width and height show that the icon waits for loading
 * before it reports a size.
 */
package lt.selmera.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class DelayedImageIconTest
{
    @Test
    void imageIsBuiltOnceOnFirstSizeQueryAndLoadedBeforeItsSizeIsReported() throws Exception
    {
        BufferedImage source = new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB);
        // One red pixel at the source's corner lets the paint check find where the image was
        // drawn.
        source.setRGB(0, 0, Color.RED.getRGB());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(source, "png", png);
        int[] builds = {0};
        DelayedImageIcon icon = new DelayedImageIcon()
        {
            public Image buildImage()
            {
                builds[0]++;
                // Decoded asynchronously: its size is unknown until it has loaded.
                return Toolkit.getDefaultToolkit().createImage(png.toByteArray());
            }
        };
        assertEquals(0, builds[0]);

        assertEquals(7, icon.getIconWidth());
        assertEquals(5, icon.getIconHeight());
        BufferedImage target = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
        icon.paintIcon(null, target.getGraphics(), 2, 3);
        // Painted at x 2, y 3, the source's corner pixel lands at exactly that point of the
        // target.
        assertEquals(Color.RED.getRGB(), target.getRGB(2, 3));
        assertEquals(1, builds[0]);
    }
}
