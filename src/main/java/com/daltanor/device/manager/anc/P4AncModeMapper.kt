/*
 * Maps a response packet to an ANCModeEnum from one unsigned byte, which is either an exact code
 * or a level.
 */
package com.daltanor.device.manager.anc

import com.daltanor.common.core.mapper.OneWayMapper

class P4AncModeMapper(
    private val minPacketSize: Int = 10,
    private val dataIndex: Int = 9,
    private val levelMin: Int = 1,
    private val levelMax: Int = 10,
) : OneWayMapper<ByteArray, ANCModeEnum> {

    override fun mapFromEntity(entity: ByteArray): ANCModeEnum {
        // Packets that are too short are reported as UNSUPPORTED.
        if (entity.size < minPacketSize) {
            return ANCModeEnum.UNSUPPORTED
        }

        val ancLevel = entity[dataIndex].toInt() and 0xFF

        // The exact values are tested before the range. With the defaults, 5 gives ON, 11 gives
        // UNSUPPORTED and 80 gives AMBIENT_50.
        return when (ancLevel) {
            0 -> ANCModeEnum.OFF
            80 -> ANCModeEnum.AMBIENT_50
            in levelMin..levelMax -> ANCModeEnum.ON
            else -> ANCModeEnum.UNSUPPORTED
        }
    }

    override fun mapFromEntities(entities: List<ByteArray>): List<ANCModeEnum> {
        return entities.map { byteArray -> mapFromEntity(byteArray) }
    }
}
