/*
 * Holds the next-track control's widget state and sends its command over BLE. mediaNextState
 * starts as a default MediaState and gets the button widget only once updateMediaNextState runs.
 * sendAction starts the write in a coroutine on the singleThread scope and returns at once. That
 * write goes through MediaNextWriter with the BleProvider given at construction.
 */
package com.daltanor.device.manager.media.next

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

class MediaNextProviderImpl(
    private val bleProvider: BleProvider,
    private val writer: MediaNextWriter = MediaNextWriterImpl(),
    private val coroutineScopes: CoroutineScopes
) : MediaNextProvider {
    private val _state = MutableStateFlow(MediaState())

    private val remote: MediaWidget
        get() = MediaWidget.Button(type = MediaControlType.MediaNext)

    override val mediaNextState: StateFlow<MediaState>
        get() = _state

    override fun sendAction(action: MediaAction.Next) {
        coroutineScopes.singleThread.launch {
            writer.setMediaNext(bleProvider)
        }
    }

    override fun updateMediaNextState() {
        // The positional argument to copy replaces MediaState's first constructor property with a
        // fresh MediaNext button and keeps every other field.
        _state.update { current -> current.copy(remote) }
    }
}
