package com.daltanor.device.manager.mic.sidetone

import com.daltanor.common.core.mapper.OneWayMapper
import kotlin.math.roundToInt

/**
 * Read mic sidetone volume (Data [3])
 * 0: lowest volume
 * 255: highest volume
 * Percentage = (volume / 255) * 100
 */
class MicSidetoneVolumeReaderMapper(
    private val dataSize: Int = 4,
    private val valueIndex: Int = 3,
) : OneWayMapper<ByteArray, Int> {
    override fun mapFromEntity(entity: ByteArray): Int {
        if (entity.size < dataSize)
            // Returns -1 for a short array so callers can tell it apart from a real 0%.
            return -1
        return convert((entity[valueIndex].toInt() and 0xff).toFloat())
    }

    override fun mapFromEntities(entities: List<ByteArray>): List<Int> {
        return entities.map { mapFromEntity(it) }
    }

    companion object {
        fun convert(value: Float): Int {
            // Assuming max volume is 255, the percentage is calculated.
            return ((value / 255) * 100).roundToInt()
        }
    }
}
