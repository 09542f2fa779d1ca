/*
 * Declares how the play/pause control's widget state is exposed and how its command is sent.
 */
package com.daltanor.device.manager.media.playpause

import com.daltanor.device.model.MediaAction
import com.daltanor.device.model.MediaState
import kotlinx.coroutines.flow.StateFlow

interface MediaPlayPauseProvider {

    val mediaPlayPauseState: StateFlow<MediaState>
    fun updateMediaPlayPauseState()
    fun sendAction(action: MediaAction.PlayPause)
}
