/*
 * Builds a four-byte command for the voice prompt setting and sends it through a
 * BleCharacteristicWriter. The payload is commandByte, 0, 1 and then the value: ENABLED sends 1,
 * DISABLED sends 0, and an id that fromInt maps to UNSUPPORTED is sent as its low byte. The
 * outcome is only logged; nothing is returned or thrown to the caller.
 */
package com.daltanor.device.manager.ancvoiceprompt

import android.bluetooth.BluetoothGattCharacteristic
import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.reader.AncVoicePromptMode
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

/**
 * ANC Voice Prompt Writer
 * responsible to trigger the ANC Voice Prompt
 */
class AncVoicePromptWriterImpl(
    private val commandByte: Byte = 0xE5.toByte(),
    private val writeType: Int = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
) : AncVoicePromptWriter {
    /**
     * A single writer is reused for every call; its BLE manager and command are set again on each
     * call before executing.
     */
    private val bleWriter = BleCharacteristicWriter()
    private val headerSize = 3

    override suspend fun setAncVoicePrompt(bleProvider: BleProvider, ancVoicePromptId: Int) {
        val ancVoicePromptMode = AncVoicePromptMode.fromInt(ancVoicePromptId)
        val byteValues = when (ancVoicePromptMode) {
            // The raw id is truncated by toByte, so for example 258 is sent as 2 (258 − 256).
            AncVoicePromptMode.UNSUPPORTED -> byteArrayOf(
                commandByte,
                0.toByte(),
                1.toByte(),
                ancVoicePromptId.toByte()
            )
            AncVoicePromptMode.ENABLED -> byteArrayOf(commandByte, 0.toByte(), 1.toByte(), 1.toByte())
            AncVoicePromptMode.DISABLED -> byteArrayOf(commandByte, 0.toByte(), 1.toByte(), 0.toByte())
        }
        val command = V3CommonWriteBytesCommand(
            data = byteValues
        )
        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(command)
        Timber.d("[setAncVoicePrompt] command: ${command.command.toHexString()}")
        // Left carries the response bytes, which are logged as hex; Right carries an error, which
        // is logged. In both cases the caller gets no result.
        when (val result = bleWriter.executeCommand()) {
            is Either.Left -> {
                val byteString = result.a.toHexString()
                Timber.d("[setAncVoicePrompt] response: $byteString")
            }
            is Either.Right -> {
                Timber.e("[setAncVoicePrompt] error: ${result.b}")
            }
        }
    }
}
