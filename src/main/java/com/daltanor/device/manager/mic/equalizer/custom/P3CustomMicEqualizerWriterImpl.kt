/*
 * Sends a custom mic equalizer payload over BLE by putting a fixed three-byte header before the
 * caller's bytes and wrapping the result in a V3CommonWriteBytesCommand. The one
 * BleCharacteristicWriter the class holds is reused on every call, and it must get the provider
 * and the command before executeCommand runs. The response is only logged and never returned.
 */
package com.daltanor.device.manager.mic.equalizer.custom

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import timber.log.Timber
import com.daltanor.common.utils.toHexString

class P3CustomMicEqualizerWriterImpl : CustomMicEqualizerWriter {
    private val bleCharacteristicWriter = BleCharacteristicWriter()

    override suspend fun setCustomMicEqualizer(bleProvider: BleProvider, bytes: ByteArray) {
        // Example: a 10-byte input gives a 13-byte command, and its first three bytes are always
        // this header.
        val commonWriteBytes = byteArrayOf(0x97.toByte(), 0x00, 0x0A) + bytes

        Timber.d("[setCustomMicEqualizer] Mic Equalizer -> command bytes: ${commonWriteBytes.toHexString()}")

        val command = V3CommonWriteBytesCommand(
            data = commonWriteBytes
        )

        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(command)

        when (val response = bleCharacteristicWriter.executeCommand()) {
            is Either.Left -> {
                Timber.e("[setCustomMicEqualizer] Mic Equalizer -> response: ${response.a.toHexString()}")
            }

            is Either.Right -> {
                Timber.e("[setCustomMicEqualizer] Mic Equalizer -> response: ${response.b}")
            }
        }
    }
}
