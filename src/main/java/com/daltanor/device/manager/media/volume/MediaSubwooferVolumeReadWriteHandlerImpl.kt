package com.daltanor.device.manager.media.volume

import com.daltanor.bluetooth.data.datasource.common.BleProvider

/**
 * Handle the reading and writing of the media subwoofer volume
 *
 * @property reader The reader to read the media subwoofer volume
 * @property writer The writer to write the media subwoofer volume
 */
internal class MediaSubwooferVolumeReadWriteHandlerImpl(
    private val reader: MediaSubwooferVolumeReader = MediaSubwooferVolumeReaderImpl(),
    private val writer: MediaSubwooferVolumeWriter = MediaSubwooferVolumeWriterImpl(),
) : MediaSubwooferVolumeReadWriteHandler {

    override val subwooferVolume: Int
        get() = reader.subwooferVolume

    override fun parseMediaSubwooferVolume(bytes: ByteArray) {
        reader.parseMediaSubwooferVolume(bytes)
    }

    override suspend fun readMediaSubwooferVolume(bleProvider: BleProvider) {
        reader.readMediaSubwooferVolume(bleProvider)
    }

    override suspend fun setMediaSubwooferVolume(bleProvider: BleProvider, value: Int) {
        writer.setMediaSubwooferVolume(bleProvider, value)
        updateMediaSubwooferVolume(value)
    }

    override fun updateMediaSubwooferVolume(value: Int) {
        reader.updateMediaSubwooferVolume(value)
    }
}
