/*
 * Contract for fetching the headset state over BLE, decoding a response into it, and reading or
 * setting the held value.
 */
package com.daltanor.device.manager.outputsourceheadset

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface OutputSourceHeadsetReader {
    val outputSourceHeadset: OutputSourceHeadsetEnum
    suspend fun readOutputSourceHeadset(bleProvider: BleProvider)
    fun parseOutputSourceHeadset(bytes: ByteArray)
    fun updateOutputSourceHeadset(value: OutputSourceHeadsetEnum)
}
