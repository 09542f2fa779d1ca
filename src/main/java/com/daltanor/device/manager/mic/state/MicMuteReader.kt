/*
 * Reads mute state over BLE, parses response bytes and caches the result for getMicMute.
 */
package com.daltanor.device.manager.mic.state

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface MicMuteReader {
    fun getMicMute(): Boolean
    fun parseMicMute(bytes: ByteArray)
    suspend fun readMicMute(bleProvider: BleProvider)
    fun updateMicMute(value: Boolean)
}
