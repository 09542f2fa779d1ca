/*
 * Parses a colon-separated hex MAC string into six raw bytes, logging the input and any failure
 * before throwing IllegalArgumentException.
 */
package com.daltanor.common.data.mapper

import com.daltanor.common.core.mapper.OneWayMapper
import timber.log.Timber

class BTA2dpAddressMapper : OneWayMapper<String, ByteArray> {

    override fun mapFromEntities(entities: List<String>) = entities.map(::mapFromEntity)

    override fun mapFromEntity(entity: String) = entity.macStringToByteArray()

    private fun String.macStringToByteArray(): ByteArray {
        Timber.d("Converting MAC address: $this")
        val parts = split(':')
        // Anything other than exactly five colons fails here, before any part is parsed.
        if (parts.size != 6) {
            "Invalid MAC address format: $this".also {
                Timber.e(it)
                throw IllegalArgumentException(it)
            }
        }

        return ByteArray(6) { index ->
            try {
                // toByte keeps the low eight bits, so FF parses to 255 and is stored as -1.
                parts[index].toInt(16).toByte()
            } catch (e: NumberFormatException) {
                "Invalid hexadecimal value in MAC address: ${parts[index]}".let {
                    Timber.e(it)
                    // The NumberFormatException is kept as the cause; an empty part between two
                    // colons also ends up here.
                    throw IllegalArgumentException(it, e)
                }
            }
        }
    }
}
