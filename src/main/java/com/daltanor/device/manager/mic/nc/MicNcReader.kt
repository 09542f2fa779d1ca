/*
 * Holds the current MicNcEnum value and fills it from a device read, a direct update or raw reply
 * bytes.
 */
package com.daltanor.device.manager.mic.nc

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface MicNcReader {
    val micNc: MicNcEnum

    suspend fun readMicNc(bleProvider: BleProvider)

    fun updateMicNc(value: MicNcEnum)

    fun parseMicNc(bytes: ByteArray)

}
