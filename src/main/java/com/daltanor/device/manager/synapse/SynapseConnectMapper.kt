/*
 * Decides a connected flag from a response byte array: the fourth byte, read unsigned, yields true
 * only when it equals 1.
 */
package com.daltanor.device.manager.synapse

import com.daltanor.common.core.mapper.OneWayMapper

class SynapseConnectMapper : OneWayMapper<ByteArray, Boolean> {
    override fun mapFromEntity(entity: ByteArray): Boolean {
        // Needs at least four bytes, or indexing throws; for example 0x01 gives true, while 0x00
        // or 0x02 gives false.
        val stateValue = entity[3].toUByte().toInt()
        var stateValueParsed = false
        if (stateValue != 0) {
            stateValueParsed = stateValue == 1
        }
        return stateValueParsed
    }

    override fun mapFromEntities(entities: List<ByteArray>): List<Boolean> =
        entities.map { with(it) { mapFromEntity(it) } }
}
