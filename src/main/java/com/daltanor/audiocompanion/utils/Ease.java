package com.daltanor.audiocompanion.utils;

import android.view.animation.Interpolator;

public final class Ease implements Interpolator {
    /**
     * Computes f raised to the power d.
     */
    private final float getPowIn(float f, double d) {
        return (float) Math.pow((double) f, d);
    }

    @Override // android.animation.TimeInterpolator
    public float getInterpolation(float f) {
        // Ignores the input and always returns 100^0.2, about 2.51, so no animation using it ever
        // changes over time.
        return getPowIn(100.0f, 0.2d);
    }
}
