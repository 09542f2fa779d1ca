/*
 * Sends a custom equalizer setting to a device over BLE by adding the caller's band bytes to the
 * end of a fixed header and writing the result as one V4 command. The header is built once, when
 * the instance is created. Its transaction id byte is therefore taken from v4ProtocolUtils at that
 * point and reused on every call. Each call points the shared characteristic writer at the given
 * provider and command before running it, and the outcome is only logged.
 */
package com.daltanor.device.manager.customequalizer

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

class P4CustomEqualizerWriterImpl(
    val v4ProtocolUtils: V4ProtocolUtils,
    // Command header; the band bytes are appended to it when writing.
    val commandBytes: ByteArray = byteArrayOf(
        0x00.toByte(),
        v4ProtocolUtils.getTransactionId(),
        0x00.toByte(),
        0x00.toByte(),
        0x00.toByte(),
        0x04.toByte(),
        0x18.toByte(),
        0x01.toByte(),
        0x00.toByte(),
        0x01.toByte()
    )
) : CustomEqualizerWriter {
    /**
     * There is one writer per instance, and it keeps the provider and command as state, so both
     * setters must run before executeCommand.
     */
    private val bleCharacteristicWriter = BleCharacteristicWriter()
    override suspend fun setCustomEqualizer(bleProvider: BleProvider, bytes: ByteArray) {
        Timber.d("[setCustomEqualizer] command: bands: ${bytes.toHexString()}")
        // This logs the payload of the header alone, without the band bytes.
        Timber.d("[setCustomEqualizer] command: payload: ${v4ProtocolUtils.getPayload(commandBytes).toHexString()}")

        // The header comes first and the bands follow, so a 10-byte header plus 10 band bytes
        // gives 20 bytes of data.
        val setCustomEqualizerCommand: CommonWriteBytesCommand = V4CommonWriteBytesCommand(data = commandBytes + bytes)
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(setCustomEqualizerCommand)
        Timber.d("[setCustomEqualizer] command: ${setCustomEqualizerCommand.command.toHexString()}")
        // Left holds bytes, which are logged at debug level; Right is logged as an error, and the
        // function returns Unit in both cases.
        when (val either = bleCharacteristicWriter.executeCommand()) {
            is Either.Left -> Timber.d("[setCustomEqualizer] response: ${either.a.toHexString()}")
            is Either.Right -> Timber.e("[setCustomEqualizer] response: ${either.b}")
        }
    }
}
