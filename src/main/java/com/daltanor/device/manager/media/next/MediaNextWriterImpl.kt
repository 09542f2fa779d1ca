/*
 * Builds the next-track byte command, writes it through a BleCharacteristicWriter and logs the
 * outcome. The writer field is created once per instance and reused on every call. Each call
 * points it at the given BleProvider and gives it a new command before executing. Neither result
 * goes back to the caller.
 */
package com.daltanor.device.manager.media.next

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

class MediaNextWriterImpl(
    private val commandBytes: ByteArray = byteArrayOf(0xE1.toByte(), 0x00, 1)
) : MediaNextWriter {
    private val writer = BleCharacteristicWriter()

    override suspend fun setMediaNext(bleProvider: BleProvider) {
        // The command is sent with a leading 0x01 byte
        val prefixedBytes = commandBytes + 1.toByte()
        // Appending one byte to the default three gives the four bytes E1 00 01 01, and these are
        // what get logged and sent.
        Timber.d("[setMediaNext] command bytes: ${prefixedBytes.toHexString()}")
        val command = V3CommonWriteBytesCommand(data = prefixedBytes)
        // The provider and command must both be set on the shared writer before executeCommand,
        // since that call acts on whatever was set last.
        writer.setBleManager(bleProvider)
        writer.setCommand(command)
        // Left carries bytes and is logged as hex, while Right is logged as is; both are logged at
        // error level.
        when (val response = writer.executeCommand()) {
            is Either.Left -> {
                Timber.e("[setMediaNext] response: ${response.a.toHexString()}")
            }
            is Either.Right -> {
                Timber.e("[setMediaNext] response: ${response.b}")
            }
        }
    }
}
