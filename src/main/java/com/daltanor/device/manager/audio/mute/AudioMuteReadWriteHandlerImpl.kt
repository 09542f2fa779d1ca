/*
 * Handler that forwards every member to a wrapped reader, which is a P3AudioMuteReaderImpl by
 * default, so the reader holds the cached mute value.
 */
package com.daltanor.device.manager.audio.mute

import com.daltanor.bluetooth.data.datasource.common.BleProvider

class AudioMuteReadWriteHandlerImpl(
    private val reader: AudioMuteReader = P3AudioMuteReaderImpl(),
) : AudioMuteReadWriteHandler {
    override val audioMute: AudioMuteEnum
        get() {
            return reader.audioMute
        }

    override fun parseAudioMute(bytes: ByteArray) {
        reader.parseAudioMute(bytes)
    }

    override suspend fun readAudioMute(bleProvider: BleProvider) {
        reader.readAudioMute(bleProvider)
    }

    /**
     * Sets the reader's cached value, which audioMute then returns.
     */
    override fun updateAudioMute(value: AudioMuteEnum) {
        reader.updateAudioMute(value)
    }
}
