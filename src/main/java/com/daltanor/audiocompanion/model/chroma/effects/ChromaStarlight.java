/*
 * Starlight effect with any number of colours and a rate, marked FIRMWARE. The rate is written to
 * database strings and compared in equals.
 */
package com.daltanor.audiocompanion.model.chroma.effects;

public class ChromaStarlight extends ChromaEffect {
    public final static String EFFECT_NAME = ChromaStarlight.class.getSimpleName();
    public int rate = 0;

    public ChromaStarlight(int[] colors) {
        super(colors);

        // Same value the base constructor already set.
        generationType = GenerationType.FIRMWARE;
        effectName = EFFECT_NAME;
    }

    @Override
    public boolean equals(Object compareObj) {
        // Runs the base comparison first, then compares the rate.
        if (!super.equals(compareObj)) {
            return false;
        }
        if (!(compareObj instanceof ChromaStarlight)) {
            return false;
        }

        if (rate != ((ChromaStarlight) compareObj).rate) {
            return false;
        }

        return profileTarget == ((ChromaStarlight) compareObj).profileTarget;
    }

    @Override
    public String toString() {
        return "Starlight";
    }
}
