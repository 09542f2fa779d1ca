/*
 * Adapts the shared media volume reader base class to the device volume interface, passing it a
 * default read command and a MediaVolumeMapper for decoding replies.
 */
package com.daltanor.device.manager.media.volume

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.mapper.OneWayMapper

/**
 * Read the media device volume
 */
internal class MediaDeviceVolumeReaderImpl(
    command: WriteCommand = V3CommonWriteBytesCommand(data = byteArrayOf(0x11, 0x00, 0x00)),
    mapper: OneWayMapper<ByteArray, Int> = MediaVolumeMapper(),
) : MediaVolumeReaderImpl(command, mapper), MediaDeviceVolumeReader {

    override val deviceVolume: Int
        get() = super.volume

    override fun parseMediaDeviceVolume(bytes: ByteArray) {
        super.parseMediaVolume(bytes)
    }

    override suspend fun readMediaDeviceVolume(bleProvider: BleProvider) {
        // Passes the "Device" label with the provider to the base read; the subwoofer reader
        // passes "Subwoofer" instead.
        super.readMediaVolume(bleProvider, "Device")
    }

    override fun updateMediaDeviceVolume(value: Int) {
        // The handler calls this after a write, so deviceVolume returns the written value without
        // another read.
        super.updateMediaVolume(value)
    }
}
