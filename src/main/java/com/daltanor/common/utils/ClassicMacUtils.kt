/*
 * Contract for deriving a classic MAC address from one or two addresses.
 */
package com.daltanor.common.utils

interface ClassicMacUtils {
    fun getClassicMacAddress(address: String): String
    fun getClassicMacAddress(primaryAddress: String, secondaryAddress: String): String
}
