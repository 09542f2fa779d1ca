/*
 * Declares the sidetone read side: suspending reads through a BleProvider, parsers for raw bytes,
 * cached on/off and volume values, and setters that overwrite those cached values.
 */
package com.daltanor.device.manager.mic.sidetone

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface MicSidetoneReader {
    suspend fun readMicSidetoneState(bleProvider: BleProvider)
    fun parseMicSidetoneState(bytes: ByteArray)
    suspend fun readMicSidetoneVolume(bleProvider: BleProvider)
    fun parseMicSidetoneVolume(bytes: ByteArray)

    val micSidetoneStateOn: Boolean
    val micSidetoneVolume: Int

    fun updateMicSidetoneState(value: Boolean)
    fun updateMicSidetoneVolume(value: Int)
}
