package com.daltanor.device.manager.mic.nc

import com.daltanor.common.core.mapper.OneWayMapper

/* Input data (the last byte in the response message) */
class MicNcMapper(
    private val minPacketSize: Int = 10,
    private val dataIndex: Int = 9,
) : OneWayMapper<ByteArray, MicNcEnum> {
    override fun mapFromEntity(entity: ByteArray): MicNcEnum {
        if (entity.size < minPacketSize) {
            return MicNcEnum.DISABLED
        }
        val state = 0xFF.and(entity[dataIndex].toInt()) // 0xFF is to fix sign number
        return when (state) {
            0x00 -> MicNcEnum.DISABLED
            0x01 -> MicNcEnum.ENABLED
            else -> MicNcEnum.DISABLED
        }
    }

    override fun mapFromEntities(entities: List<ByteArray>): List<MicNcEnum> {
        return entities.map { mapFromEntity(it) }
    }
}
