/*
 * Maps a response packet to an ANCModeEnum from one unsigned byte and accepts only exact codes.
 */
package com.daltanor.device.manager.anc

import com.daltanor.common.core.mapper.OneWayMapper

class V2P4AncModeMapper(
    private val minPacketSize: Int = 10,
    private val dataIndex: Int = 9,
) : OneWayMapper<ByteArray, ANCModeEnum> {

    override fun mapFromEntity(entity: ByteArray): ANCModeEnum {
        if (entity.size < minPacketSize) {
            return ANCModeEnum.UNSUPPORTED
        }

        // This mapper has no level range, unlike P4AncModeMapper. Only 0, 1 and 80 are recognised,
        // so a value of 2 gives UNSUPPORTED.
        return when (entity[dataIndex].toInt() and 0xFF) {
            0 -> ANCModeEnum.OFF
            1 -> ANCModeEnum.ON
            80 -> ANCModeEnum.AMBIENT_50
            else -> ANCModeEnum.UNSUPPORTED
        }
    }

    override fun mapFromEntities(entities: List<ByteArray>): List<ANCModeEnum> {
        return entities.map { byteArray -> mapFromEntity(byteArray) }
    }
}
