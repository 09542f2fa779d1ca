/*
 * Builds cubic Bezier interpolators from control-point arrays ordered x1, y1, x2, y2, creating a
 * new instance on each call.
 */
package com.daltanor.audiocompanion.utils;

import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

public final class CustomInterpolatorKt {
    /**
     * The y values outside 0 to 1 make the curve dip below 0 and then pass 1; ease's y1 of -2 dips
     * further than ease1's -1.
     */
    private static final float[] ease = {0.92f, -2.0f, 0.0f, 2.0f};
    private static final float[] ease1 = {0.92f, -1.0f, 0.0f, 2.0f};

    public static final Interpolator cubicBezier() {
        return PathInterpolatorCompat.create(ease[0], ease[1], ease[2], ease[3]);
    }

    public static final Interpolator cubicBezierGlass() {
        return PathInterpolatorCompat.create(ease1[0], ease1[1], ease1[2], ease1[3]);
    }
}
