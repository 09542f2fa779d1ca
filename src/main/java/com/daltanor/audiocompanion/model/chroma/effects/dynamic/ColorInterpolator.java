package com.daltanor.audiocompanion.model.chroma.effects.dynamic;

/**
 * The colour at a position of a gradient through the given colours, evenly spaced: 0 gives the first, 1 the
 * last, 0.5 of two colours their mix. One colour gives itself.
 */
public final class ColorInterpolator {
    private ColorInterpolator() {
    }

    public static int interpolate(float fraction, int... colors) {
        if (colors.length == 1) {
            return colors[0];
        }
        float position = Math.max(0f, Math.min(1f, fraction)) * (colors.length - 1);
        int index = Math.min((int) position, colors.length - 2);
        return (Integer) GammaEvaluator.getInstance().evaluate(position - index, colors[index], colors[index + 1]);
    }
}
