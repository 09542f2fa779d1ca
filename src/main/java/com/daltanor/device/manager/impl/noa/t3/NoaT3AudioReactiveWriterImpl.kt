/*
 * Writes the selected audio reactive mode to the device over BLE and logs the outcome. Each call
 * points the shared writer at the provider and command before executing it.
 */
package com.daltanor.device.manager.impl.noa.t3

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import com.daltanor.device.manager.audioreactive.AudioReactiveWriter
import timber.log.Timber

class NoaT3AudioReactiveWriterImpl() : AudioReactiveWriter {
    private val writer = BleCharacteristicWriter()

    /**
     * Only the low eight bits of id are sent, since toByte truncates: id 300 becomes byte 44.
     */
    override suspend fun setAudioReactive(bleProvider: BleProvider, id: Int) {
        // Last byte carries the selected audio reactive mode id
        val command = V3CommonWriteBytesCommand(
            data = byteArrayOf(0xC2.toByte(), 0x00, 0x00, id.toByte())
        )
        writer.setBleManager(bleProvider)
        writer.setCommand(command)
        Timber.d("[setAudioReactive] command: ${command.command.toHexString()}")
        // Nothing is returned to the caller; the result is only logged.
        val response = writer.executeCommand()

        when (response) {
            is Either.Left -> {
                // Left carries the response bytes, logged at debug level as hex.
                Timber.d("[setAudioReactive] response: ${response.a.toHexString()}")
            }

            is Either.Right -> {
                // Right is logged as an error and not rethrown, so callers cannot see the failure.
                Timber.e("[setAudioReactive] response: ${response.b}")
            }
        }
    }
}
