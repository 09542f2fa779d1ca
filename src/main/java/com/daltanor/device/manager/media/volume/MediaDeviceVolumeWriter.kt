package com.daltanor.device.manager.media.volume

import com.daltanor.bluetooth.data.datasource.common.BleProvider

/**
 * Write the volume of the media
 */
interface MediaDeviceVolumeWriter {

    /**
     * Set the volume of the media
     *
     * @param bleProvider The bluetooth provider
     * @param value The new volume value
     */
    suspend fun setMediaDeviceVolume(bleProvider: BleProvider, value: Int)
}
