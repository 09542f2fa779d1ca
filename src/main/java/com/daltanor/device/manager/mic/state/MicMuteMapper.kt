/*
 * Turns a raw mute-status response into a Boolean by checking one byte at a configurable index:
 * 0x01 means muted and any other value means unmuted.
 */
package com.daltanor.device.manager.mic.state

import com.daltanor.common.core.mapper.OneWayMapper

class MicMuteMapper(
    private val minDataSize: Int = 4,
    private val dataIndex: Int = 3
) : OneWayMapper<ByteArray, Boolean> {
    override fun mapFromEntities(entities: List<ByteArray>): List<Boolean> {
        return entities.map { mapFromEntity(it) }
    }

    override fun mapFromEntity(entity: ByteArray): Boolean {
        // Arrays shorter than minDataSize return false instead of indexing out of range.
        if (entity.size < minDataSize)
            return false

        val value = entity[dataIndex].toInt().toUByte()
        return when (value) {
            (0x00).toUByte() -> false
            (0x01).toUByte() -> true
            else -> false
        }
    }
}
