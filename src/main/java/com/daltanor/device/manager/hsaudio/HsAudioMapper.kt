/*
 * Maps raw headset-audio response packets to HsAudioEnum values by reading one byte at a fixed
 * index, falling back to COMBINE_BT_24GHZ_AUDIO.
 */
package com.daltanor.device.manager.hsaudio

import com.daltanor.common.core.mapper.OneWayMapper

class HsAudioMapper(
    private val minPacketSize: Int = 10,
    private val dataIndex: Int = 9,
): OneWayMapper<ByteArray, HsAudioEnum> {
    override fun mapFromEntities(entities: List<ByteArray>): List<HsAudioEnum> {
        return entities.map { mapFromEntity(it) }
    }

    override fun mapFromEntity(entity: ByteArray): HsAudioEnum {
        // A packet shorter than 10 bytes has no byte at index 9, so it falls back to the default
        // mode.
        if (entity.size < minPacketSize) return HsAudioEnum.COMBINE_BT_24GHZ_AUDIO
        // Masking reads the byte as 0..255; for example, 0xFF becomes 255 and hits else.
        return when(entity[dataIndex].toInt() and 0x00FF) {
            0x00 -> HsAudioEnum.COMBINE_BT_24GHZ_AUDIO
            0x01 -> HsAudioEnum.LOWER_24GHZ_VOLUME
            0x02 -> HsAudioEnum.MUTE_24GHZ_VOLUME
            else -> HsAudioEnum.COMBINE_BT_24GHZ_AUDIO
        }
    }
}
