/*
 * Decodes a device response into an auto-pause mode from one unsigned byte, with the minimum
 * packet size and the byte position both configurable.
 */
package com.daltanor.bluetooth.data.datasource.common.reader

import com.daltanor.common.core.mapper.OneWayMapper

class AutoPauseMapper
constructor(
    private val minPacketSize: Int = 4,
    private val dataIndex: Int = 3
) : OneWayMapper<ByteArray, AutoPauseMode> {
    override fun mapFromEntities(entities: List<ByteArray>): List<AutoPauseMode> {
        return entities.map { mapFromEntity(it) }
    }

    override fun mapFromEntity(entity: ByteArray): AutoPauseMode {
        // A packet too short maps to DISABLED instead of throwing, so a three-byte array gives
        // DISABLED with the defaults. Keep minPacketSize above dataIndex, or a short packet can
        // pass this check and still index out of bounds.
        if (entity.size < minPacketSize) {
            return AutoPauseMode.DISABLED
        }

        // 0xFF means UNSUPPORTED and 1 means ENABLED. 0 and any unknown value give DISABLED.
        val responseData = entity.get(dataIndex).toInt() and 0xFF

        return when(responseData) {
            0xFF -> AutoPauseMode.UNSUPPORTED
            0 -> AutoPauseMode.DISABLED
            1 -> AutoPauseMode.ENABLED
            else -> AutoPauseMode.DISABLED
        }
    }
}
