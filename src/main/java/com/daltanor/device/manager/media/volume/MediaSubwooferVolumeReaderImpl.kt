/*
 * Adapts the shared media volume reader base class to the subwoofer interface, passing it a
 * default read command and a MediaVolumeMapper for decoding replies; each member forwards to the
 * matching base method.
 */
package com.daltanor.device.manager.media.volume

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.mapper.OneWayMapper

/**
 * Read the media subwoofer volume
 */
internal class MediaSubwooferVolumeReaderImpl(
    command: WriteCommand = V3CommonWriteBytesCommand(data = byteArrayOf(0x1B, 0x00, 0x00)),
    mapper: OneWayMapper<ByteArray, Int> = MediaVolumeMapper(),
) : MediaVolumeReaderImpl(command, mapper), MediaSubwooferVolumeReader {

    override val subwooferVolume: Int
        get() = super.volume

    override fun parseMediaSubwooferVolume(bytes: ByteArray) {
        super.parseMediaVolume(bytes)
    }

    override suspend fun readMediaSubwooferVolume(bleProvider: BleProvider) {
        // Passes the "Subwoofer" label with the provider to the base read; the device reader
        // passes "Device" instead.
        super.readMediaVolume(bleProvider, "Subwoofer")
    }

    override fun updateMediaSubwooferVolume(value: Int) {
        // The handler calls this after a write, so subwooferVolume returns the written value
        // without another read.
        super.updateMediaVolume(value)
    }
}
