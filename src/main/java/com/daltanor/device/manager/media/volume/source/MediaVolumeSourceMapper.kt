/*
 * Turns a raw device reply into a volume source by reading one byte.
 */
package com.daltanor.device.manager.media.volume.source

import com.daltanor.common.core.mapper.OneWayMapper

internal class MediaVolumeSourceMapper : OneWayMapper<ByteArray, MediaVolumeSourceEnum> {
    override fun mapFromEntity(entity: ByteArray): MediaVolumeSourceEnum {
        // Byte 3 holds the source; anything other than 2 falls back to the device
        val state = entity[3].toUByte().toInt()
        // For example, a fourth byte of 0x02 gives SUBWOOFER, while 0x00, 0x01 or 0xFF (read as
        // 255) give DEVICE.
        return when (state) {
            1 -> MediaVolumeSourceEnum.DEVICE
            2 -> MediaVolumeSourceEnum.SUBWOOFER
            else -> MediaVolumeSourceEnum.DEVICE
        }
    }

    override fun mapFromEntities(entities: List<ByteArray>): List<MediaVolumeSourceEnum> =
        entities.map(::mapFromEntity)
}
