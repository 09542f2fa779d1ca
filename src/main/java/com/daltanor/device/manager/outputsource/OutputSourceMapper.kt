/*
 * Turns response frames into output sources by reading the fourth byte as an unsigned value.
 */
package com.daltanor.device.manager.outputsource

import com.daltanor.common.core.mapper.OneWayMapper

class OutputSourceMapper : OneWayMapper<ByteArray, OutputSourceEnum> {
    override fun mapFromEntities(entities: List<ByteArray>): List<OutputSourceEnum> {
        return entities.map { entity -> mapFromEntity(entity) }
    }

    override fun mapFromEntity(entity: ByteArray): OutputSourceEnum {
        // Any value other than 0x01, such as 0x05, gives SOUNDBAR, so UNSUPPORTED never comes from
        // here; frames shorter than four bytes throw.
        return when (entity[3].toUByte().toInt()) {
            0x00 -> OutputSourceEnum.SOUNDBAR
            0x01 -> OutputSourceEnum.HEADSET
            else -> OutputSourceEnum.SOUNDBAR
        }
    }
}
