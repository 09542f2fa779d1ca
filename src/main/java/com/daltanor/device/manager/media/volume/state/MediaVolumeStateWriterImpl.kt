package com.daltanor.device.manager.media.volume.state

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

internal class MediaVolumeStateWriterImpl(
    private val commandBytes: ByteArray = byteArrayOf(0x9A.toByte(), 0x00.toByte(), 0x01.toByte()),
) : MediaVolumeStateWriter {

    private val writer = BleCharacteristicWriter()

    override suspend fun setMediaVolumeState(
        bleProvider: BleProvider,
        on: Boolean,
    ) {
        // The device expects 0 to switch the state on and 1 to switch it off
        val onByte = if (on) 0.toByte() else 1.toByte()
        // The state byte follows the command, so switching on sends 9A 00 01 00 and switching off
        // sends 9A 00 01 01 with the default command.
        val bytes = commandBytes + byteArrayOf(onByte)
        Timber.d("[setMediaVolumeState] command bytes: ${bytes.toHexString()}")
        val command = V3CommonWriteBytesCommand(data = bytes)

        // The shared writer is rebound to this provider and command on every call, so calls must
        // not run concurrently.
        writer.setBleManager(bleProvider)
        writer.setCommand(command)
        // Either result is only logged at error level; failures are never raised to the caller.
        when (val response = writer.executeCommand()) {
            is Either.Left -> Timber.e("[setMediaVolumeState] response: ${response.a.toHexString()}")
            is Either.Right -> Timber.e("[setMediaVolumeState] response: ${response.b}")
        }
    }
}
