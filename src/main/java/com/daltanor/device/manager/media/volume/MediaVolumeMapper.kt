/*
 * Extracts a volume number from device response bytes, and the list overload maps each array in
 * order with the same rule.
 */
package com.daltanor.device.manager.media.volume

import com.daltanor.common.core.mapper.OneWayMapper

class MediaVolumeMapper : OneWayMapper<ByteArray, Int> {

    override fun mapFromEntities(entities: List<ByteArray>): List<Int> {
        return entities.map {
            mapFromEntity(it)
        }
    }

    override fun mapFromEntity(entity: ByteArray): Int {
        // Index 3 is read as unsigned, so a byte of 0xFF gives 255 rather than -1, and arrays
        // shorter than four bytes throw.
        return entity[3].toInt() and 0xFF
    }
}
