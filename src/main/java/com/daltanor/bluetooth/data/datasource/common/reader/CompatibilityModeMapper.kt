package com.daltanor.bluetooth.data.datasource.common.reader

import com.daltanor.common.core.mapper.OneWayMapper

class CompatibilityModeMapper : OneWayMapper<ByteArray, CompatibilityMode> {
    override fun mapFromEntities(entities: List<ByteArray>): List<CompatibilityMode> {
        return entities.map { mapFromEntity(it) }
    }

    override fun mapFromEntity(entity: ByteArray): CompatibilityMode {
        // Reads byte 3, so the array needs at least four bytes or this throws. toUByte gives
        // 0..255, so a raw 0xFF is 255.
        return when (entity[3].toUByte().toInt()) {
            0xFF -> CompatibilityMode.UNSUPPORTED
            0 -> CompatibilityMode.ENABLED
            1 -> CompatibilityMode.DISABLED
            // Any other value falls back to ENABLED
            else -> CompatibilityMode.ENABLED
        }
    }
}
