/*
 * Maps a raw mic equalizer read to one Int by reading byte dataIndex as unsigned, so 0xFF gives
 * 255. An array shorter than minDataSize returns -1.
 */
package com.daltanor.device.manager.mic.equalizer.v2

import com.daltanor.common.core.mapper.OneWayMapper

class V2MicEqualizerMapper(
    private val minDataSize : Int = 4,
    private val dataIndex : Int = 3
) : OneWayMapper<ByteArray, Int> {

    override fun mapFromEntities(entities: List<ByteArray>) : List<Int> {
        return entities.map {
            mapFromEntity(it)
        }
    }

    override fun mapFromEntity(entity: ByteArray): Int {
        if (entity.size < minDataSize){
            return -1
        }

        return entity[dataIndex].toUByte().toInt()
    }


}
