/*
 * Joins a reader and a writer behind one handler, passing each call to the matching part. After a
 * write it pushes the requested value into the reader's cache, so volumeStateOn reflects that
 * value without another device read.
 */
package com.daltanor.device.manager.media.volume.state

import com.daltanor.bluetooth.data.datasource.common.BleProvider

class MediaMuteReadWriteHandlerImpl(
    private val reader : MediaVolumeStateReader = MediaVolumeStateReaderImpl(),
    private val writer : MediaVolumeStateWriter = MediaVolumeStateWriterImpl(),
) : MediaVolumeStateReadWriteHandler {
    override val volumeStateOn: Boolean
        get() = reader.volumeStateOn

    override fun parseMediaVolumeState(bytes: ByteArray) {
        reader.parseMediaVolumeState(bytes)
    }

    override suspend fun readMediaVolumeState(bleProvider: BleProvider) {
        reader.readMediaVolumeState(bleProvider)
    }

    override suspend fun setMediaVolumeState(bleProvider: BleProvider, on: Boolean) {
        writer.setMediaVolumeState(bleProvider, on)
        // Runs only after the suspending write returns; without it, volumeStateOn would keep the
        // last value read from the device.
        updateMediaVolumeState(on)
    }

    override fun updateMediaVolumeState(value: Boolean) {
        reader.updateMediaVolumeState(value)
    }

}
