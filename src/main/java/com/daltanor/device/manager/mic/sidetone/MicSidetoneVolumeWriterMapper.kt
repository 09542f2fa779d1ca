/*
 * Scales a percentage to a device level, rounding to nearest: 50f gives 127.5, which rounds up to
 * 128.
 */
package com.daltanor.device.manager.mic.sidetone

import com.daltanor.common.core.mapper.OneWayMapper
import kotlin.math.roundToInt

/**
 * Convert percentage to volume level (0-255)
 * Volume = (Percentage / 100) * 255
 */
class MicSidetoneVolumeWriterMapper() : OneWayMapper<Float, Int> {
    override fun mapFromEntity(entity: Float): Int {
        // Inputs are not clamped, so 120f gives 306.
        return (entity * 255 / 100).roundToInt()
    }

    override fun mapFromEntities(entities: List<Float>): List<Int> {
        return entities.map { mapFromEntity(it) }
    }
}
