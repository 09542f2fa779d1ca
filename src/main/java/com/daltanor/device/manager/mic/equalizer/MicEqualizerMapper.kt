/*
 * Turns each byte array into the unsigned byte at valueIndex, or -1 when the array is shorter than
 * dataSize.
 */
package com.daltanor.device.manager.mic.equalizer

import com.daltanor.common.core.mapper.OneWayMapper

internal class MicEqualizerMapper(
    private val dataSize: Int = 4,
    private val valueIndex: Int = 3
) : OneWayMapper<ByteArray, Int> {

    override fun mapFromEntities(entities: List<ByteArray>): List<Int> =
        entities.map { mapFromEntity(it) }

    override fun mapFromEntity(entity: ByteArray): Int {
        if (entity.size < dataSize) return -1

        // Masking with 0xFF keeps byte 0xF0 as 240 rather than -16.
        return entity[valueIndex].toInt() and 0xFF
    }
}
