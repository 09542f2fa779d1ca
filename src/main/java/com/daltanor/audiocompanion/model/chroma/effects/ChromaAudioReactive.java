/*
 * Audio-reactive effect that holds a sensitivity value and is marked DYNAMIC. It uses
 * ChromaEffect's colour and intensity handling.
 */
package com.daltanor.audiocompanion.model.chroma.effects;

public class ChromaAudioReactive extends ChromaEffect {
    public final static String EFFECT_NAME = ChromaAudioReactive.class.getSimpleName();
    /**
     * The factory sets this after construction. The database string does not carry it, so a
     * reloaded effect reads 0.
     */
    float sensitivity;

    public ChromaAudioReactive(int[] colors) {
        super(colors);

        generationType = GenerationType.DYNAMIC;
        effectName = EFFECT_NAME;
    }

    public float getSensitivity() {
        return sensitivity;
    }

    @Override
    public String toString() {
        return "Audio Reactive";
    }
}
