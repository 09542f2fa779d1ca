/*
 * Sends custom equalizer band levels to the device over BLE. setCustomEqualizer puts a fixed
 * three-byte prefix in front of the band bytes and writes them as one command. The response is
 * only logged, so callers get no success signal and update their own state either way.
 */
package com.daltanor.device.manager.customequalizer

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

class P3CustomEqualizerWriterImpl() : CustomEqualizerWriter {

    private val bleCharacteristicWriter = BleCharacteristicWriter()

    /**
     * With ten band bytes the written payload is 13 bytes: the three prefix bytes, then the bands
     * in order.
     */
    override suspend fun setCustomEqualizer(bleProvider: BleProvider, bytes: ByteArray) {
        // prepend the command before writing
        val prependedBytes = CUSTOM_EQUALIZER_COMMAND_PREFIX.plus(bytes)
        // prepend e.g: 0x95 0x00 0x0A
        Timber.d("[setCustomEqualizer] command bytes: ${prependedBytes.toHexString()}")
        val writeBytesCommand = V3CommonWriteBytesCommand(
            data = prependedBytes,
        )

        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(writeBytesCommand)
        val result = bleCharacteristicWriter.executeCommand()
        // Both outcomes are logged at error level, and neither is returned or thrown.
        when (result) {
            is Either.Left -> Timber.e("[setCustomEqualizer] response: ${result.a.toHexString()}")
            is Either.Right -> Timber.e("[setCustomEqualizer] response: ${result.b}")
        }
    }

    companion object {
        /**
         * Shared by every write; plus builds a new array, so the prefix itself is never changed.
         */
        private val CUSTOM_EQUALIZER_COMMAND_PREFIX =
            byteArrayOf(
                0x95.toByte(),
                0x00.toByte(),
                0x0A.toByte(),
            )
    }
}
