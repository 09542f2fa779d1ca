/*
 * Declares a suspend read that fills the list, then a getter for its result.
 */
package com.daltanor.device.manager.layla

interface SupportDeviceListReader {
    suspend fun readSupportedDeviceList()
    fun getSupportedDevicesList(): List<ByteArray>
}
