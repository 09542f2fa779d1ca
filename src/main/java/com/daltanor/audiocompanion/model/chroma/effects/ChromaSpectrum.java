/*
 * Spectrum effect with a rate that is written to and read from database strings.
 */
package com.daltanor.audiocompanion.model.chroma.effects;

import java.util.Arrays;

public class ChromaSpectrum extends ChromaEffect {
    public final static String EFFECT_NAME = ChromaSpectrum.class.getSimpleName();
    public int rate;

    public ChromaSpectrum(int[] colors) {
        super(colors);

        effectName = EFFECT_NAME;
    }

    @Override
    public boolean equals(Object compareObj) {
        if (compareObj == null) {
            return false;
        }
        if (!(compareObj instanceof ChromaSpectrum)) {
            return false;
        }

        if (rate != ((ChromaSpectrum) compareObj).rate) {
            return false;
        }

        if (!Arrays.equals(colors, ((ChromaSpectrum) compareObj).colors)) {
            return false;
        }

        return profileTarget == ((ChromaSpectrum) compareObj).profileTarget;
    }

    @Override
    public String toString() {
        return "Spectrum";
    }
}
