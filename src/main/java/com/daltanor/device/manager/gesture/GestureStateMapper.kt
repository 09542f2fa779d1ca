/*
 * Turns raw device response bytes into gesture states by reading one byte at a fixed index, with
 * the minimum size and index set through the constructor.
 */
package com.daltanor.device.manager.gesture

import com.daltanor.common.core.mapper.OneWayMapper

class GestureStateMapper(
    private val minDataSize: Int = 10,
    private val dataIndex: Int = 9,
) : OneWayMapper<ByteArray, GestureStateEnum> {
    override fun mapFromEntities(entities: List<ByteArray>): List<GestureStateEnum> {
        return entities.map(::mapFromEntity)
    }

    // Responses that are too short, or carry any value other than 1, count as disabled.
    override fun mapFromEntity(entity: ByteArray): GestureStateEnum {
        return when {
            entity.size < minDataSize -> GestureStateEnum.DISABLED
            else -> when (entity[dataIndex].toInt() and 0xFF) {
                0x01 -> GestureStateEnum.ENABLED
                0x00 -> GestureStateEnum.DISABLED
                else -> GestureStateEnum.DISABLED
            }
        }
    }
}
