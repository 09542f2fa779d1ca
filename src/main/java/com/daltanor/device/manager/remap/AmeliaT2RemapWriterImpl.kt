/*
 * Writes a remap to the device over BLE. The payload gets a fixed three-byte header, is wrapped in
 * a V3CommonWriteBytesCommand and runs through one BleCharacteristicWriter held by the instance.
 * The outcome is only logged, so callers of setRemap cannot tell whether the write succeeded.
 */
package com.daltanor.device.manager.remap

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

class AmeliaT2RemapWriterImpl : RemapWriterImpl() {

    private val bleCharacteristicWriter = BleCharacteristicWriter()

    /**
     * Example: a 42-byte payload becomes a 45-byte command whose first bytes are A3 00 0C.
     */
    override suspend fun setRemap(bleProvider: BleProvider, payload: ByteArray) {
        // Remap write header followed by the remap payload
        val command = byteArrayOf(
            0xA3.toByte(),
            0x00.toByte(),
            0x0C.toByte()
        ) + payload
        // The writer is shared across calls, so the provider and command are set again on every
        // call before executeCommand, and overlapping calls on one instance share that writer
        // state.
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(V3CommonWriteBytesCommand(data = command))
        // Here Left carries the response bytes, logged at debug level, and Right carries the
        // failure, which goes to the error log.
        when (val result = bleCharacteristicWriter.executeCommand()) {
            is Either.Left -> {
                Timber.d("[setRemap] command: ${command.toHexString()} | response: ${result.a.toHexString()} | payload: ${payload.toHexString()}")
            }
            is Either.Right -> {
                Timber.e(result.b)
            }
        }
    }

}
