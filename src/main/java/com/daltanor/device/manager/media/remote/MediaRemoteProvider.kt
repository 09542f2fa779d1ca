/*
 * Contract that exposes a list of media controls as state and lets callers replace that list.
 */
package com.daltanor.device.manager.media.remote

import com.daltanor.device.model.MediaControl
import com.daltanor.device.model.MediaState
import kotlinx.coroutines.flow.StateFlow

interface MediaRemoteProvider {
    val mediaRemoteState: StateFlow<MediaState>
    fun updateMediaRemoteState(items : List<MediaControl>)
}
