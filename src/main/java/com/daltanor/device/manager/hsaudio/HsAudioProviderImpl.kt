/*
 * Manages the headset audio mode setting for the UI. It keeps a fixed list of three modes,
 * publishes that list as a StateFlow with one entry marked selected, and builds a dashboard
 * feature tile whose description is the current mode's title. The handler's cached mode is the
 * reference value: parse and read refresh the cache, and updateHsAudioState copies the cached mode
 * into the selection. sendAction writes a new mode to the device, then logs analytics, moves the
 * selection, publishes the list and calls the dashboard callback, but the callback runs only after
 * setUpdateHsAudioFeature has registered one.
 */
package com.daltanor.device.manager.hsaudio

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.HsAudioMode
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.model.HsAudioAction
import com.daltanor.device.model.HsAudioState
import com.daltanor.device.utils.AnalyticsHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

class HsAudioProviderImpl(
    private val bleProvider: BleProvider,
    private val readWriteHandler: HsAudioReadWriteHandler,
    private val textUtils: TextUtils,
    private val coroutineScopes: CoroutineScopes,
    private val analyticsHelper: AnalyticsHelper,
) : HsAudioProvider {

    /**
     * The list order defines the index that HsAudioAction.SetValue refers to. Entries are replaced
     * with copies rather than changed in place. Titles are resolved once, when the object is
     * built.
     */
    private val items = arrayListOf(
        HsAudioMode(
            id = HsAudioEnum.COMBINE_BT_24GHZ_AUDIO.id,
            title = textUtils.getString(R.string.audio_combine_bt_24ghz_audio),
            selected = false,
            analyticsName = "Combine BT 2.4GHz Audio"
        ),
        HsAudioMode(
            id = HsAudioEnum.LOWER_24GHZ_VOLUME.id,
            title = textUtils.getString(R.string.audio_lower_24ghz_audio),
            selected = false,
            analyticsName = "Lower 2.4GHz Volume"
        ),
        HsAudioMode(
            id = HsAudioEnum.MUTE_24GHZ_VOLUME.id,
            title = textUtils.getString(R.string.audio_mute_24ghz_audio),
            selected = false,
            analyticsName = "Mute 2.4GHz Volume"
        ),
    )

    private val _state = MutableStateFlow(HsAudioState())

    /**
     * Reading this before it is set throws, so callers check isInitialized first.
     */
    private lateinit var _updateFeature: () -> Unit

    override val hsAudioFeature: FeatureItem get() {
        // Falls back to the first mode when the cached id matches no entry. singleOrNull would
        // also fall back if two entries shared an id.
        val defaultHsAudio = items.singleOrNull { it.id == readWriteHandler.hsAudio.id } ?: items[0]
        return FeatureItem(
            id = FeatureIds.FEATURE_HS_AUDIO,
            iconResId = R.drawable.ic_hs_audio,
            title = textUtils.getString(R.string.hs_audio),
            description = defaultHsAudio.title,
            enabled = true
        )
    }

    override val hsAudioState: StateFlow<HsAudioState> get() {
        return _state
    }

    /**
     * This only updates the handler's cache. hsAudioState stays unchanged until updateHsAudioState
     * runs.
     */
    override suspend fun parseHsAudio(bytes: ByteArray) {
        readWriteHandler.parseHsAudio(bytes)
    }

    override suspend fun readHsAudio() {
        readWriteHandler.readHsAudio(bleProvider)
    }

    override fun sendAction(action: HsAudioAction) {
        when (action) {
            is HsAudioAction.SetValue -> {
                coroutineScopes.default.launch {
                    // Choosing the mode that is already cached does nothing: there is no write and
                    // no analytics event. An index outside 0..2 throws here, inside the coroutine.
                    if (items[action.index].id == readWriteHandler.hsAudio.id) {
                        return@launch
                    }
                    // The write is moved from the default pool to the single-thread context, so
                    // every write from here runs on that one context.
                    val written = withContext(coroutineScopes.singleThread.coroutineContext) {
                        readWriteHandler.setHsAudio(bleProvider, items[action.index].id)
                    }
                    // A failed write changes nothing: no analytics, selection or dashboard update.
                    if (!written) return@launch
                    analyticsHelper.logAnalyticsEvent(
                        "SimultaneousAudio",
                        "SetSimultaneousAudio",
                        eventLabel = items[action.index].analyticsName,
                    )
                    // Clears the previous selection, if any entry is selected yet.
                    val currPos = items.indexOfFirst { it.selected }
                    // currPos is -1 when nothing is selected yet, for example before
                    // updateHsAudioState has run.
                    if (currPos > -1) {
                        items[currPos] = items[currPos].copy(selected = false)
                    }
                    items[action.index] = items[action.index].copy(selected = true)
                    // toList publishes a snapshot, so later replacements in items cannot change a
                    // list already emitted.
                    _state.update {
                        it.copy(values = items.toList())
                    }
                    try {
                        // Any exception from the context switch or the callback is logged and
                        // dropped. The write, selection and state change remain in place.
                        withContext(coroutineScopes.ui.coroutineContext) {
                            // The dashboard callback may not have been registered yet
                            if (::_updateFeature.isInitialized) {
                                _updateFeature.invoke()
                            }
                        }
                    } catch (e: Exception) {
                        Timber.e("Skipping _updateFeature.invoke(): ${e.message}")
                    }
                }
            }
            else -> {
                // Other actions are only logged.
                Timber.d("Else block => $action")
            }
        }
    }

    override fun setUpdateHsAudioFeature(updateDashboardFeature: () -> Unit) {
        _updateFeature = updateDashboardFeature
    }

    /**
     * For example, if the cached id matches the second entry, index 1 is selected. An unknown id
     * selects index 0, the same fallback hsAudioFeature uses.
     */
    override fun updateHsAudioState() {
        val currPos = items.indexOfFirst { it.selected }
        if (currPos > -1) {
            items[currPos] = items[currPos].copy(selected = false)
        }
        val defaultHsAudioMode = items.indexOfFirst { readWriteHandler.hsAudio.id == it.id }
        val currDefaultHsAudioMode = if (defaultHsAudioMode != -1) defaultHsAudioMode else 0
        items[currDefaultHsAudioMode] = items[currDefaultHsAudioMode].copy(selected = true)
        _state.update {
            it.copy(values = items.toList())
        }
    }
}
