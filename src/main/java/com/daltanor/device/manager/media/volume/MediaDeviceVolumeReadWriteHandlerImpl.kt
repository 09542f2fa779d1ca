/*
 * Joins a volume reader and a writer behind one handler. Reads, parses and deviceVolume go to the
 * reader, while a set first writes through the writer and then stores the same value in the
 * reader.
 */
package com.daltanor.device.manager.media.volume

import com.daltanor.bluetooth.data.datasource.common.BleProvider

internal class MediaDeviceVolumeReadWriteHandlerImpl(
    private val reader: MediaDeviceVolumeReader = MediaDeviceVolumeReaderImpl(),
    private val writer: MediaDeviceVolumeWriter = MediaDeviceVolumeWriterImpl(),
) : MediaDeviceVolumeReadWriteHandler {

    override val deviceVolume: Int
        get() = reader.deviceVolume

    override fun parseMediaDeviceVolume(bytes: ByteArray) {
        reader.parseMediaDeviceVolume(bytes)
    }

    override suspend fun readMediaDeviceVolume(bleProvider: BleProvider) {
        reader.readMediaDeviceVolume(bleProvider)
    }

    override suspend fun setMediaDeviceVolume(bleProvider: BleProvider, value: Int) {
        writer.setMediaDeviceVolume(bleProvider, value)
        // Runs only after the write returns normally, so deviceVolume shows the new value without
        // a fresh read; if the write throws, the stored value is left unchanged.
        updateMediaDeviceVolume(value)
    }

    override fun updateMediaDeviceVolume(value: Int) {
        reader.updateMediaDeviceVolume(value)
    }
}
