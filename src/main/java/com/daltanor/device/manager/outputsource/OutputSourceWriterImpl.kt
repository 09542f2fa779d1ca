/*
 * Builds a four-byte write command from a fixed header and the requested id, sends it through a
 * BLE characteristic writer, and logs the outcome without returning it or updating any reader
 * state.
 */
package com.daltanor.device.manager.outputsource

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

class OutputSourceWriterImpl : OutputSourceWriter {
    private val writer = BleCharacteristicWriter()
    override suspend fun setOutputSource(bleProvider: BleProvider, id: Int) {
        // Command header 0xE5 0x00 0x01 followed by the output source id
        val bytes: ByteArray = byteArrayOf(0xE5.toByte(), 0x00, 0x01, id.toByte())
        // id.toByte() keeps only the low eight bits of id, so 257 is sent as 0x01 and 255 as 0xFF.
        Timber.d("[setOutputSource] command bytes: ${bytes.toHexString()}")
        val command = V3CommonWriteBytesCommand(
            data = bytes
        )
        writer.setBleManager(bleProvider)
        writer.setCommand(command)
        val response = writer.executeCommand()
        // Both outcomes are only logged, and callers get no result.
        when (response) {
            is Either.Left ->
                Timber.e("[setOutputSource] response: ${response.a.toHexString()}")
            is Either.Right ->
                Timber.e("[setOutputSource] response: ${response.b}")
        }
    }
}
