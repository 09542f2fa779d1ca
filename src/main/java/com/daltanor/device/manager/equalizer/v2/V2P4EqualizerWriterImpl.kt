/*
 * Sends equalizer settings to the device over BLE. Each setter appends its argument to a fixed
 * command prefix, wraps the result with getPayload and runs it through one shared writer. The
 * outcome is only logged, so callers get no result back.
 */
package com.daltanor.device.manager.equalizer.v2

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString

import timber.log.Timber

class V2P4EqualizerWriterImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val commandBytes: ByteArray,
    private val commandCustomBytes: ByteArray
) : V2EqualizerWriter {

    private val bleWriter = BleCharacteristicWriter()

    override suspend fun setEqualizer(bleProvider: BleProvider, eqType: Byte) {
        val command = V4CommonWriteBytesCommand(
            data = v4ProtocolUtils.getPayload(commandBytes + eqType)
        )
        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(command)
        Timber.d("[setEqualizer] command: ${command.command.toHexString()}")
        val result = bleWriter.executeCommand()

        // The device response and the error are both only logged. Nothing is returned or thrown.
        when (result) {
            is Either.Left -> Timber.d("[setEqualizer] response: ${result.a.toHexString()}")
            is Either.Right -> Timber.e("[setEqualizer] error: ${result.b}")
        }
    }

    override suspend fun setCustomEqualizer(bleProvider: BleProvider, bytes: ByteArray) {
        val command = V4CommonWriteBytesCommand(
            data = v4ProtocolUtils.getPayload(commandCustomBytes + bytes)
        )
        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(command)
        Timber.d("[setCustomEqualizer] command: ${command.command.toHexString()}")
        val result = bleWriter.executeCommand()

        when (result) {
            is Either.Left -> Timber.d("[setCustomEqualizer] response: ${result.a.toHexString()}")
            is Either.Right -> Timber.e("[setCustomEqualizer] error: ${result.b}")
        }
    }
}
