/*
 * Contract for a cached audio reactive value that is filled from raw bytes, from a device read or
 * by direct assignment.
 */
package com.daltanor.device.manager.audioreactive

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface AudioReactiveReader {
    val audioReactive: AudioReactiveEnum
    fun parseAudioReactive(bytes: ByteArray)
    suspend fun readAudioReactive(bleProvider: BleProvider)
    fun updateAudioReactive(value: AudioReactiveEnum)
}
