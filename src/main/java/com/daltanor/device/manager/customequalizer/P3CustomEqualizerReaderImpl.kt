/*
 * Fetches the device's custom equalizer state with a fixed BLE command and caches the raw response
 * bytes for the handler. readCustomEqualizer sends the command and stores a successful response,
 * and updateCustomEqualizer lets callers replace the cache after their own writes.
 */
package com.daltanor.device.manager.customequalizer

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

class P3CustomEqualizerReaderImpl(
    private val command: WriteCommand = V3CommonWriteBytesCommand(
        data = byteArrayOf(
            0x15.toByte(), 0x00.toByte(), 0x00.toByte()
        ),
    )
) : CustomEqualizerReader {

    private val bleCharacteristicWriter = BleCharacteristicWriter()
    /**
     * Empty until the first successful read or update, and it holds the array that was passed in.
     */
    private var _customBandBytes: ByteArray = byteArrayOf()

    override val customBandBytes: ByteArray
        get() = _customBandBytes

    override suspend fun readCustomEqualizer(bleProvider: BleProvider) {
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(command)
        val result = bleCharacteristicWriter.executeCommand()

        // Left carries the response bytes. On Right only the error is logged, and the earlier
        // cache is kept.
        when (result) {
            is Either.Left -> {
                Timber.d("[readCustomEqualizer] value: ${result.a.toHexString()}")
                updateCustomEqualizer(result.a)
            }

            is Either.Right -> {
                Timber.e("[readCustomEqualizer] error: ${result.b}")
            }
        }
    }

    override fun updateCustomEqualizer(bytes: ByteArray) {
        _customBandBytes = bytes
    }

}
