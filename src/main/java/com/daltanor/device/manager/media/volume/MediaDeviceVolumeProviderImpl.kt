/*
 * Links volume actions to the device. sendAction pushes into a shared flow debounced by 50 ms, and
 * each value that survives is written through the handler in the single-thread context. The state
 * is then rebuilt as a 0 to 100 slider from the handler's deviceVolume. Reading and parsing only
 * delegate to the handler, which holds the volume value.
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
import kotlinx.coroutines.withContext

class MediaDeviceVolumeProviderImpl(
    private val bleProvider: BleProvider,
    private val readWriterHandler: MediaDeviceVolumeReadWriteHandler = MediaDeviceVolumeReadWriteHandlerImpl(),
    coroutineScopes: CoroutineScopes
) : MediaDeviceVolumeProvider {
    /**
     * The one-slot buffer lets the non-suspending tryEmit queue a value while the collector is
     * busy. If that slot is already full, tryEmit returns false and the action is dropped.
     */
    private val volumeValue = MutableSharedFlow<MediaAction.Volume>(extraBufferCapacity = 1)
    private val _state: MutableStateFlow<MediaState> = MutableStateFlow(MediaState())
    
    override val mediaDeviceVolumeState: StateFlow<MediaState>
        get() = _state
    
    init {
        // Volume changes are debounced before being written to the device
        val debounceFlow = volumeValue.debounce(50L)
        debounceFlow.onEach {
            withContext(coroutineScopes.singleThread.coroutineContext) {
                readWriterHandler.setMediaDeviceVolume(bleProvider, it.value)
            }
            // The widget is rebuilt from the handler's stored volume, not from the value just
            // sent.
            _state.update { it.copy(widget = getRemote()) }
        }.launchIn(coroutineScopes.default)
    }

    override fun sendAction(action: MediaAction.Volume) {
        volumeValue.tryEmit(action)
    }

    override suspend fun readMediaDeviceVolume() {
        readWriterHandler.readMediaDeviceVolume(bleProvider)
    }

    override suspend fun parseMediaDeviceVolume(bytes: ByteArray) {
        readWriterHandler.parseMediaDeviceVolume(bytes)
    }

    override fun updateMediaDeviceVolumeState() {
        _state.update { it.copy(widget = getRemote()) }
    }

    /**
     * Both callers use the default, so the slider's userAction is always false.
     */
    private fun getRemote(userAction: Boolean = false): MediaWidget {
        return MediaWidget.Slider(
            type = MediaControlType.MediaVolume,
            userAction = userAction,
            value = readWriterHandler.deviceVolume.toFloat(),
            valueRange = 0f..100f,
            steps = 0
        )
    }
}
