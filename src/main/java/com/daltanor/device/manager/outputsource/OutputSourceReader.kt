/*
 * Contract for holding the current output source and headset plug values, updating them, parsing
 * bytes, and reading both through a BleProvider.
 */
package com.daltanor.device.manager.outputsource

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface OutputSourceReader {
    val outputSource: OutputSourceEnum
    fun updateOutputSource(value: OutputSourceEnum)
    fun parseOutputSource(bytes: ByteArray)
    suspend fun readOutputSource(bleProvider: BleProvider)
    val outputSourceHeadset: OutputSourceHeadsetEnum
    fun parseOutputSourceHeadset(bytes: ByteArray)
    suspend fun readOutSourceHeadset(bleProvider: BleProvider)
}
