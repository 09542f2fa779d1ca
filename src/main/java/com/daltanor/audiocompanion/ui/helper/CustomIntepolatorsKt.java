package com.daltanor.audiocompanion.ui.helper;

import android.view.animation.Interpolator;


import androidx.core.view.animation.PathInterpolatorCompat;

public final class CustomIntepolatorsKt {
    /**
     * Control points for the remote view easing curve, in the order x1, y1, x2, y2.
     */
    private static final float[] ease = {0.64f, 0.04f, 0.35f, 1.0f};

    public static final Interpolator getRemoteViewInterpolator() {
        float[] controlPoints = ease;
        // The four values are the two control points of a cubic Bézier curve, read as x1, y1, x2,
        // y2, so the curve starts slowly and finishes fast.
        Interpolator interpolator = PathInterpolatorCompat.create(controlPoints[0], controlPoints[1], controlPoints[2], controlPoints[3]);
        return interpolator;
    }

}
