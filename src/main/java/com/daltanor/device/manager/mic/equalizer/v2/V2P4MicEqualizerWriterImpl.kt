/*
 * Builds mic equalizer write commands and sends them over BLE. A preset index or a custom byte
 * block is appended to a fixed header, wrapped by getPayload into a V4CommonWriteBytesCommand, and
 * run through one shared BleCharacteristicWriter. Each setter binds the provider, sets the
 * command, executes it and then logs the result, returning nothing.
 */
package com.daltanor.device.manager.mic.equalizer.v2

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString

import timber.log.Timber

/**
 * Both header defaults read transactionId once, when the instance is built, so every later command
 * reuses that value.
 */
class V2P4MicEqualizerWriterImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    // SET ids are the reader's GET ids without the read bit (0x80 preset, 0x81 custom), with the
    // same two argument bytes; the value follows.
    private val commandBytes: ByteArray =
        byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x00, 0x18, 0x00, 0x00, 0x02),
    private val customCommandBytes: ByteArray =
        byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x00, 0x18, 0x01, 0x00, 0x02),
) : V2MicEqualizerWriter {

    private val bleWriter = BleCharacteristicWriter()

    override suspend fun setMicCustomEqualizer(bleProvider: BleProvider, value: ByteArray) {
        // The custom block follows the ten header bytes unchanged; an empty array gives a ten-byte
        // body.
        val finalBytes = customCommandBytes + value
        val v4Command = V4CommonWriteBytesCommand(data = v4ProtocolUtils.getPayload(finalBytes))
        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(v4Command)
        Timber.d("[setCustomMicEqualizer] command: ${v4Command.command.toHexString()}")
        // In this Either, Left carries the device response and Right the error; either way the
        // only effect is a log line.
        when (val result = bleWriter.executeCommand()) {
            is Either.Left -> Timber.d("[setCustomMicEqualizer] response: ${result.a.toHexString()}")
            is Either.Right -> Timber.e("[setCustomMicEqualizer] error: ${result.b}")
        }
    }

    override suspend fun setMicEqualizer(bleProvider: BleProvider, value: Int) {
        // toByte keeps only the low eight bits, so 3 and 259 both become 0x03, giving an
        // eleven-byte body.
        val finalBytes = commandBytes + value.toByte()
        val v4Command = V4CommonWriteBytesCommand(data = v4ProtocolUtils.getPayload(finalBytes))
        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(v4Command)
        Timber.d("[setMicEqualizer] command: ${v4Command.command.toHexString()}")
        when (val result = bleWriter.executeCommand()) {
            is Either.Left -> Timber.d("[setMicEqualizer] response: ${result.a.toHexString()}")
            is Either.Right -> Timber.e("[setMicEqualizer] error: ${result.b}")
        }
    }

}
