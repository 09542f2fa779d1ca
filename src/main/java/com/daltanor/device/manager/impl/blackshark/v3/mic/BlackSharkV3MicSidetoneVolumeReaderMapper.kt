/*
 * Turns a raw device response into a sidetone volume: the unsigned byte at valueIndex, or -1 if
 * the response is shorter than dataSize.
 */
package com.daltanor.device.manager.impl.blackshark.v3.mic

import com.daltanor.common.core.mapper.OneWayMapper

class BlackSharkV3MicSidetoneVolumeReaderMapper(private val dataSize: Int = 11, private val valueIndex: Int = 10) : OneWayMapper<ByteArray, Int> {
    override fun mapFromEntity(entity: ByteArray): Int {
        // Response too short to hold the volume byte
        if(entity.size < dataSize) {
            return -1
        }
        // toUByte keeps the result in 0..255, so byte -1 reads as 255.
        return entity[valueIndex].toUByte().toInt()
    }

    override fun mapFromEntities(entities: List<ByteArray>): List<Int> = entities.map(::mapFromEntity)
}
