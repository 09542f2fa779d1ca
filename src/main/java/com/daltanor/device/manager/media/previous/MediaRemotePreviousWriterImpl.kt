/*
 * Sends the previous-track command. It appends a zero byte to the configured bytes, wraps the
 * result in a V3 common write command and runs it through a BLE characteristic writer bound to the
 * given provider. Both branches of the Either result are only logged, so callers get back neither
 * the response nor the error.
 */
package com.daltanor.device.manager.media.previous

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

internal class MediaRemotePreviousWriterImpl(
    private val commandBytes: ByteArray = byteArrayOf(0xE1.toByte(), 0x00, 0x01)
) : MediaPreviousWriter {
    /**
     * One writer instance serves every call. Its manager and command are set again before each
     * execution, so each call replaces whatever the previous call left on it.
     */
    private val writer = BleCharacteristicWriter()

    override suspend fun setMediaPrevious(bleProvider: BleProvider) {
        // With the default bytes the sent payload is four bytes: E1 00 01, then the zero condition
        // byte.
        val condition: Byte = 0x00.toByte()

        // The command is sent with a trailing zero byte
        val prefixed = commandBytes + condition
        Timber.d("[setMediaPrevious] command bytes: ${prefixed.toHexString()}")
        val command = V3CommonWriteBytesCommand(data = prefixed)
        writer.setBleManager(bleProvider)
        writer.setCommand(command)
        when(val result = writer.executeCommand()) {
            is Either.Left -> {
                val bytes = result.a
                Timber.e("[setMediaPrevious] response: ${bytes.toHexString()}")
            }
            is Either.Right -> {
                val errorResponse = result.b
                Timber.e("[setMediaPrevious] response: $errorResponse")
            }
        }
    }
}
