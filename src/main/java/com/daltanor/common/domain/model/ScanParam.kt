/*
 * Carries scan settings for a device key: manufacturer id, manufacturer bytes, a TWS flag and an
 * advertisement length defaulting to 10, serializable via kotlinx.serialization. Equality compares
 * the bytes by content, and toString prints each field on its own line with the bytes in hex.
 */
package com.daltanor.common.domain.model

import com.daltanor.common.utils.toHexString
import kotlinx.serialization.Serializable

@Serializable
data class ScanParam(
    val deviceKey: String,
    val manufacturerId: Int,
    val isTWS: Boolean,
    val manufacturerBytes: ByteArray,
    val advertisementLength: Int = 10
) {
    // Equality ignores deviceKey and isTWS.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ScanParam

        if (manufacturerId != other.manufacturerId) return false
        if (!manufacturerBytes.contentEquals(other.manufacturerBytes)) return false
        return advertisementLength == other.advertisementLength
    }

    override fun hashCode(): Int {
        // Hashes only the fields equals checks, so params that differ just in deviceKey still hash
        // alike.
        var result = manufacturerId
        result = 31 * result + manufacturerBytes.contentHashCode()
        result = 31 * result + advertisementLength
        return result
    }

    override fun toString(): String {
        return "ScanParam(\n\tdeviceKey=$deviceKey,\n\tisTWS=$isTWS,\n\tmanufacturerId=$manufacturerId,\n\tmanufacturerBytes=${manufacturerBytes.toHexString()},\n\tadvertisementLength=$advertisementLength)\n"
    }
}
