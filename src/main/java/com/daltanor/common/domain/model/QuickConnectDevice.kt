/*
 * Models one device entry by MAC bytes, active flag and name, overriding equality, hashing and
 * printing so the byte array counts by its content rather than by array identity.
 */
package com.daltanor.common.domain.model

data class QuickConnectDevice(

    var macAddress: ByteArray = byteArrayOf(),

    var activeStatus: Boolean,

    val deviceName: String,

) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as QuickConnectDevice

        if (!macAddress.contentEquals(other.macAddress)) return false
        if (activeStatus != other.activeStatus) return false
        if (deviceName != other.deviceName) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, so equal devices always share a hash
        // code.
        var result = macAddress.contentHashCode()
        result = 31 * result + activeStatus.hashCode()
        result = 31 * result + deviceName.hashCode()
        return result
    }

    override fun toString(): String {
        return "QuickConnectDevice(macAddress=${macAddress.contentToString()}, activeStatus=$activeStatus, deviceName=$deviceName)"
    }
}
