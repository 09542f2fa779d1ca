/*
 * Interpolates ARGB colours in linear light rather than on raw sRGB bytes. Each RGB channel is
 * decoded with the sRGB transfer curve, blended, then re-encoded, while alpha is blended directly.
 * Midway from black to white this gives 188 per channel, where a plain byte blend gives 128.
 */
package com.daltanor.audiocompanion.model.chroma.effects.dynamic;

import android.animation.TypeEvaluator;


public class GammaEvaluator implements TypeEvaluator {
    private static final GammaEvaluator instance = new GammaEvaluator();

    public static float EOCF_sRGB(float srgb) {
        // The standard sRGB decoding curve: a linear segment below 0.04045 and a 2.4 power above
        // it.
        return (srgb <= 0.04045f) ? srgb / 12.92f : (float) Math.pow((srgb + 0.055f) / 1.055f, 2.4f);
    }

    public static float OECF_sRGB(float linear) {
        // Inverse of EOCF_sRGB, with a linear segment below 0.0031308.
        return (linear <= 0.0031308f) ? linear * 12.92f : (float) (1.055f * Math.pow(linear, 1.f / 2.4f) - 0.055f);
    }

    /** start + (end - start) * fraction, the start given again as the base. */
    private static float lerp(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }

    public static GammaEvaluator getInstance() {
        return instance;
    }

    @Override
    public Object evaluate(float fraction, Object v0, Object v1) {
        // Both values must be boxed Integers in ARGB order; anything else fails the cast.
        int startInt = (Integer) v0;
        float startA = ((startInt >> 24) & 0xff) / 255.0f;

        int endInt = (Integer) v1;
        float start3_r = EOCF_sRGB(((startInt >> 16) & 0xff) / 255.0f);
        float start3_g = EOCF_sRGB(((startInt >> 8) & 0xff) / 255.0f);
        float start3_b = EOCF_sRGB((startInt & 0xff) / 255.0f);
        float end5_r = EOCF_sRGB(((endInt >> 16) & 0xff) / 255.0f);
        float end5_g = EOCF_sRGB(((endInt >> 8) & 0xff) / 255.0f);
        float end5_b = EOCF_sRGB((endInt & 0xff) / 255.0f);
        float a = lerp(((endInt >> 24) & 0xff) / 255.0f, startA, fraction, startA);
        // Example at fraction 0.5 from 0 to 1: the linear value is 0.5, and OECF gives 1.055 *
        // 0.5^(1/2.4) - 0.055 ≈ 0.735, so r ≈ 187.5, which rounds to 188.
        float r = OECF_sRGB(lerp(end5_r, start3_r, fraction, start3_r)) * 255.0f;
        float g = OECF_sRGB(lerp(end5_g, start3_g, fraction, start3_g)) * 255.0f;
        float b = OECF_sRGB(lerp(end5_b, start3_b, fraction, start3_b)) * 255.0f;

        // Alpha is scaled back to 0..255 here, while r, g and b were already scaled.
        return Math.round(255.0f * a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
    }
}
