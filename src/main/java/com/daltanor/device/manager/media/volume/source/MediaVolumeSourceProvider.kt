/*
 * Contract for exposing the volume source toggle as observable state and accepting toggle actions.
 */
package com.daltanor.device.manager.media.volume.source

import com.daltanor.device.model.MediaAction
import com.daltanor.device.model.MediaState
import kotlinx.coroutines.flow.StateFlow

interface MediaVolumeSourceProvider {
    val mediaVolumeSourceState: StateFlow<MediaState>
    fun updateMediaVolumeSourceState()
    fun sendAction(action: MediaAction.VolumeSource)
}
