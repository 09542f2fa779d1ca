/*
 * Presents one handler that sends reads, parsing and the cached value to the reader and sends
 * writes to the writer. After each write the reader's cache is set from the requested id, so the
 * cached value follows the id that was sent rather than a reply from the device.
 */
package com.daltanor.device.manager.audioreactive

import com.daltanor.bluetooth.data.datasource.common.BleProvider

class AudioReactiveReadWriteHandlerImpl(
    private val reader: AudioReactiveReader = AudioReactiveReaderImpl(),
    private val writer: AudioReactiveWriter = AudioReactiveWriterImpl()
) : AudioReactiveReadWriteHandler  {
    /**
     * The value comes from the reader's cache; no device request is made here.
     */
    override val audioReactive: AudioReactiveEnum
        get() = reader.audioReactive

    override fun parseAudioReactive(bytes: ByteArray) {
        reader.parseAudioReactive(bytes)
    }

    override suspend fun readAudioReactive(bleProvider: BleProvider) {
        reader.readAudioReactive(bleProvider)
    }

    override suspend fun setAudioReactive(bleProvider: BleProvider, id: Int) {
        writer.setAudioReactive(bleProvider, id)
        // Keep the cached value in sync with what was just written
        updateAudioReactive(AudioReactiveEnum.fromInt(id))
    }

    override fun updateAudioReactive(value: AudioReactiveEnum) {
        reader.updateAudioReactive(value)
    }

}
