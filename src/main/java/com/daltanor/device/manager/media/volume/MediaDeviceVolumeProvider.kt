/*
 * Contract for device volume: its state, sending volume actions, reading and parsing the device's
 * volume, and refreshing the state.
 */
package com.daltanor.device.manager.media.volume

import com.daltanor.device.model.MediaAction
import com.daltanor.device.model.MediaState
import kotlinx.coroutines.flow.StateFlow

interface MediaDeviceVolumeProvider {
    val mediaDeviceVolumeState: StateFlow<MediaState>
    fun sendAction(action: MediaAction.Volume)
    suspend fun readMediaDeviceVolume()
    suspend fun parseMediaDeviceVolume(bytes: ByteArray)
    fun updateMediaDeviceVolumeState()
}
