/*
 * Describes a BLE device whose identity is its address alone, so sets and maps treat entries with
 * equal addresses as one device.
 */
package com.daltanor.common.domain.model

data class BleDevice(
    val deviceKey: String,
    val address: String,
    val productType: Int,
    val productId: Int,
    val editionId: Int,
    val isTWS: Boolean,
    val isLeft: Boolean,
    val isPrimary: Boolean,
    val isStanAlone: Boolean,
    val rssi: Int
) {
    /**
     * Two devices are equal when their addresses match, even if rssi or any other field differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BleDevice) {
            return false
        }
        return this.address == other.address
    }

    /**
     * Hashes only the address, matching equals so hash-based collections stay consistent.
     */
    override fun hashCode(): Int {
        return address.hashCode()
    }

    override fun toString(): String {
        return "BleDevice(deviceKey='$deviceKey', address='$address', productType=$productType, productId=$productId, editionId=$editionId, isTWS=$isTWS, isLeft=$isLeft, isPrimary=$isPrimary, isStanAlone=$isStanAlone, rssi=$rssi)"
    }
}
