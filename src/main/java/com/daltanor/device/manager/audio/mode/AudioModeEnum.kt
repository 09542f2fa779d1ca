/*
 * Lists the audio modes with their numeric ids and looks them up by id.
 */
package com.daltanor.device.manager.audio.mode

@Suppress("SpellCheckingInspection")
enum class AudioModeEnum(val id: Int) {
    UNSUPPORTED(-1),
    STEREO(0),
    VIRTUAL_HEADSET(1),
    VIRTUAL_SPEAKERS(2),
    ROOM_FILL(3);

    companion object {
        /**
         * Throws NoSuchElementException for an id with no entry, such as 4.
         */
        fun fromInt(id: Int) = entries.first { it.id == id }
    }
}
