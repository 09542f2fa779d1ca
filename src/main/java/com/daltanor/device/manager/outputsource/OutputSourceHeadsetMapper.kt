/*
 * Turns response frames into headset plug states by reading the fourth byte as an unsigned value.
 */
package com.daltanor.device.manager.outputsource

import com.daltanor.common.core.mapper.OneWayMapper

class OutputSourceHeadsetMapper : OneWayMapper<ByteArray, OutputSourceHeadsetEnum> {
    override fun mapFromEntities(entities: List<ByteArray>): List<OutputSourceHeadsetEnum> {
        return entities.map { entity -> mapFromEntity(entity) }
    }

    override fun mapFromEntity(entity: ByteArray): OutputSourceHeadsetEnum {
        // The frame needs at least four bytes, or indexing throws; a byte 0xFF reads as 255, not
        // -1, so it maps to UNSUPPORTED.
        return when (entity[3].toUByte().toInt()) {
            0x00 -> OutputSourceHeadsetEnum.UNPLUGGED
            0x01 -> OutputSourceHeadsetEnum.PLUGGED
            else -> OutputSourceHeadsetEnum.UNSUPPORTED
        }
    }
}
