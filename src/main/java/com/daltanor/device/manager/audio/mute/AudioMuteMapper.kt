/*
 * Turns a device response into a mute state by reading one byte at a set index, treating short
 * arrays and unknown values as disabled.
 */
package com.daltanor.device.manager.audio.mute

import com.daltanor.common.core.mapper.OneWayMapper

class AudioMuteMapper(
    private val minDataSize: Int = 4,
    private val dataIndex: Int = 3
) : OneWayMapper<ByteArray, AudioMuteEnum> {
    override fun mapFromEntities(entities: List<ByteArray>): List<AudioMuteEnum> {
        return entities.map {
            mapFromEntity(it)
        }
    }

    override fun mapFromEntity(entity: ByteArray): AudioMuteEnum {
        if (entity.size < minDataSize) {
            return AudioMuteEnum.DISABLED
        } else {
            // Masking reads the byte as unsigned; with the defaults, [_, _, _, 1] gives ENABLED,
            // while 0xFF reads as 255 and gives DISABLED.
            return when (entity[dataIndex].toInt() and 0xff) {
                0 -> AudioMuteEnum.DISABLED
                1 -> AudioMuteEnum.ENABLED
                else -> AudioMuteEnum.DISABLED
            }
        }
    }
}
