/*
 * Reads and holds the ANC voice-prompt mode. readAncVoicePrompt writes a fixed V3 query through
 * its own BleCharacteristicWriter and passes the byte reply to parseAncVoicePrompt, which turns it
 * into a mode through the injected mapper. updateAncVoicePrompt sets the mode directly. Both paths
 * write the same field that ancVoicePromptMode returns. An error reply is only logged, and the
 * last known mode is kept.
 */
package com.daltanor.bluetooth.data.datasource.common.reader

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

class SamanthaT2AncVoicePromptReaderImpl(
    private val command: WriteCommand = V3CommonWriteBytesCommand(data = byteArrayOf(0x65, 0x00, 0x00)),
    private val autoPauseMapper: OneWayMapper<ByteArray, AncVoicePromptMode> = AncVoicePromptMapper()
) : AncVoicePromptReader {
    /* Characteristic writer for Bluetooth Low Energy communication */
    private val bleCharacteristicWriter = BleCharacteristicWriter()

    /**
     * The mode stays UNSUPPORTED until a reply is parsed or a caller sets it.
     */
    private var _ancVoicePromptMode = AncVoicePromptMode.UNSUPPORTED
    override val ancVoicePromptMode: AncVoicePromptMode get() = _ancVoicePromptMode

    override suspend fun readAncVoicePrompt(bleProvider: BleProvider) {
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(command)
        bleCharacteristicWriter.executeCommand().apply {
            when (this) {
                is Either.Left -> {
                    Timber.d("AutoPause Mode: ${a.toHexString()}")
                    parseAncVoicePrompt(a)
                }
                is Either.Right -> Timber.e(b)
            }
        }
    }

    /**
     * Only the cached value changes here. No command is written to the device.
     */
    override fun updateAncVoicePrompt(ancVoicePromptMode: AncVoicePromptMode) {
        _ancVoicePromptMode = ancVoicePromptMode
    }

    override fun parseAncVoicePrompt(ancVoicePromptBytes: ByteArray) {
        _ancVoicePromptMode = autoPauseMapper.mapFromEntity(ancVoicePromptBytes)
    }
}
