/*
 * Headset audio modes, each looked up by integer id.
 */
package com.daltanor.device.manager.hsaudio

enum class HsAudioEnum(val id: Int) {
    COMBINE_BT_24GHZ_AUDIO(0),
    LOWER_24GHZ_VOLUME(1),
    MUTE_24GHZ_VOLUME(2);

    companion object {
        fun fromInt(id: Int): HsAudioEnum {
            // Throws NoSuchElementException when no entry has this id.
            return entries.first { it.id == id }
        }
    }
}
