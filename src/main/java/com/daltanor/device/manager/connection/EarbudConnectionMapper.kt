/*
 * Maps a raw response byte array to an earbud connection state by reading one status byte at a
 * configurable index.
 */
package com.daltanor.device.manager.connection

import com.daltanor.common.core.mapper.OneWayMapper

class EarbudConnectionMapper(
    private val minDataSize: Int = 4,
    private val dataIndex: Int = 3
) : OneWayMapper<ByteArray, EarbudConnectionEnum> {
    override fun mapFromEntities(entities: List<ByteArray>) = entities.map {
        mapFromEntity(it)
    }

    override fun mapFromEntity(entity: ByteArray): EarbudConnectionEnum {
        // Arrays too short to hold the status byte map to UNSUPPORTED; with the defaults, a
        // three-byte array is rejected.
        if (entity.size < minDataSize) return EarbudConnectionEnum.UNSUPPORTED
        // The byte is read as unsigned, so 0xFF becomes 255, which falls to DISCONNECTED like any
        // value above 3.
        return when (entity[dataIndex].toUByte().toInt()) {
            0 -> EarbudConnectionEnum.DISCONNECTED
            1 -> EarbudConnectionEnum.LEFT_CONNECTED
            2 -> EarbudConnectionEnum.RIGHT_CONNECTED
            3 -> EarbudConnectionEnum.CONNECTED
            else -> EarbudConnectionEnum.DISCONNECTED
        }
    }
}
