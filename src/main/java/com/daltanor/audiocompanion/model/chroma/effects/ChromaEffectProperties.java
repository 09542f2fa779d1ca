/*
 * Three constants naming wave settings: two speed variants and a direction.
 */
package com.daltanor.audiocompanion.model.chroma.effects;

public enum ChromaEffectProperties {
    PROPERTY_WAVE_SPEED, PROPERTY_WAVE_SPEED_5, PROPERTY_WAVE_DIRECTION
}
