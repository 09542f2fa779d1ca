package com.daltanor.device.manager.hsaudio

import com.daltanor.bluetooth.data.datasource.common.BleProvider

/**
 * Delegates reads and writes to separate objects and keeps the reader's cached mode in step after
 * each write.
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

    override suspend fun setHsAudio(bleProvider: BleProvider, value: Int) {
        writer.setHsAudio(bleProvider, value)
        // Updates the cached mode only after the write returns; if the write throws, the cache
        // keeps the old value.
        updateHsAudio(HsAudioEnum.fromInt(value))
    }

    override fun updateHsAudio(value: HsAudioEnum) {
        reader.updateHsAudio(value)
    }
}
