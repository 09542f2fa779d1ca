/*
 * Keeps a list of selectable audio modes in line with the mode held by the read/write handler and
 * publishes it as AudioModeState. Reads and parses go straight to the handler. A SetAudioMode
 * action writes the chosen mode over BLE on the single-thread context. If the write succeeds, the
 * action moves the selected flag, updates the state flow and runs the registered dashboard
 * callback on the UI context. updateAudioModeState rebuilds the selection from the handler's
 * current mode. The items list is shared mutable state, changed both in sendAction's coroutine and
 * in updateAudioModeState.
 */
package com.daltanor.device.manager.audio.mode

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.AudioMode
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.action.AudioModeUIAction
import com.daltanor.device.manager.audio.mode.AudioModeEnum.ROOM_FILL
import com.daltanor.device.manager.audio.mode.AudioModeEnum.STEREO
import com.daltanor.device.manager.audio.mode.AudioModeEnum.VIRTUAL_HEADSET
import com.daltanor.device.manager.audio.mode.AudioModeEnum.VIRTUAL_SPEAKERS
import com.daltanor.device.state.AudioModeState
import com.daltanor.device.utils.AnalyticsHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@Suppress("SpellCheckingInspection")
class AudioModeProviderImpl(
    private val bleProvider: BleProvider,
    private val readWriteHandler: AudioModeReadWriteHandler = AudioModeReadWriteHandlerImpl(),
    private val textUtils: TextUtils,
    private val coroutineScopes: CoroutineScopes,
    private val analyticsHelper: AnalyticsHelper
) : AudioModeProvider {
    /**
     * Registering this callback is optional: it is invoked only after isInitialized is checked.
     */
    private lateinit var _updateFeature: () -> Unit
    override fun setUpdateAudioModeFeature(updateDashboardFeature: () -> Unit) {
        _updateFeature = updateDashboardFeature
    }

    /**
     * Built again on each read. The description is the title of the item whose id matches the
     * handler's mode, or the first item's title when none matches (for example UNSUPPORTED, -1).
     */
    override val audioModeFeature: FeatureItem
        get() = FeatureItem(
            id = FeatureIds.FEATURE_AUDIO_MODE,
            iconResId = R.drawable.ic_stereo,
            title = textUtils.getString(R.string.audio_mode),
            description = items.singleOrNull { it.id == readWriteHandler.audioMode.id }?.titleText
                ?: items[0].titleText
        )

    /**
     * SetAudioMode.index is a position in this list. Each id is the matching AudioModeEnum id.
     */
    private val items = arrayListOf(
        AudioMode(
            id = STEREO.id,
            iconResId = R.drawable.ic_stereo,
            titleText = textUtils.getString(R.string.sp_stereo),
            analyticsName = "Stereo",
        ),
        AudioMode(
            id = VIRTUAL_HEADSET.id,
            iconResId = R.drawable.ic_thx_spatial_audio_virtual_headset,
            titleText = textUtils.getString(R.string.sp_virtual_headset),
            analyticsName = "THX Spatial Audio \u00B7 Virtual Headset",
        ),
        AudioMode(
            id = VIRTUAL_SPEAKERS.id,
            iconResId = R.drawable.ic_thx_spatial_audio_virtual_surround,
            titleText = textUtils.getString(R.string.sp_virtual_surround),
            analyticsName = "THX Spatial Audio \u00B7 Virtual Speakers",
        ),
        AudioMode(
            id = ROOM_FILL.id,
            iconResId = R.drawable.ic_room_fill,
            titleText = textUtils.getString(R.string.sp_3d_roomfill),
            analyticsName = "Room Fill",
        ),
    )

    private val _state = MutableStateFlow(AudioModeState())
    override val audioModeState: StateFlow<AudioModeState> = _state
    override suspend fun parseAudioMode(bytes: ByteArray) = readWriteHandler.parseAudioMode(bytes)
    override suspend fun readAudioMode() = readWriteHandler.readAudioMode(bleProvider)
    override fun sendAction(action: AudioModeUIAction) {
        when (action) {

            is AudioModeUIAction.SetAudioMode -> {

                coroutineScopes.default.launch {
                    // If the chosen item already matches the handler's current mode, nothing is
                    // written.
                    if (items[action.index].id == readWriteHandler.audioMode.id) {
                        return@launch
                    }

                    // setAudioMode
                    val written = withContext(coroutineScopes.singleThread.coroutineContext) {
                        readWriteHandler.setAudioMode(bleProvider, items[action.index].id)
                    }
                    if (!written) return@launch

                    // The event is logged only after a successful write.
                    analyticsHelper.logAnalyticsEvent("AudioMode", "SetAudioMode", eventLabel = items[action.index].analyticsName)

                    // If no item is selected yet, for example because updateAudioModeState has not
                    // run, the coroutine logs and returns after the write without updating state.
                    val prev = items.indexOfFirst { it.selected }
                    if (prev == -1) {
                        Timber.e("AudioModeProviderImpl: sendAction: selectedIndex is -1")
                        return@launch
                    }
                    // The items are data-class copies, so entries are replaced rather than changed
                    // in place.
                    val _prev = items[prev]
                    items[prev] = _prev.copy(selected = false)
                    val _index = items[action.index]
                    items[action.index] = _index.copy(selected = true)

                    // The state id comes from the handler's audioMode, not from the chosen item.
                    // toList gives subscribers a snapshot instead of the mutable list.
                    _state.update {
                        it.copy(
                            id = readWriteHandler.audioMode.id,
                            values = items.toList()
                        )
                    }

                    // Any exception from the callback or from the context switch is logged and
                    // swallowed, so the coroutine still finishes normally.
                    try {
                        withContext(coroutineScopes.ui.coroutineContext) {
                            if (::_updateFeature.isInitialized) {
                                _updateFeature.invoke()
                            }
                        }
                    } catch (e: Exception) {
                        Timber.e("Skipping _updateFeature.invoke(): ${e.message}")
                    }
                }
            }
        }
    }

    /**
     * Clears any previous selection, then selects the item that matches the handler's mode and
     * publishes the result.
     */
    override fun updateAudioModeState() {
        val _prev = items.indexOfFirst { it.selected }
        if (_prev > -1) {
            val _prevItem = items[_prev]
            items[_prev] = _prevItem.copy(selected = false)
        }
        // With no match, index 0 is selected. For example, UNSUPPORTED (-1) selects Stereo while
        // the state id stays -1.
        val _currentIndex =
            items.indexOfFirst { (readWriteHandler.audioMode.id == it.id) }.takeIf { it > -1 } ?: 0
        val _item = items[_currentIndex]
        items[_currentIndex] = _item.copy(selected = true)

        _state.update {
            it.copy(
                id = readWriteHandler.audioMode.id,
                values = this.items.toList()
            )
        }
    }
}
