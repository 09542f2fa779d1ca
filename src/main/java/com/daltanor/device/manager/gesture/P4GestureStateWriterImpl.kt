/*
 * Builds a gesture-state write command and sends it over BLE. A fixed header plus one state byte
 * is wrapped by V4ProtocolUtils.getPayload and handed to a BleCharacteristicWriter along with the
 * provider. The writer runs the command, and the outcome is only logged, never returned or thrown.
 */
package com.daltanor.device.manager.gesture

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

/**
 * The default header is built once per instance, so getTransactionId runs once and every write
 * from this instance carries the same transaction id.
 */
class P4GestureStateWriterImpl(
    val v4ProtocolUtils: V4ProtocolUtils,
    // Command header; the gesture state byte is appended to it when writing
    private val commandBytes: ByteArray = byteArrayOf(0x00, v4ProtocolUtils.getTransactionId(), 0x00, 0x00, 0x00, 0x02, 0x18.toByte(), 0x22, 0x01,)
): GestureStateWriter {
    private val bleWriter = com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter()

    override suspend fun setGestureState(bleProvider: BleProvider, value: GestureStateEnum) {
        // Only the low 8 bits of the id survive toByte.
        val stateBytes = byteArrayOf(value.id.toByte())
        val data = v4ProtocolUtils.getPayload(commandBytes + stateBytes)
        val bleCommand: CommonWriteBytesCommand = V4CommonWriteBytesCommand(data = data)

        // Both the provider and the command must be set on the shared writer before
        // executeCommand.
        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(bleCommand)
        Timber.d("[setGestureState] command: ${bleCommand.command.toHexString()}")
        when(val result = bleWriter.executeCommand()) {
            is Either.Right -> {
                Timber.e("[setGestureState] error: ${result.b}")
            }
            is Either.Left -> {
                val response = result.a.toHexString()
                Timber.d("[setGestureState] response: $response")
            }
        }
    }
}
