/*
 * Keeps the list of selectable mic equalizers and the selection state shown to the UI in step with
 * the device. sendAction puts SetEqualizer actions into a one-slot shared flow. A collector
 * started from init debounces them, writes the chosen id through the read/write handler on the
 * single-thread scope, and moves the selected flag in supportedMicEqualizers. It then publishes a
 * copy of the list to micEqualizerState and runs the registered dashboard callback on the UI
 * scope. Every method reads the shared mutable supportedMicEqualizers list and the handler's
 * current micEqualizerId.
 */
package com.daltanor.device.manager.mic.equalizer

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.MicEqualizer
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.model.CustomMicEQState
import com.daltanor.device.model.MicEqualizerAction
import com.daltanor.device.model.MicEqualizerState
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import timber.log.Timber

class MicEqualizerProviderImpl(
    val bleProvider: BleProvider,
    val readWriteHandler: MicEqualizerReadWriteHandler,
    val supportedMicEqualizers: ArrayList<MicEqualizer>,
    private val coroutineScopes: CoroutineScopes,
    private val textUtils: TextUtils
) : MicEqualizerProvider {

    /**
     * Set by setUpdateMicEqualizerFeature; the isInitialized check below lets selections proceed
     * before any callback is registered.
     */
    private lateinit var _updateFeature: () -> Unit

    private val _micEqualizerState: MutableStateFlow<MicEqualizerState> = MutableStateFlow(
        MicEqualizerState(listOf())
    )

    /**
     * The one-slot buffer lets tryEmit succeed without suspending; if the slot is still full,
     * tryEmit returns false and the action is dropped.
     */
    private val micEqualizerValue = MutableSharedFlow<MicEqualizerAction.SetEqualizer>(extraBufferCapacity = 1)
    private val _showCustomMicEqualizer: MutableStateFlow<CustomMicEQState> = MutableStateFlow(
        CustomMicEQState(false)
    )

    override val micEqualizerState: StateFlow<MicEqualizerState>
        get() = _micEqualizerState

    override val showCustomMicEqualizer: StateFlow<CustomMicEQState>
        get() = _showCustomMicEqualizer.asStateFlow()

    init {
        getMicEqualizerListItems()
    }

    override val micEqualizerFeature: FeatureItem get() {
        // Falls back to the first entry when no entry, or more than one, has the handler's id,
        // since singleOrNull returns null in both cases.
        val micEqualizer =
            supportedMicEqualizers.singleOrNull { readWriteHandler.micEqualizerId == it.id } ?: supportedMicEqualizers[0]
        return FeatureItem(
            id = FeatureIds.FEATURE_MIC_EQUALIZER,
            iconResId = micEqualizer.iconResId,
            title = textUtils.getString(R.string.mic_equalizer),
            description = micEqualizer.title

            )
    }

    /**
     * Starts the collector rather than returning items; each call launches another collector in
     * the default scope.
     */
    override fun getMicEqualizerListItems() {
        micEqualizerValue
            .debounce(50L)
            .onEach { micEqualizerAction ->
                Timber.d("Equalizer action: ${micEqualizerAction.index}")
                if(micEqualizerAction.index<supportedMicEqualizers.size && micEqualizerAction.index >= 0) {
                // Re-selecting the current entry writes nothing; for a custom entry it only sets
                // showCustomMicEqualizer to true.
                if (readWriteHandler.micEqualizerId == supportedMicEqualizers[micEqualizerAction.index].id) {
                    val current = supportedMicEqualizers.single { it.id == readWriteHandler.micEqualizerId }
                    if (current.isCustom) {
                        _showCustomMicEqualizer.update { v -> v.copy(true) }
                    }
                    return@onEach
                }
                _showCustomMicEqualizer.update { v -> v.copy(supportedMicEqualizers[micEqualizerAction.index].isCustom) }
                Timber.d("Setting equalizer: ${supportedMicEqualizers[micEqualizerAction.index].id}")
                // The BLE write runs in the single-thread scope's context, so the list and state
                // below change only after it returns.
                withContext(coroutineScopes.singleThread.coroutineContext) {
                    readWriteHandler.setMicEqualizer(
                        bleProvider,
                        supportedMicEqualizers[micEqualizerAction.index].id
                    )
                }
                // Clears the old selection before marking the new one, so one entry ends up
                // selected.
                clearEqualizerState()
                supportedMicEqualizers[micEqualizerAction.index] =
                    supportedMicEqualizers[micEqualizerAction.index].copy(selected = true)
                // toList() publishes a snapshot, so later changes to the backing list don't alter
                // the emitted state.
                _micEqualizerState.update { v ->
                    v.copy(supportedMicEqualizers.toList(), supportedMicEqualizers[micEqualizerAction.index].isCustom)
                }
                // Callback failures are logged and the collector keeps handling later actions.
                try {
                    withContext(coroutineScopes.ui.coroutineContext) {
                        if (::_updateFeature.isInitialized) {
                            _updateFeature.invoke()
                        }
                    }
                } catch (e: Exception) {
                    Timber.e("Skipping _updateFeature.invoke(): " + e.message)
                }
                }
            }
            .launchIn(coroutineScopes.default)
    }

    override fun sendAction(action: MicEqualizerAction) {
        // Only SetEqualizer is acted on; any other action is just logged.
        when (action) {
            is MicEqualizerAction.SetEqualizer -> micEqualizerValue.tryEmit(action)
            else -> {
                Timber.d("Else block => ${action}")
            }
        }
    }

    /**
     * single throws if no entry, or more than one, has the handler's current id.
     */
    override fun initMicEqualizer() {
        _showCustomMicEqualizer.update { v ->
            v.copy(supportedMicEqualizers.single { it.id == readWriteHandler.micEqualizerId }.isCustom)
        }
    }

    override suspend fun parseMicEqualizer(bytes: ByteArray) {
        readWriteHandler.parseMicEqualizer(bytes)
    }

    override suspend fun readMicEqualizer() {
        readWriteHandler.readMicEqualizer(bleProvider)
    }

    override fun updateMicEqualizerState() {
        clearEqualizerState()
        var index =
            supportedMicEqualizers.indexOfFirst { it.id == readWriteHandler.micEqualizerId }
        // An id matching no entry selects the first entry, as micEqualizerFeature does.
        if (index == -1) {
            index = 0
        }
        supportedMicEqualizers[index] = supportedMicEqualizers[index].copy(selected = true)
        _micEqualizerState.update { v -> v.copy(values = supportedMicEqualizers.toList()) }
    }

    /**
     * Unselects only the first selected entry and leaves the list unchanged when none is selected.
     */
    private fun clearEqualizerState() {
        val index =
            supportedMicEqualizers.indexOfFirst { equalizer -> equalizer.selected }
        if (index == -1) {
            return
        }
        supportedMicEqualizers[index] =
            supportedMicEqualizers[index].copy(selected = false)
    }

    override fun setUpdateMicEqualizerFeature(updateDashboardFeature: () -> Unit) {
        _updateFeature = updateDashboardFeature
    }
}
