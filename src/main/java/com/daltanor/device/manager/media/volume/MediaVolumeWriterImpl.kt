/*
 * Builds a four-byte volume command by appending the requested level to a three-byte prefix, then
 * sends it through one reused BLE writer. Both outcomes of the write are only logged, so callers
 * get no signal of success or failure.
 */
package com.daltanor.device.manager.media.volume

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

abstract class MediaVolumeWriterImpl(
    private val commandBytes: ByteArray = byteArrayOf(
        0x91.toByte(),
        0x00,
        0x01
    )
) {

    private val writer = BleCharacteristicWriter()

    suspend fun setMediaVolume(bleProvider: BleProvider, value: Int, message: String = "") {
        // toByte keeps only the low eight bits, so a value of 300 is sent as 0x2C, and the array
        // grows from three to four bytes.
        val commandBytes = commandBytes + value.toByte()
        Timber.d("[setMediaVolume] $message -> command bytes: ${commandBytes.toHexString()}")
        val command = V3CommonWriteBytesCommand(data = commandBytes)
        writer.setBleManager(bleProvider)
        writer.setCommand(command)

        when (val either = writer.executeCommand()) {
            is Either.Left -> {
                Timber.e("[setMediaVolume] $message -> response: ${either.a.toHexString()}")
            }
            is Either.Right -> {
                Timber.e("[setMediaVolume] $message -> response: ${either.b}")
            }
        }
    }

}
