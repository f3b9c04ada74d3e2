/*
 * Tests the raised and lowered bevel borders, both the nested classes in SimpleBorders and the
 * top-level ones. Each border is painted into a 14x14 black image and one pixel is read from the
 * middle of each edge. A raised border is expected light on top and left and dark on bottom and
 * right, a lowered one the reverse, both with 2-pixel insets.
 */
package lt.selmera.swing;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.border.Border;

import org.junit.jupiter.api.Test;

class SimpleBordersTest
{
    /** Paints b at (2,2) size 10x10 on black; returns {top, left, bottom, right} edge colours. */
    static int[] edges(Border b)
    {
        // A new TYPE_INT_RGB image starts all black, so untouched pixels read 0.
        BufferedImage img = new BufferedImage(14, 14, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        AffineTransform before = g.getTransform();
        b.paintBorder(new JPanel(), g, 2, 2, 10, 10);
        // The border must leave the graphics transform as it found it.
        assertEquals(before, g.getTransform());
        // (1,1) lies outside the border box and (6,6) inside its interior, so both must stay
        // black.
        assertEquals(0, img.getRGB(1, 1) & 0xffffff);
        assertEquals(0, img.getRGB(6, 6) & 0xffffff);
        // Samples at x or y of 2 and 11, the first and last rows and columns of the 10-pixel box.
        return new int[] {img.getRGB(6, 2), img.getRGB(2, 6), img.getRGB(6, 11), img.getRGB(11, 6)};
    }

    @Test
    void raisedAndLoweredBordersPaintTheirBevelAndReportInsets()
    {
        int light = Color.WHITE.getRGB(), dark = Color.DARK_GRAY.getRGB();
        Border raised = new SimpleBorders.RaisedBorder();
        Border lowered = new SimpleBorders.LoweredBorder();
        assertEquals(new Insets(2, 2, 2, 2), raised.getBorderInsets(new JPanel()));
        assertEquals(new Insets(2, 2, 2, 2), lowered.getBorderInsets(new JPanel()));

        assertArrayEquals(new int[] {light, light, dark, dark}, edges(raised));
        assertArrayEquals(new int[] {dark, dark, light, light}, edges(lowered));
    }

    @Test
    void oldRaisedAndLoweredBordersPaintTheirOwnBevel()
    {
        int light = Color.WHITE.getRGB(), dark = Color.DARK_GRAY.getRGB();
        assertArrayEquals(new int[] {light, light, dark, dark}, edges(new RaisedBorder()));
        assertArrayEquals(new int[] {dark, dark, light, light}, edges(new LoweredBorder()));
    }
}
