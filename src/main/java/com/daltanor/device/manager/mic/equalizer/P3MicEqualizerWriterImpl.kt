/*
 * Writes a new mic equalizer value to the device over BLE. Each call appends the value as one byte
 * to a fixed prefix, wraps the result in a V3CommonWriteBytesCommand and runs it through a
 * BleCharacteristicWriter that lives as long as this writer. The reply is only logged, never
 * returned.
 */
package com.daltanor.device.manager.mic.equalizer

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

class P3MicEqualizerWriterImpl(
    private val command: ByteArray = byteArrayOf(
        0x96.toByte(),
        0x00.toByte(),
        0x01.toByte()
    )
) : MicEqualizerWriter {
    private val writer: BleCharacteristicWriter = BleCharacteristicWriter()

    override suspend fun setMicEqualizer(bleProvider: BleProvider, value: Int) {
        // toByte keeps only the low 8 bits, so 3 gives a final byte 0x03 and 259 also gives 0x03;
        // with the default prefix the array has four bytes.
        val commandBytes = command + value.toByte()
        Timber.d("[setMicEqualizer] Mic Equalizer -> command bytes: ${commandBytes.toHexString()}")
        val writeCommand = V3CommonWriteBytesCommand(data = commandBytes)
        writer.setBleManager(bleProvider)
        writer.setCommand(writeCommand)
        val reply = writer.executeCommand()
        when (reply) {
            is Either.Left -> {
                Timber.d("[setMicEqualizer] Mic Equalizer -> response: ${reply.a.toHexString()}")
            }

            is Either.Right -> {
                Timber.e("[setMicEqualizer] Mic Equalizer -> response: ${reply.b}")
            }
        }
    }
}
