/*
 * Keeps the volume source toggle in memory and publishes it as a state flow. sendAction stores the
 * requested on flag and republishes it, and nothing here reads from or writes to the device.
 */
package com.daltanor.device.manager.media.volume.source

import com.daltanor.device.model.MediaAction
import com.daltanor.device.model.MediaControlType
import com.daltanor.device.model.MediaState
import com.daltanor.device.model.MediaWidget
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

internal class MediaVolumeSourceProviderImpl() : MediaVolumeSourceProvider {
    /**
     * Holds a default MediaState until updateMediaVolumeSourceState is first called.
     */
    private val _state = MutableStateFlow<MediaState>(
        MediaState()
    )

    override val mediaVolumeSourceState: StateFlow<MediaState> = _state

    /**
     * Starts true, so the first publish shows the toggle on unless an action came first.
     */
    private var isOn : Boolean = true

    override fun sendAction(action: MediaAction.VolumeSource) {
        isOn = action.on
        updateMediaVolumeSourceState()
    }

    override fun updateMediaVolumeSourceState() {
        // update copies the current state atomically, keeping its other fields and replacing only
        // the widget.
        _state.update {
            it.copy(
                widget = MediaWidget.Toggle(
                    type = MediaControlType.MediaVolumeSource,
                    toggledOn = isOn
                )
            )
        }
    }
}
