/*
 * Tests JTextLabel, a multi-line label. Its preferred size is the widest line by the line count
 * times the font height. Each line is drawn in the foreground colour and aligned left, right or
 * centre, and setText asks for layout and then a repaint. The helpers paint a component onto a
 * white image and find the horizontal extent of non-white pixels in a band of rows; the console
 * test reuses them together with FONT.
 */
package lt.selmera.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class JTextLabelTest
{
    static final Font FONT = new Font(Font.DIALOG, Font.PLAIN, 14);

    /** Paints c at its size on white; returns the image. */
    static BufferedImage paint(javax.swing.JComponent c)
    {
        // RGB with no alpha, so after the white fill any pixel the component draws shows up as
        // non-white.
        BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        c.paint(g);
        g.dispose();
        return img;
    }

    /** {leftmost, rightmost} x of non-white pixels in rows y0..y1-1, or {-1, -1}. */
    static int[] ink(BufferedImage img, int y0, int y1)
    {
        int[] r = {-1, -1};
        for (int y = y0; y < y1; y++)
            for (int x = 0; x < img.getWidth(); x++)
                if ((img.getRGB(x, y) & 0xffffff) != 0xffffff)
                {
                    // A negative r[0] means no ink has been seen yet in these rows.
                    if (r[0] < 0 || x < r[0])
                        r[0] = x;
                    r[1] = Math.max(r[1], x);
                }
        return r;
    }

    @Test
    void linesAreLaidOutAndAligned()
    {
        JTextLabel label = new JTextLabel("I\nMMMMMMMMMM");
        label.setFont(FONT);
        label.setForeground(Color.BLUE);
        FontMetrics fm = label.getFontMetrics(FONT);
        Dimension size = label.getPreferredSize();
        // Ten M's make the widest line, and two lines give twice the font height.
        assertEquals(new Dimension(fm.stringWidth("MMMMMMMMMM"), 2 * fm.getHeight()), size);

        int w = size.width, h = fm.getHeight();
        label.setSize(size);
        BufferedImage img = paint(label);
        int[] first = ink(img, 0, h);
        // One pixel above the baseline, at the leftmost inked column, lies inside the upright
        // stroke of "I".
        assertEquals(Color.BLUE.getRGB(), img.getRGB(first[0], fm.getAscent() - 1), "painted in the foreground");
        // "I" is narrow, so when left-aligned its ink stays in the left third of the width.
        assertTrue(first[1] < w / 3, "LEFT by default");
        int[] second = ink(img, h, 2 * h);
        assertTrue(second[0] < w / 10 && second[1] > w * 9 / 10, "second line");

        label.setHorizontalAlignment(JTextLabel.RIGHT);
        first = ink(paint(label), 0, h);
        // Right-aligned, the same narrow line starts past two thirds of the width.
        assertTrue(first[0] > w * 2 / 3, "RIGHT");
        label.setHorizontalAlignment(JTextLabel.CENTER);
        first = ink(paint(label), 0, h);
        assertTrue(first[0] > w / 3 && first[1] < w * 2 / 3, "CENTER");

        // The trailing newline adds an empty third row, while the width still comes from the M
        // line.
        label.setText("MMMMMMMMMM\nI\n");
        assertEquals(new Dimension(size.width, 3 * h), label.getPreferredSize());
    }

    @Test
    void setTextSchedulesLayoutAndRepaint()
    {
        List<String> calls = new ArrayList<>();
        // Overriding the five-argument repaint also catches the no-argument repaint, which in
        // Component delegates to it.
        JTextLabel label = new JTextLabel("a")
        {
            public void revalidate() { calls.add("JTextLabel revalidate"); }
            public void repaint(long tm, int x, int y, int w, int h) { calls.add("JTextLabel repaint"); }
        };
        TextLabel old = new TextLabel("a")
        {
            public void revalidate() { calls.add("TextLabel revalidate"); }
            public void repaint(long tm, int x, int y, int w, int h) { calls.add("TextLabel repaint"); }
        };
        label.setText("b");
        old.setText("b");
        // Each label must call revalidate before repaint, the JTextLabel and the TextLabel alike.
        assertEquals(List.of("JTextLabel revalidate", "JTextLabel repaint",
            "TextLabel revalidate", "TextLabel repaint"), calls);
    }
}
