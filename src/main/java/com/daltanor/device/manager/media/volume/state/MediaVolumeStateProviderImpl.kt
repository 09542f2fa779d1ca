/*
 * Exposes the volume state toggle as a state flow backed by a read/write handler that holds the
 * cached value. Reads and parses update only the handler's cache, so callers must call
 * updateMediaVolumeState afterward to publish. sendAction writes on the single-thread scope and
 * then publishes on the UI context.
 */
package com.daltanor.device.manager.media.volume.state

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.device.model.MediaAction
import com.daltanor.device.model.MediaControlType
import com.daltanor.device.model.MediaState
import com.daltanor.device.model.MediaWidget
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class MediaVolumeStateProviderImpl(
    private val bleProvider: BleProvider,
    private val readWriterHandler: MediaVolumeStateReadWriteHandler = MediaMuteReadWriteHandlerImpl(),
    private val coroutineScopes: CoroutineScopes
) : MediaVolumeStateProvider {
    private val _state = MutableStateFlow<MediaState>(
        MediaState()
    )

    override val mediaVolumeState: StateFlow<MediaState> = _state

    /**
     * Updates only the handler's cache; the flow is unchanged until updateMediaVolumeState runs.
     */
    override suspend fun parseMediaVolumeState(bytes: ByteArray) {
        readWriterHandler.parseMediaVolumeState(bytes)
    }

    override suspend fun readMediaVolumeState() {
        readWriterHandler.readMediaVolumeState(bleProvider)
    }

    override fun sendAction(action: MediaAction.VolumeState) {
        // Returns at once; the write and the publish run later in the launched coroutine.
        coroutineScopes.singleThread.launch {
            readWriterHandler.setMediaVolumeState(
                bleProvider = bleProvider,
                on = action.on
            )
            // Publishes only after the write and the cache update finish, so the widget shows the
            // requested value.
            withContext(coroutineScopes.ui.coroutineContext) {
                updateMediaVolumeState()
            }
        }
    }

    override fun updateMediaVolumeState() {
        // Replaces the whole state rather than copying it, so any other MediaState fields return
        // to their defaults.
        _state.value = MediaState(
            widget = MediaWidget.Toggle(
                type = MediaControlType.MediaVolumeState,
                toggledOn = readWriterHandler.volumeStateOn
            )
        )
    }
}
