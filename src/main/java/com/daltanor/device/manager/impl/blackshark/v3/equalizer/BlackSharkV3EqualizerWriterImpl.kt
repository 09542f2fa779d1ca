/*
 * Sends equalizer settings to a device over BLE. The byte overload puts the fixed command prefix
 * in front of the caller's bytes and passes the result through V4ProtocolUtils.getPayload. It then
 * sends the payload as a V4 write command through this instance's writer. The response is only
 * logged and nothing is returned.
 */
package com.daltanor.device.manager.impl.blackshark.v3.equalizer

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.domain.model.Equalizer
import com.daltanor.common.utils.toHexString
import timber.log.Timber

class BlackSharkV3EqualizerWriterImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val commandBytes: ByteArray = byteArrayOf()
) : BlackSharkV3EqualizerWriter {
    /**
     * One writer per instance, given the provider and command again on every call.
     */
    private val bleWriter = BleCharacteristicWriter()

    override suspend fun setEqualizer(bleProvider: BleProvider, value: Equalizer) {
    }

    override suspend fun setEqualizer(bleProvider: BleProvider, bytes: ByteArray) {
        // Prefix comes first: commandBytes [01 02] plus bytes [05] gives [01 02 05] before
        // getPayload is applied.
        val payload = v4ProtocolUtils.getPayload(commandBytes + bytes)
        val writeBytesCommand: CommonWriteBytesCommand = V4CommonWriteBytesCommand(data = payload)
        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(writeBytesCommand)
        Timber.d("[setEqualizer] command: ${writeBytesCommand.command.toHexString()}")
        // Both outcomes are only logged, so callers cannot learn from this method whether the
        // write succeeded.
        when (val response = bleWriter.executeCommand()) {
            is Either.Left -> {
                Timber.d("[setEqualizer] response: ${response.a.toHexString()}")
            }
            is Either.Right -> Timber.e("[setEqualizer] error: ${response.b}")
        }
    }
}
