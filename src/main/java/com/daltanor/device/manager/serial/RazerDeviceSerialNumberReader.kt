/*
 * Exposes the most recently read serial number and a suspending call that refreshes it.
 */
package com.daltanor.device.manager.serial

interface RazerDeviceSerialNumberReader {
    val serialNumber: String
    suspend fun readSerialNumber()
}
