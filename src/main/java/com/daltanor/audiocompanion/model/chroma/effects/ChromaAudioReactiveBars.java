/*
 * Subclass of the audio-reactive effect that differs only by effect name and label, so equals and
 * stored strings tell the two apart.
 */
package com.daltanor.audiocompanion.model.chroma.effects;

public class ChromaAudioReactiveBars extends ChromaAudioReactive {
    public final static String EFFECT_NAME = ChromaAudioReactiveBars.class.getSimpleName();

    public ChromaAudioReactiveBars(int[] colors) {
        super(colors);

        generationType = GenerationType.DYNAMIC;
        effectName = EFFECT_NAME;
    }

    @Override
    public String toString() {
        return "Audio Reactive bars";
    }
}
