/*
 * Effect with no colours that carries only its name. The database string maps that name back to a
 * new instance.
 */
package com.daltanor.audiocompanion.model.chroma.effects;

import android.os.Parcel;

public class ChromaOffEffect extends ChromaEffect {
    public final static String EFFECT_NAME = ChromaOffEffect.class.getSimpleName();

    public ChromaOffEffect() {
        super(new int[]{});

        effectName = EFFECT_NAME;
    }

    /**
     * Leaves effectName empty, so toDatabaseString rejects the effect.
     */
    public ChromaOffEffect(int[] colors) {
        super(colors);
    }

    public ChromaOffEffect(Parcel in) {
        super(in);
    }


}
