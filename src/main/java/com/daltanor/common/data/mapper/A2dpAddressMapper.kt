/*
 * Turns a byte array into a colon-separated uppercase hex MAC string, skipping the first
 * startIndex bytes as a header.
 */
package com.daltanor.common.data.mapper

import com.daltanor.common.core.mapper.OneWayMapper

class A2dpAddressMapper(private val startIndex: Int = 3) :
    OneWayMapper<ByteArray, String> {

    override fun mapFromEntities(entities: List<ByteArray>) = entities.map(::mapFromEntity)

    /**
     * With the default startIndex of 3 the input must be 9 bytes, so exactly 6 remain; any other
     * length throws IllegalArgumentException.
     */
    override fun mapFromEntity(entity: ByteArray) = entity.copyOfRange(startIndex, entity.size).convertToMacAddress()

    private fun ByteArray.convertToMacAddress(): String =
        if (this.size == 6) {
            // Each byte prints as two hex digits, e.g. 0x0A becomes 0A.
            this.joinToString(":") { byte -> "%02X".format(byte) }
        } else {
            throw IllegalArgumentException("Invalid MAC address length. Must be 6 bytes.")
        }
}
