/*
 * Contract for a current input source that is filled by parsing bytes, by a BLE read or by a
 * direct update.
 */
package com.daltanor.device.manager.inputsource

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface InputSourceReader {

    fun parseInputSource(bytes: ByteArray)
    suspend fun readInputSource(bleProvider: BleProvider)

    fun getInputSource(): InputSourceEnum
    fun updateInputSource(value: InputSourceEnum)
}
