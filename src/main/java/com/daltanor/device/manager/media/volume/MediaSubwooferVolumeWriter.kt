package com.daltanor.device.manager.media.volume

import com.daltanor.bluetooth.data.datasource.common.BleProvider

/**
 * Write the volume of the media
 */
internal interface MediaSubwooferVolumeWriter {

    /**
     * Set the volume of the media
     *
     * @param bleProvider The bluetooth provider
     * @param value The new volume value
     */
    suspend fun setMediaSubwooferVolume(bleProvider: BleProvider, value: Int)
}
