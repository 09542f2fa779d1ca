/*
 * Maps raw DND bytes to a DNDModeEnum using one byte at a fixed index; arrays shorter than
 * minDataSize and any value other than 0 or 1 give UNSUPPORTED.
 */
package com.daltanor.device.manager.donotdisturb

import com.daltanor.common.core.mapper.OneWayMapper

/***
 * EntityDataMapper as OneWayMapper, will not convert from the real models to entities
 */
class DNDModeMapper(private val minDataSize: Int = 4,
                    private val dataIndex: Int = 3) : OneWayMapper<ByteArray, DNDModeEnum> {
    override fun mapFromEntity(entity: ByteArray): DNDModeEnum {

        if (entity.size < minDataSize) return DNDModeEnum.UNSUPPORTED

        // The 0xFF mask reads the byte as unsigned, so a byte of -1 becomes 255 and maps to
        // UNSUPPORTED.
        return when (entity[dataIndex].toInt().and(0xFF)) {
            0 -> DNDModeEnum.DISABLED
            1 -> DNDModeEnum.ENABLED
            else -> DNDModeEnum.UNSUPPORTED
        }
    }

    override fun mapFromEntities(entities: List<ByteArray>): List<DNDModeEnum> =
            entities.map {
                mapFromEntity(it)
            }
}
