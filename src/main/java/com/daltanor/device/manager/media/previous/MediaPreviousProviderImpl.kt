/*
 * Implements the previous-track control. sendAction starts a write of the previous command through
 * the BLE provider on the single-thread scope and returns without waiting.
 * updateMediaPreviousState puts a MediaPrevious button widget into the held state. The state
 * starts as a default MediaState and changes only through updateMediaPreviousState, so sending an
 * action never changes it.
 */
package com.daltanor.device.manager.media.previous

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.device.model.MediaAction
import com.daltanor.device.model.MediaControlType
import com.daltanor.device.model.MediaState
import com.daltanor.device.model.MediaWidget
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MediaPreviousProviderImpl(
    private val bleProvider: BleProvider,
    private val writer: MediaPreviousWriter = MediaRemotePreviousWriterImpl(),
    private val coroutineScopes: CoroutineScopes
) : MediaPreviousProvider {
    private val _state: MutableStateFlow<MediaState> = MutableStateFlow(MediaState())
    
    override val mediaPreviousState: StateFlow<MediaState>
        get() = _state
    
    /**
     * The action's contents are never read, so every Previous action triggers the same write.
     */
    override fun sendAction(action: MediaAction.Previous) {
        coroutineScopes.singleThread.launch {
            writer.setMediaPrevious(bleProvider)
        }
    }

    override fun updateMediaPreviousState() {
        _state.update { it.copy(widget = getRemote()) }
    }

    private fun getRemote(): MediaWidget {
        return MediaWidget.Button(
            type = MediaControlType.MediaPrevious
        )
    }

}
