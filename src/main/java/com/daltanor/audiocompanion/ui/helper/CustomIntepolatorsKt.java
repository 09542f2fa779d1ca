/*
 * Builds a cubic Bezier path interpolator from the four control-point values in ease, as x1, y1,
 * x2, y2, creating a new instance on each call.
 */
package com.daltanor.audiocompanion.ui.helper;

import android.view.animation.Interpolator;


import androidx.core.view.animation.PathInterpolatorCompat;

public final class CustomIntepolatorsKt {
    private static final float[] ease = {0.64f, 0.04f, 0.35f, 1.0f};

    public static final Interpolator getRemoteViewInterpolator() {
        return PathInterpolatorCompat.create(ease[0], ease[1], ease[2], ease[3]);
    }

}
