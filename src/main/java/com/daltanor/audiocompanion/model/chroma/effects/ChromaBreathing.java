/*
 * Breathing effect with one or two colours and a rate. The rate is written to database strings and
 * takes part in equals.
 */
package com.daltanor.audiocompanion.model.chroma.effects;

public class ChromaBreathing extends ChromaEffect {
    public final static String EFFECT_NAME = ChromaBreathing.class.getSimpleName();
    public int rate;

    public ChromaBreathing(int[] colors) {
        super(colors);
        effectName = EFFECT_NAME;
    }

    @Override
    public boolean equals(Object compareObj) {
        // The base check covers name, generation type, colours, intensities and profile target;
        // this method then adds the rate.
        if (!super.equals(compareObj)) {
            return false;
        }
        if (!(compareObj instanceof ChromaBreathing)) {
            return false;
        }

        if (rate != ((ChromaBreathing) compareObj).rate) {
            return false;
        }

        return profileTarget == ((ChromaBreathing) compareObj).profileTarget;
    }

    @Override
    public String toString() {
        return "Breathing";
    }
}
