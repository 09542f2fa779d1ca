/*
 * Lists the two volume sources, each tagged with an integer id.
 */
package com.daltanor.device.manager.media.volume.source

internal enum class MediaVolumeSourceEnum(val id: Int) {
    DEVICE(0),
    SUBWOOFER(1);

    companion object {
        fun fromInt(id: Int): MediaVolumeSourceEnum {
            // Throws NoSuchElementException when no entry has the given id.
            return MediaVolumeSourceEnum.entries.first { it.id == id }
        }
    }
}
