/*
 * Declares how the next-track control's widget state is exposed and how its command is sent.
 */
package com.daltanor.device.manager.media.next

import com.daltanor.device.model.MediaAction
import com.daltanor.device.model.MediaState
import kotlinx.coroutines.flow.StateFlow

interface MediaNextProvider {

    val mediaNextState: StateFlow<MediaState>
    fun updateMediaNextState()
    fun sendAction(action: MediaAction.Next)
}
