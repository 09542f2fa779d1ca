package com.daltanor.device.manager.media.volume

import com.daltanor.bluetooth.data.datasource.common.BleProvider

/**
 * Read the volume of the media
 */
internal interface MediaSubwooferVolumeReader {

    /**
     * Get the current media volume
     */
    val subwooferVolume: Int

    /**
     * Update the media volume
     *
     * @param value The new volume value
     */
    fun updateMediaSubwooferVolume(value: Int)

    /**
     * Read the current volume of the media
     *
     * @param bleProvider The bluetooth provider
     */
    suspend fun readMediaSubwooferVolume(bleProvider: BleProvider)

    /**
     * Parse the media volume from the given bytes
     *
     * @param bytes The bytes to parse
     */
    fun parseMediaSubwooferVolume(bytes: ByteArray)
}
