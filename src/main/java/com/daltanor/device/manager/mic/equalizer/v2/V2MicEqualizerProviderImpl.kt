/*
 * Keeps a list of mic equalizer presets in step with the device over BLE and publishes it as a
 * StateFlow. sendAction routes each action into one of four shared flows, and update() starts a
 * collector for each one in coroutineScopes.singleThread. Each collector writes through
 * readWriteHandler, pauses, reads back the handler's band values, rebuilds the list and pushes a
 * new state copy. Reads and parses only go to the handler, so updateMicEqualizerState or
 * updateMicCustomEqualizerState must run afterwards to copy the handler's values into the list.
 */
package com.daltanor.device.manager.mic.equalizer.v2

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.MicEqualizer
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.model.V2MicEqualizerAction
import com.daltanor.device.model.V2MicEqualizerSettings
import com.daltanor.device.model.V2MicEqualizerState
import com.daltanor.device.utils.AnalyticsHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import timber.log.Timber

class V2MicEqualizerProviderImpl(
    private val bleProvider: BleProvider,
    private val readWriteHandler: V2MicEqualizerReadWriteHandler,
    private val eqSettings: V2MicEqualizerSettings = V2MicEqualizerSettings(),
    private val coroutineScopes: CoroutineScopes,
    private val textUtils: TextUtils,
    private val analyticsHelper: AnalyticsHelper
): V2MicEqualizerProvider {
    /**
     * Set by setUpdateMicEqualizerFeature and called only after a SetActive action; while it is
     * null, the safe call skips it.
     */
    private var _updateFeature: (() -> Unit)? = null
    private var _settings: V2MicEqualizerSettings = V2MicEqualizerSettings()
    /**
     * The list is never changed in place: every change builds a new list, assigns it here, then
     * copies it into _state.
     */
    private var _list: List<MicEqualizer> = listOf()
    /**
     * The state is built while _list is still empty, so it holds an empty list until an update
     * method or an action copies a new list in.
     */
    private val _state: MutableStateFlow<V2MicEqualizerState> = MutableStateFlow(V2MicEqualizerState(_list))

    override val micEqualizerState: StateFlow<V2MicEqualizerState>
        get() = _state

    /**
     * With extraBufferCapacity 1, tryEmit can buffer one value without suspending; when the buffer
     * is full, tryEmit returns false and that action is lost.
     */
    private val actionSetActive = MutableSharedFlow<V2MicEqualizerAction.SetActive>(extraBufferCapacity = 1)
    private val actionSetBandValue = MutableSharedFlow<V2MicEqualizerAction.SetBandValue>(extraBufferCapacity = 1)
    private val actionSetBandValueForSingleMicEq = MutableSharedFlow<V2MicEqualizerAction.SetBandValuesForSingleMicEqualizer>(extraBufferCapacity = 1)
    private val actionResetBandValues = MutableSharedFlow<V2MicEqualizerAction.ResetBandValues>(extraBufferCapacity = 1)

    /**
     * The init block must stay below the four action flows, because update() collects them and
     * they would not be set yet if init ran first.
     */
    init {
        initialize()
    }

    /**
     * The result of tryEmit is ignored, so a dropped action is never retried.
     */
    override fun sendAction(action: V2MicEqualizerAction) {
        when (action) {
            is V2MicEqualizerAction.SetActive -> actionSetActive.tryEmit(action)
            is V2MicEqualizerAction.SetBandValue -> actionSetBandValue.tryEmit(action)
            is V2MicEqualizerAction.SetBandValuesForSingleMicEqualizer -> actionSetBandValueForSingleMicEq.tryEmit(action)
            is V2MicEqualizerAction.ResetBandValues -> actionResetBandValues.tryEmit(action)
            else -> Timber.d("Else block => $action")
        }
    }

    private fun initialize() {
        _settings = eqSettings.copy()
        _list = eqSettings.list.toList()
        update()
    }

    override fun initMicEqualizer() {

    }

    private fun getSelectedListItem(items: List<MicEqualizer>) =
        items.filter { it.selected }.let {
            // Returns the single selected item, or else the first item: with none or two selected,
            // item 0 wins. An empty list makes first() throw NoSuchElementException.
            if (it.size == 1) it[0] else items.first()
        }

    private fun selectListItem(items: List<MicEqualizer>, id: Int): List<MicEqualizer> {
        // An id of -1 clears every selection. Any other id selects the items with that id, so an
        // unknown id leaves nothing selected.
        if (id == -1) return items.map { it.copy(selected = false) }
        return items.map { listItem -> listItem.copy( selected = listItem.id == id ) }
    }

    private fun updateListItemCustomBands(items: List<MicEqualizer>, eqId: Int, bands: List<Int>): List<MicEqualizer> {
        // An empty band list returns the items unchanged, so a handler that has read no bands yet
        // cannot wipe the stored custom values.
        if (bands.isEmpty()) return items
        return items.map { listItem ->
            if (listItem.id == eqId) {
                listItem.copy( customBandValues = bands )
            } else {
                listItem
            }
        }
    }

    /**
     * Built again on every access from the current list, so it throws while the list is empty.
     */
    override val micEqualizerFeature: FeatureItem get() {
        val selected = getSelectedListItem(_list)
        return FeatureItem(
            id = FeatureIds.FEATURE_MIC_EQUALIZER,
            iconResId = selected.iconResId,
            title = textUtils.getString(R.string.mic_equalizer),
            description = selected.title
        )
    }

    override val micEqualizerSettings: V2MicEqualizerSettings get() = _settings

    override suspend fun readMicEqualizer() {
        readWriteHandler.readMicEqualizer(bleProvider)
    }

    override suspend fun readMicCustomEqualizer() {
        readWriteHandler.readMicCustomEqualizer(bleProvider)
    }

    override suspend fun parseMicEqualizer(bytes: ByteArray) {
        readWriteHandler.parseMicEqualizer(bytes)
    }

    override suspend fun parseMicCustomEqualizer(bytes: ByteArray) {}

    override fun setUpdateMicEqualizerFeature(updateDashboardFeature: () -> Unit) {
        _updateFeature = updateDashboardFeature
    }

    override fun updateMicEqualizerState() {
        _list = selectListItem(_list, -1)
        // If micEqualizerValue matches no id, nothing is selected and micEqualizerFeature falls
        // back to the first item.
        _list = selectListItem(_list, readWriteHandler.micEqualizerValue)
        _state.update { it.copy(_list) }
    }

    override fun updateMicCustomEqualizerState() {
        // The handler's bands go to the item whose id equals micEqualizerValue, which is the
        // equalizer most recently set or read.
        _list = updateListItemCustomBands(
            _list,
            readWriteHandler.micEqualizerValue,
            readWriteHandler.micCustomEqualizerBandValues,
        )
        Timber.d("[updateMicCustomEqualizerState] Mic Equalizer V2: values: ${readWriteHandler.micCustomEqualizerBandValues}")
        _state.update { it.copy(_list) }
    }

    /**
     * debounce(50) keeps only the last action in each 50 ms quiet window. For example, SetActive
     * with index 1 and then index 2 sent 30 ms apart writes only index 2.
     */
    private fun update() {
        // Caution!!!
        // Avoid sending redundant BLE communication to update values.
        actionSetActive
            .debounce(50)
            .onEach { action ->
                if (action.index >= eqSettings.list.size || action.index < 0) return@onEach
                // The index points into the constructor settings list, not into _list, and the id
                // written to the device comes from that item.
                val item = eqSettings.list[action.index]
                readWriteHandler.setMicEqualizer(bleProvider, item.id)
                _list = selectListItem(_list, item.id)
                _state.update { it.copy(_list) }
                // For a custom preset, the 50 ms pauses space out the select, the custom read and
                // the copy of the bands into the list.
                if (item.isCustom) {
                    delay(50)
                    readWriteHandler.readMicCustomEqualizer(bleProvider)
                    delay(50)
                    // Update mic custom equalizer state
                    updateMicCustomEqualizerState()
                }
                // Catching the exception keeps this collector alive, because an exception thrown
                // inside onEach would end the launchIn job.
                try {
                    withContext(coroutineScopes.ui.coroutineContext) {
                        _updateFeature?.invoke()
                    }
                } catch (e: Exception) {
                    Timber.e("Skipping _updateFeature.invoke(): ${e.message}")
                }
            }
            .launchIn(coroutineScopes.singleThread)

        actionSetBandValueForSingleMicEq
            .debounce(50)
            .onEach { action ->
                readWriteHandler.setMicCustomEqualizer(bleProvider, action.id, action.value)
                // After the write, the bands stored for action.id are taken from the handler's
                // micCustomEqualizerBandValues.
                delay(50)
                _list = updateListItemCustomBands(_list, action.id, readWriteHandler.micCustomEqualizerBandValues)
                _state.update { it.copy(_list) }
            }
            .launchIn(coroutineScopes.singleThread)

        actionSetBandValue
            .debounce(50)
            .onEach { action ->
                // Select the equalizer before writing the band value.
                readWriteHandler.setMicEqualizer(bleProvider, action.id)
                // Selecting first and pausing 50 ms comes before the band write. The write takes
                // action.index and action.value.
                delay(50)
                readWriteHandler.setMicCustomEqualizer(bleProvider, action.index, action.value)
                delay(50)
                _list = updateListItemCustomBands(_list, action.id, readWriteHandler.micCustomEqualizerBandValues)
                _state.update { it.copy(_list) }
            }
            .launchIn(coroutineScopes.singleThread)

        actionResetBandValues
            .debounce(50)
            .onEach { action ->
                val item = _list.firstOrNull { it.id == action.id } ?: return@onEach
                // A reset with an unknown id is ignored. A known id has its
                // customBandDefaultValues written back to the device.
                readWriteHandler.setMicEqualizer(bleProvider, action.id)
                delay(50)
                readWriteHandler.setMicCustomEqualizer(bleProvider, action.id, item.customBandDefaultValues)
                delay(50)
                // As in the other collectors, the handler's band values replace the custom bands
                // of that id only if they are not empty.
                _list = updateListItemCustomBands(_list, action.id, readWriteHandler.micCustomEqualizerBandValues)
                _state.update { it.copy(_list) }
            }
            .launchIn(coroutineScopes.singleThread)
    }
}
