/*
 * Carries a headset's lighting state; the helpers copy it, fill the fields from device responses
 * and set isSuccess once an exchange completes.
 */
package com.daltanor.audiocompanion.model.chroma

import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffect

data class ChromaEffectData(
    var value: Byte = 0,
    var effect: ChromaEffect? = null,
    var zoneEffects: List<ChromaEffect> = emptyList(),
    var brightness: Int = 0,
    var zoneBrightness: List<Int> = emptyList(),
    var isDeviceAwake: Boolean = false,
    var isSuccess: Boolean = false
) {
    /** The helpers of older headsets name [isSuccess] so. */
    var success: Boolean
        /**
         * The JVM names make Java callers see both accessors as success().
         */
        @JvmName("success") get() = isSuccess
        @JvmName("success") set(value) { isSuccess = value }
}
