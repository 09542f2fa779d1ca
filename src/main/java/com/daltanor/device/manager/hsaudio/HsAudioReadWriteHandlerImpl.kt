package com.daltanor.device.manager.hsaudio

import com.daltanor.bluetooth.data.datasource.common.BleProvider

/**
 * Delegates reads and writes to separate objects and keeps the reader's cached mode in step after
 * each write the device answered.
 */
abstract class HsAudioReadWriteHandlerImpl(
    private val reader: HsAudioReader,
    private val writer: HsAudioWriter,
) : HsAudioReadWriteHandler {
    override val hsAudio: HsAudioEnum
        get() = reader.hsAudio

    override fun parseHsAudio(bytes: ByteArray) {
        reader.parseHsAudio(bytes)
    }

    override suspend fun readHsAudio(bleProvider: BleProvider) {
        reader.readHsAudio(bleProvider)
    }

    override suspend fun setHsAudio(bleProvider: BleProvider, value: Int): Boolean {
        // Updates the cached mode only after the device answered the write; if the write fails or
        // throws, the cache keeps the old value.
        if (!writer.setHsAudio(bleProvider, value)) return false
        updateHsAudio(HsAudioEnum.fromInt(value))
        return true
    }

    override fun updateHsAudio(value: HsAudioEnum) {
        reader.updateHsAudio(value)
    }
}
