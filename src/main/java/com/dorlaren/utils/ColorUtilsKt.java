/*
 * Color helpers that work on packed ARGB ints, with alpha in the top byte, plus shared constants
 * such as a hue table. clearColorAlpha and setColorAlpha edit the alpha byte with bit shifts, and
 * interpolateColorLinear blends two colors one channel at a time.
 */
package com.dorlaren.utils;

import android.graphics.Color;

import kotlin.math.MathKt;

public final class ColorUtilsKt {
    public static final int DISK_CACHE_SIZE = 10485760;
    public static final String DISK_CACHE_SUBDIR = "thumbnails";
    public static final int MAX_ALPHA = 255;
    /**
     * Runs parallel to HUE_COLORS_STOP: both hold 13 entries, and color i sits at stop i. The hues
     * step by 30 degrees from red back round to red.
     */
    public static final int[] HUE_COLORS_INT = {Color.RED, Color.HSVToColor(new float[]{30.0f, 1.0f, 1.0f}), Color.HSVToColor(new float[]{60.0f, 1.0f, 1.0f}), Color.HSVToColor(new float[]{90.0f, 1.0f, 1.0f}), Color.GREEN, Color.HSVToColor(new float[]{150.0f, 1.0f, 1.0f}), Color.CYAN, Color.HSVToColor(new float[]{210.0f, 1.0f, 1.0f}), Color.BLUE, Color.HSVToColor(new float[]{270.0f, 1.0f, 1.0f}), Color.HSVToColor(new float[]{300.0f, 1.0f, 1.0f}), Color.HSVToColor(new float[]{330.0f, 1.0f, 1.0f}), Color.RED};
    public static final float[] HUE_COLORS_STOP = {0.0f, 0.083f, 0.166f, 0.249f, 0.333f, 0.416f, 0.499f, 0.583f, 0.666f, 0.749f, 0.833f, 0.916f, 0.999f};
    public static final String VERSION = "XXXXX";

    // Drops the alpha byte, keeping only the RGB part
    public static final int clearColorAlpha(int color) {
        // Example: 0x80FF0000 shifted left by 8 gives 0xFF000000, and the unsigned right shift by
        // 8 then gives 0x00FF0000; a signed >> would copy the sign bit back into the alpha byte.
        return (color << 8) >>> 8;
    }

    // Maps 1..26 to 'A'..'Z', anything else to null
    public static final String getCharForNumber(int number) {
        boolean inRange = true;
        if (1 > number || number >= 27) {
            inRange = false;
        }
        // Adding 64 moves 1 to 'A' (code 65), so 3 gives "C"; 0 and 27 fail the check and return
        // null.
        return inRange ? String.valueOf((char) (number + 64)) : null;
    }

    public static final int[] getHUE_COLORS_INT() {
        return HUE_COLORS_INT;
    }

    public static final float[] getHUE_COLORS_STOP() {
        return HUE_COLORS_STOP;
    }

    public static final int interpolateColorLinear(int startColor, int endColor, float fraction) {
        float startAlpha = Color.alpha(startColor);
        // Each channel is start + (end - start) * fraction, rounded, so red going from 0 to 200 at
        // fraction 0.25 gives 50. fraction is not clamped, so callers keep it within 0..1.
        int alpha = MathKt.roundToInt((Color.alpha(endColor) - Color.alpha(startColor)) * fraction + startAlpha);
        float startRed = Color.red(startColor);
        int red = MathKt.roundToInt((Color.red(endColor) - Color.red(startColor)) * fraction + startRed);
        float startGreen = Color.green(startColor);
        int green = MathKt.roundToInt((Color.green(endColor) - Color.green(startColor)) * fraction + startGreen);
        float startBlue = Color.blue(startColor);
        return Color.argb(alpha, red, green, MathKt.roundToInt(fraction * (Color.blue(endColor) - Color.blue(startColor)) + startBlue));
    }

    public static final int setColorAlpha(int color, int alpha) {
        // alpha is shifted into the top byte over an RGB value whose alpha is already cleared;
        // only its low 8 bits survive the shift, so 128 gives 0x80000000.
        return clearColorAlpha(color) | (alpha << 24);
    }
}
