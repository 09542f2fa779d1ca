package com.daltanor.bluetooth.utils

/**
 * The two earbuds of a true-wireless pair advertise neighbouring addresses: the partner's last
 * octet is one below or one above this one's.
 */
class BleAddressUtils {
    /** The addresses one below and one above [address], or nulls when it is not a MAC address. */
    fun getPairAddresses(address: String): Pair<String?, String?> {
        val octets = address.split(":")
        val last = octets.lastOrNull()?.toIntOrNull(16)
        if (octets.size != 6 || last == null) return Pair(null, null)
        val prefix = octets.dropLast(1).joinToString(":")
        fun withLast(value: Int) = "$prefix:%02X".format(value and 0xFF)
        return Pair(withLast(last - 1), withLast(last + 1))
    }
}
