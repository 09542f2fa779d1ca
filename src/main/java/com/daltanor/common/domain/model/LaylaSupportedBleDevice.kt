/*
 * Device record whose equality and hashing use only macAddress, ignoring the three ID fields.
 */
package com.daltanor.common.domain.model

data class LaylaSupportedBleDevice(
        val macAddress: String,
        val productType: Int,
        val productId: Int,
        val editionId: Int
) {
    /**
     * Entries that share an address but differ in IDs are equal, so a set keeps only one of them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LaylaSupportedBleDevice
        if (macAddress != other.macAddress) return false
        return true
    }

    override fun hashCode(): Int {
        return macAddress.hashCode()
    }
}
