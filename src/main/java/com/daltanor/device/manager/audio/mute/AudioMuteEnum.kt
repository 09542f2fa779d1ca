/*
 * Mute states, each tagged with an integer id.
 */
package com.daltanor.device.manager.audio.mute

enum class AudioMuteEnum(val id: Int) {
    UNSUPPORTED(-1),
    ENABLED(1),
    DISABLED(0);

    companion object {
        fun fromInt(id: Int): AudioMuteEnum {
            // Throws NoSuchElementException when no entry has the given id.
            return entries.first { it.id == id }
        }
    }
}
