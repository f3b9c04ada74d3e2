/*
 * Packs and unpacks 32-bit colours with alpha in bits 24-31, red 16-23, green 8-15 and blue 0-7,
 * and scales brightness by going through HSB. Hue and saturation stay the same; only the
 * brightness value is multiplied.
 */
package lt.selmera.util;

import java.awt.Color;

public final class ColorUtils {

    /**
     * Brightness is capped at 1 but not floored, and the result is fully opaque whatever the
     * input's alpha.
     */
    public static Color scaleBrightness(Color c, double factor) {
        float[] hsb = new float[3];
        Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), hsb);
        hsb[2] = (float) (hsb[2] * factor);
        if(hsb[2] > 1) {
            hsb[2] = 1;
        }
        return Color.getHSBColor(hsb[0], hsb[1], hsb[2]);
    }
    /**
     * Color.HSBtoRGB sets the alpha byte to 0xFF, so any alpha in c is lost.
     */
    public static int scaleBrightness(int c, double factor) {
        float[] hsb = new float[3];
        Color.RGBtoHSB(red(c), green(c), blue(c), hsb);
        hsb[2] = (float) (hsb[2] * factor);
        if(hsb[2] > 1) {
            hsb[2] = 1;
        }
        return Color.HSBtoRGB(hsb[0], hsb[1], hsb[2]);
    }

    public static int rgb(int red, int grn, int blu) {
        // The inputs are not masked, so a value above 255 or below 0 spills into other channels;
        // rgbClamped avoids this.
        return 0xFF000000 | (red << 16) | (grn << 8) | blu;
    }

    public static int rgbClamped(int red, int grn, int blu) {
        if (red < 0) red = 0;
        if (red > 0xFF) red = 0xFF;
        if (grn < 0) grn = 0;
        if (grn > 0xFF) grn = 0xFF;
        if (blu < 0) blu = 0;
        if (blu > 0xFF) blu = 0xFF;
        return 0xFF000000 | (red << 16) | (grn << 8) | blu;
    }

    public static int argb(int alpha, int red, int grn, int blu) {
        // An alpha of 0x80 or more makes the result a negative int, which is still a valid packed
        // colour.
        return (alpha << 24) | (red << 16) | (grn << 8) | blu;
    }

    public static int argbClamped(int alpha, int red, int grn, int blu) {
        if (alpha < 0) alpha = 0;
        if (alpha > 0xFF) alpha = 0xFF;
        if (red < 0) red = 0;
        if (red > 0xFF) red = 0xFF;
        if (grn < 0) grn = 0;
        if (grn > 0xFF) grn = 0xFF;
        if (blu < 0) blu = 0;
        if (blu > 0xFF) blu = 0xFF;
        return (alpha << 24) | (red << 16) | (grn << 8) | blu;
    }

    public static int averageChannels(int clr) {
        // Integer division truncates, so blue 255, green 0 and red 1 give 256 / 3 = 85.
        return ((clr & 0x000000FF) + (clr >> 8 & 0x000000FF) + (clr >> 16 & 0x000000FF)) / 3;
    }

    public static int alpha(int argbColor) {
        // The mask is needed because >> keeps the sign, so alpha 0xFF would otherwise come back as
        // -1.
        return (argbColor >> 24) & 0xFF;
    }
    public static int red(int argbColor) {
        return (argbColor >> 16) & 0xFF;
    }
    public static int green(int argbColor) {
        return (argbColor >> 8) & 0xFF;
    }
    public static int blue(int argbColor) {
        return (argbColor) & 0xFF;
    }
}
