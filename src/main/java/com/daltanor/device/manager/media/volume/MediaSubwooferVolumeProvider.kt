package com.daltanor.device.manager.media.volume

import com.daltanor.device.model.MediaAction
import com.daltanor.device.model.MediaState
import kotlinx.coroutines.flow.StateFlow

/**
 * Receive and send the media subwoofer volume to the device
 */
interface MediaSubwooferVolumeProvider {
    /**
     * The current state of the media subwoofer volume
     */
    val mediaSubwooferVolumeState: StateFlow<MediaState>

    /**
     * Read the media subwoofer volume from the device
     */
    suspend fun readMediaSubwooferVolume()

    /**
     * Parse the media subwoofer volume from the given bytes
     *
     * @param bytes The bytes to parse
     */
    suspend fun parseMediaSubwooferVolume(bytes: ByteArray)

    /**
     * Set the media subwoofer volume to the device
     *
     * @param action The action to set the media subwoofer volume
     */
    fun sendAction(action: MediaAction.SubwooferVolume)

    /**
     * Update the media subwoofer volume state
     */
    fun updateMediaSubwooferVolumeState()
}
