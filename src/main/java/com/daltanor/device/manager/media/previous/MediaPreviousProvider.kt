/*
 * Contract for a previous-track control that exposes its media state, sends the action and
 * refreshes the state.
 */
package com.daltanor.device.manager.media.previous

import com.daltanor.device.model.MediaAction
import com.daltanor.device.model.MediaState
import kotlinx.coroutines.flow.StateFlow

interface MediaPreviousProvider {
    val mediaPreviousState: StateFlow<MediaState>
    fun sendAction(action: MediaAction.Previous)
    fun updateMediaPreviousState()
}
