/*
 * Sends a subwoofer volume level over BLE by reusing the generic volume writer with its own
 * three-byte command prefix and a "Subwoofer" log tag.
 */
package com.daltanor.device.manager.media.volume

import com.daltanor.bluetooth.data.datasource.common.BleProvider

class MediaSubwooferVolumeWriterImpl(
    commandBytes: ByteArray = byteArrayOf(
        0x9B.toByte(),
        0x00,
        0x01
    )
) : MediaSubwooferVolumeWriter, MediaVolumeWriterImpl(commandBytes) {

    override suspend fun setMediaSubwooferVolume(bleProvider: BleProvider, value: Int) {
        setMediaVolume(bleProvider, value, "Subwoofer")
    }

}
