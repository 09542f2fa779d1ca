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
        // Raises the elapsed fraction to the power 0.2, so the value runs from 0 to 1 over time.
        return getPowIn(f, 0.2d);
    }
}
