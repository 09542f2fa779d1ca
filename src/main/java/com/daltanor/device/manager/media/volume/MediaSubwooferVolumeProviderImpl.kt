/*
 * Exposes the subwoofer volume as a slider widget inside a MediaState flow. Slider actions pass
 * through a one-slot shared flow and are debounced on the single-thread scope, then written over
 * BLE and copied into the state. Reads and parses only reach the handler, so
 * updateMediaSubwooferVolumeState must be called afterwards to publish their result.
 */
package com.daltanor.device.manager.media.volume

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.device.model.MediaAction
import com.daltanor.device.model.MediaControlType
import com.daltanor.device.model.MediaState
import com.daltanor.device.model.MediaWidget
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

internal class MediaSubwooferVolumeProviderImpl(
    private val bleProvider: BleProvider,
    private val readWriterHandler: MediaSubwooferVolumeReadWriteHandler = MediaSubwooferVolumeReadWriteHandlerImpl(),
    coroutineScopes: CoroutineScopes,
) : MediaSubwooferVolumeProvider {

    /**
     * The one-slot buffer lets tryEmit in sendAction succeed without suspending; if the slot is
     * still full, tryEmit returns false and that action is dropped.
     */
    private val volumeValue = MutableSharedFlow<MediaAction.SubwooferVolume>(
        extraBufferCapacity = 1,
    )

    private val _state = MutableStateFlow(MediaState())

    init {
        // Only the latest action that stays unchanged for 50 ms is written: actions 10, 20 and 30
        // sent within 50 ms produce a single write of 30.
        volumeValue
            .debounce(50L)
            .onEach { action ->
                readWriterHandler.setMediaSubwooferVolume(bleProvider, action.value)
                _state.update {
                    // Runs after the write, so getRemote reads the value the handler has just
                    // stored.
                    it.copy(widget = getRemote())
                }
            }
            .launchIn(coroutineScopes.singleThread)
    }

    private fun getRemote(userAction: Boolean = false) = MediaWidget.Slider(
        type = MediaControlType.MediaVolume,
        value = readWriterHandler.subwooferVolume.toFloat(),
        valueRange = 0f..100f,
        userAction = userAction,
        id = 7,
    )

    override val mediaSubwooferVolumeState: StateFlow<MediaState>
        get() = _state

    override suspend fun readMediaSubwooferVolume() {
        readWriterHandler.readMediaSubwooferVolume(bleProvider)
    }

    override suspend fun parseMediaSubwooferVolume(bytes: ByteArray) {
        readWriterHandler.parseMediaSubwooferVolume(bytes)
    }

    override fun sendAction(action: MediaAction.SubwooferVolume) {
        volumeValue.tryEmit(action)
    }

    override fun updateMediaSubwooferVolumeState() {
        _state.update {
            it.copy(widget = getRemote())
        }
    }
}
