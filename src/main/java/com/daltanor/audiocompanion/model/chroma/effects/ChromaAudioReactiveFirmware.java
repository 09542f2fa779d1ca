/*
 * Audio-reactive effect marked FIRMWARE rather than DYNAMIC. It is a direct ChromaEffect subclass,
 * not a ChromaAudioReactive.
 */
package com.daltanor.audiocompanion.model.chroma.effects;

public class ChromaAudioReactiveFirmware extends ChromaEffect {
    public final static String EFFECT_NAME = ChromaAudioReactiveFirmware.class.getSimpleName();
    /**
     * createAudioReactiveFirmware does not set this, so it stays at the default 0.
     */
    float sensitivity;

    public ChromaAudioReactiveFirmware(int[] colors) {
        super(colors);

        generationType = GenerationType.FIRMWARE;
        effectName = EFFECT_NAME;
    }

    public float getSensitivity() {
        return sensitivity;
    }

    @Override
    public String toString() {
        return "Audio Reactive Firmware";
    }
}
