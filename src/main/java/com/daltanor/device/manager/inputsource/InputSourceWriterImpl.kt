/*
 * Sends an input-source change as a four-byte command through its own BleCharacteristicWriter and
 * reports whether the device answered. The parameterless set does nothing in this class.
 */
package com.daltanor.device.manager.inputsource

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

class InputSourceWriterImpl : InputSourceWriter {

    private val writer = BleCharacteristicWriter()

    override suspend fun setInputSource(bleProvider: BleProvider) {
        // do nothing
    }

    override suspend fun setInputSource(bleProvider: BleProvider, id: Int): Boolean {
        // toByte keeps only the low eight bits, so id 3 becomes 0x03 and 258 becomes 0x02; the id
        // is always the last of the four bytes.
        val bytes = byteArrayOf(0xe2.toByte(), 0x00, 0x01, id.toByte())
        Timber.d("[setInputSource] command: ${bytes.toHexString()}")
        val command = V3CommonWriteBytesCommand(data = bytes)
        writer.setBleManager(bleProvider = bleProvider)
        writer.setCommand(command)
        // Left counts as success and Right as failure, and both are logged.
        return when (val response = writer.executeCommand()) {
            is Either.Left -> { Timber.d("[setInputSource] response: ${response.a.toHexString()}"); true }
            is Either.Right -> { Timber.e("[setInputSource] response: ${response.b}"); false }
        }
    }
}
