/*
 * Computes text widths from AWT font metrics where '$' and '%' are left out of the measured string
 * and each adds a fixed amount instead; isIgnored tests membership in that set.
 */
package lt.selmera.util;

import java.awt.FontMetrics;

public class TextUtil {

    /**
     * Characters that isIgnored matches by linear scan.
     */
    private static char[] ignoredChars = {'$', '%'};

    public static boolean isIgnored(char c) {
        for (int i = 0; i < ignoredChars.length; i++) {
            if ((ignoredChars[i]) == c) {
                return true;
            }
        }
        return false;
    }

    // Ignored characters are counted at the font's maximum advance
    public static int measureWidth(FontMetrics metrics, String text) {

        // Example: "a$b" measures "ab" and adds one max advance. FontMetrics.getMaxAdvance returns
        // -1 when the value is unknown, which would reduce the total by one per ignored character.
        String measuredText = ("");
        int ignoredNum = 0;

        for (int i = 0; i < text.length(); i++) {
            if (isIgnored(text.charAt(i))) {
                ignoredNum++;
            } else {
                measuredText = new StringBuffer().append(measuredText).append(text.charAt(i)).toString();
            }
        }

        return metrics.stringWidth(measuredText) + metrics.getMaxAdvance() * ignoredNum;
    }
}
