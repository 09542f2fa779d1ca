/*
 * Maps raw custom mic equalizer reads to per-band Int lists, and mapFromEntities maps each array
 * in order.
 */
package com.daltanor.device.manager.mic.equalizer.v2

import com.daltanor.common.core.mapper.OneWayMapper

class V2MicCustomEqualizerMapper(
    private val minDataSize : Int = 20,
    private val dataIndex : Int = 10
) : OneWayMapper<ByteArray, List<Int>> {

    override fun mapFromEntities(entities: List<ByteArray>) : List<List<Int>> {
        return entities.map {
            mapFromEntity(it)
        }
    }

    override fun mapFromEntity(entity: ByteArray): List<Int> {
        if (entity.size < minDataSize){
            return emptyList()
        }
        // This takes indices from dataIndex up to, but not including, minDataSize, so the defaults
        // give ten values. toInt keeps the sign, so 0xF6 becomes -10.
        val slice = entity.copyOfRange(dataIndex, minDataSize)
        return slice.map {it.toInt()}
    }


}
