/*
 * Holds the play/pause control's widget state and sends its command over BLE. mediaPlayPauseState
 * starts as a default MediaState and shows the button widget only after updateMediaPlayPauseState.
 * sendAction starts the write in a coroutine on the singleThread scope and returns right away.
 * That write goes through MediaPlayPauseWriter using the BleProvider supplied at construction.
 */
package com.daltanor.device.manager.media.playpause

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

class MediaPlayPauseProviderImpl(
    private val bleProvider: BleProvider,
    private val writer: MediaPlayPauseWriter = MediaPlayPauseWriterImpl(),
    private val coroutineScopes: CoroutineScopes
) : MediaPlayPauseProvider {

    private val _state = MutableStateFlow(MediaState())

    private val remote: MediaWidget
        get() = MediaWidget.Button(type = MediaControlType.MediaPlayPause)

    override val mediaPlayPauseState: StateFlow<MediaState>
        get() = _state

    override fun sendAction(action: MediaAction.PlayPause) {
        coroutineScopes.singleThread.launch {
            writer.setMediaPlayPause(bleProvider)
        }
    }

    override fun updateMediaPlayPauseState() {
        // Passing the widget positionally to copy sets MediaState's first constructor property to
        // a new MediaPlayPause button and keeps all other fields.
        _state.update { current -> current.copy(remote) }
    }
}
