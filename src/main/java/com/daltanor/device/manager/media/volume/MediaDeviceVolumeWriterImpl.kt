/*
 * Binds the shared media volume writer base class to the device volume interface, using default
 * command bytes and the "Device" label for each write.
 */
package com.daltanor.device.manager.media.volume

import com.daltanor.bluetooth.data.datasource.common.BleProvider

/**
 * Write the media device volume
 */
internal class MediaDeviceVolumeWriterImpl(
    commandBytes: ByteArray = byteArrayOf(0x91.toByte(), 0x00, 0x01),
) : MediaVolumeWriterImpl(commandBytes), MediaDeviceVolumeWriter {

    override suspend fun setMediaDeviceVolume(bleProvider: BleProvider, value: Int) {
        setMediaVolume(bleProvider, value, "Device")
    }
}
