/*
 * Single-colour effect whose one colour is stored at index 0 of colors.
 */
package com.daltanor.audiocompanion.model.chroma.effects;

public class ChromaStatic extends ChromaEffect {
    public final static String EFFECT_NAME = ChromaStatic.class.getSimpleName();

    public ChromaStatic(int color) {
        super(new int[]{color});
        effectName = EFFECT_NAME;
    }

    /**
     * Reads the one colour that the constructor placed at index 0.
     */
    public int getColor() {
        return colors[0];
    }

    @Override
    public String toString() {
        return "Static";
    }
}
