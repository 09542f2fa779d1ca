/*
 * Turns a raw BLE response into a colon-separated address string, reversing the byte order when
 * userReverse is set.
 */
package com.daltanor.device.manager.macaddress

import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.insertCharBetweenEach

class V2MacAddressMapper(
    private val minDataSize: Int = 9,
    private val dataIndex: Int = 9,
    private val userReverse: Boolean = true
) :
    OneWayMapper<ByteArray, String> {

    override fun mapFromEntities(entities: List<ByteArray>): List<String> =
        entities.map { mapFromEntity(it) }

    override fun mapFromEntity(entity: ByteArray): String {
        // Responses shorter than minDataSize give an empty string; with the defaults, a 17-byte
        // response yields indices 9 to 14, six bytes.
        return if (entity.size >= minDataSize) {
            // Address bytes start at dataIndex and exclude the last two bytes
            val data = entity.copyOfRange(dataIndex, entity.size - 2)
            insertCharBetweenEach(if (userReverse) data.reversedArray() else data, ':')
        } else
            ""
    }
}
