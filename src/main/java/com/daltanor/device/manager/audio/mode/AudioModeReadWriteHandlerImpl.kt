/*
 * Combines a reader and writer by delegation, overriding only setAudioMode so that a successful
 * write also refreshes the reader's cached mode.
 */
package com.daltanor.device.manager.audio.mode

import com.daltanor.bluetooth.data.datasource.common.BleProvider

internal class AudioModeReadWriteHandlerImpl(
    private val reader: AudioModeReader = AudioModeReaderImpl(),
    private val writer: AudioModeWriter = AudioModeWriterImpl()
) : AudioModeReadWriteHandler, AudioModeReader by reader, AudioModeWriter by writer {

    override suspend fun setAudioMode(bleProvider: BleProvider, id: Int): Boolean {
        // The cached mode is updated only when the device answered the write.
        if (!writer.setAudioMode(bleProvider, id)) return false
        // Goes through the delegated reader, so audioMode shows the written id afterwards.
        updateAudioMode(AudioModeEnum.fromInt(id))
        return true
    }
}
