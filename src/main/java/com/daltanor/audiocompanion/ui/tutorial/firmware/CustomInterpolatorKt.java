/*
 * Builds an animation interpolator that follows a fixed cubic Bézier easing curve.
 */
package com.daltanor.audiocompanion.ui.tutorial.firmware;

import android.view.animation.Interpolator;


import androidx.core.view.animation.PathInterpolatorCompat;

public final class CustomInterpolatorKt {
    /**
     * Control points x1, y1, x2, y2; the curve's end points stay fixed at (0,0) and (1,1).
     */
    private static final float[] ease = {0.64f, 0.04f, 0.35f, 1.0f};

    public static final Interpolator getDefaultPath() {
        return PathInterpolatorCompat.create(ease[0], ease[1], ease[2], ease[3]);
    }
}
