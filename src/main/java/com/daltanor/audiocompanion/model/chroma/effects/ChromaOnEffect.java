/*
 * Colourless effect that carries only its name. createEffectFromDatabaseString has no branch for
 * that name, so a stored one reads back as null.
 */
package com.daltanor.audiocompanion.model.chroma.effects;

import android.os.Parcel;

public class ChromaOnEffect extends ChromaEffect {
    public static final String EFFECT_NAME = ChromaOnEffect.class.getSimpleName();

    public ChromaOnEffect() {
        super(new int[]{});

        effectName = EFFECT_NAME;
    }

    public ChromaOnEffect(int[] colors) {
        super(colors);
    }

    public ChromaOnEffect(Parcel in) {
        super(in);
    }


}
