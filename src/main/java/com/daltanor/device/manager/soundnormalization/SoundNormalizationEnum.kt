/*
 * Sound normalization states by id; fromInt throws on any unlisted id.
 */
package com.daltanor.device.manager.soundnormalization

enum class SoundNormalizationEnum(val id: Int) {
    UNSUPPORTED(-1),
    ENABLED(1),
    DISABLED(0);

    companion object {
        fun fromInt(id: Int) = entries.first { it.id == id }
    }
}
