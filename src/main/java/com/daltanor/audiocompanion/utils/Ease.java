package com.daltanor.audiocompanion.utils;

import android.view.animation.Interpolator;

public final class Ease implements Interpolator {
    /**
     * Computes value raised to the power exponent.
     */
    private final float getPowIn(float value, double exponent) {
        return (float) Math.pow((double) value, exponent);
    }

    @Override // android.animation.TimeInterpolator
    public float getInterpolation(float input) {
        // Raises the elapsed fraction to the power 0.2, so the value runs from 0 to 1 over time.
        return getPowIn(input, 0.2d);
    }
}
