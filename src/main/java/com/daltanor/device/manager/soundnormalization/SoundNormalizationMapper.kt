/*
 * Maps a device reply to a sound normalization state using its fourth byte.
 */
package com.daltanor.device.manager.soundnormalization

import com.daltanor.common.core.mapper.OneWayMapper

class SoundNormalizationMapper : OneWayMapper<ByteArray, SoundNormalizationEnum> {
    override fun mapFromEntities(entities: List<ByteArray>): List<SoundNormalizationEnum> {
        return entities.map { reply -> mapFromEntity(reply) }
    }

    override fun mapFromEntity(entity: ByteArray): SoundNormalizationEnum {
        // Replies shorter than 4 bytes yield -3 and read as UNSUPPORTED; the byte is read
        // unsigned, so 0xFF gives 255, also UNSUPPORTED.
        return when (if (entity.size >= 4) entity[3].toUByte().toInt() else -3) {
            1 -> SoundNormalizationEnum.ENABLED
            0 -> SoundNormalizationEnum.DISABLED
            else -> SoundNormalizationEnum.UNSUPPORTED
        }
    }

}
