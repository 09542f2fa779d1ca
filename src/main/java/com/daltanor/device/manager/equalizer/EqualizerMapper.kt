/*
 * Turns a raw equalizer packet into an equalizer id, read as an unsigned byte at equalizerIndex,
 * or -1 when the packet is shorter than dataSize.
 */
package com.daltanor.device.manager.equalizer

import com.daltanor.common.core.mapper.OneWayMapper

class EqualizerMapper(
    val dataSize: Int = 4,
    val equalizerIndex: Int = 3
) : OneWayMapper<ByteArray, Int> {

    override fun mapFromEntity(entity: ByteArray): Int {
        // With the defaults, a 3-byte packet gives -1, and a byte of 0xFF at index 3 gives 255
        // rather than -1.
        if (entity.size < dataSize) return -1
        // Equalizer id is read as an unsigned byte
        return entity[equalizerIndex].toUByte().toInt()
    }

    override fun mapFromEntities(entities: List<ByteArray>): List<Int> {
        return entities.map { mapFromEntity(it) }
    }
}
