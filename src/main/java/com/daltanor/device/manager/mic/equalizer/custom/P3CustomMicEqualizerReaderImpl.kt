/*
 * Reads the custom mic equalizer over BLE by sending a fixed command and caching the raw response
 * bytes. The cache can also be overwritten directly, so callers that write new values can keep it
 * in step without reading again. A failed read is only logged and leaves the earlier cache in
 * place.
 */
package com.daltanor.device.manager.mic.equalizer.custom

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

internal class P3CustomMicEqualizerReaderImpl(
    private val command: WriteCommand = V3CommonWriteBytesCommand(
        data = byteArrayOf(0x17, 0x00, 0x00),
    ),
) : CustomMicEqualizerReader {
    private val bleCharacteristicWriter = BleCharacteristicWriter()
    /**
     * Empty until a read succeeds or an update is made.
     */
    private var _customMicEqualizerBytes: ByteArray = byteArrayOf()

    override val customMicEqualizerBytes: ByteArray
        get() = _customMicEqualizerBytes

    override suspend fun readCustomMicEqualizer(bleProvider: BleProvider) {
        // The writer is set up again before every execute.
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(command)
        Timber.d("[readCustomMicEqualizer] Mic Equalizer -> command bytes: ${command.command.toHexString()}")

        val callback = bleCharacteristicWriter.executeCommand()
        when (callback) {
            is Either.Left -> {
                Timber.d("[readCustomMicEqualizer] Mic Equalizer -> response: ${callback.a.toHexString()}")
                // Here Left carries the response bytes and Right carries the error.
                updateCustomMicEqualizer(callback.a)
            }

            is Either.Right -> {
                Timber.e("[readCustomMicEqualizer] Mic Equalizer -> error: ${callback.b}")
            }
        }
    }

    override fun updateCustomMicEqualizer(bytes: ByteArray) {
        // Keeps the given array as it is, without copying it.
        _customMicEqualizerBytes = bytes
    }
}
