/*
 * Contract for the volume state toggle: parse or read device bytes, send a new state, and
 * republish the current value as a flow.
 */
package com.daltanor.device.manager.media.volume.state

import com.daltanor.device.model.MediaAction
import com.daltanor.device.model.MediaState
import kotlinx.coroutines.flow.StateFlow

interface MediaVolumeStateProvider {
    val mediaVolumeState: StateFlow<MediaState>
    suspend fun parseMediaVolumeState(bytes: ByteArray)
    suspend fun readMediaVolumeState()
    fun sendAction(action: MediaAction.VolumeState)
    fun updateMediaVolumeState()
}
