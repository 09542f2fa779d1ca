/*
 * Holds media controls in a state flow. The constructor's list is written in at creation, and each
 * later update replaces the whole list while keeping the other MediaState fields.
 */
package com.daltanor.device.manager.media.remote

import com.daltanor.device.model.MediaControl
import com.daltanor.device.model.MediaState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class MediaRemoteProviderImpl(
    controls: List<MediaControl>
) : MediaRemoteProvider {
    private val _state: MutableStateFlow<MediaState> = MutableStateFlow(MediaState())

    override val mediaRemoteState: StateFlow<MediaState>
        get() = _state

    /**
     * This runs after _state is created, because Kotlin runs property initializers and init blocks
     * in declaration order.
     */
    init {
        updateMediaRemoteState(items = controls)
    }

    override fun updateMediaRemoteState(items: List<MediaControl>) {
        _state.update { it.copy(controls = items) }
    }
}
