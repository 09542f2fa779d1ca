/*
 * Turns a raw device response into the auto-sleep flag by checking one byte at a fixed index.
 */
package com.daltanor.device.manager.autosleep

import com.daltanor.common.core.mapper.OneWayMapper

class P4AutoSleepMapper(private val minDataSize: Int = 10, private val dataIndex: Int = 9) :
    OneWayMapper<ByteArray, Boolean> {
    override fun mapFromEntity(entity: ByteArray): Boolean {
        // A response shorter than minDataSize, including an empty one, reads as off instead of
        // throwing. With the defaults, 10 bytes is the shortest array that reaches index 9.
        if (entity.size < minDataSize) return false
        val data = entity[dataIndex].toUByte()
        // Only the exact value 0x01 counts as on, so 0x00 or 0x02 at index 9 both give false.
        return when (data) {
            0x01.toUByte() -> true
            else -> false
        }
    }

    override fun mapFromEntities(entities: List<ByteArray>): List<Boolean> {
        return entities.map { mapFromEntity(it) }
    }
}
