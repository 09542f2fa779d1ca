/*
 * Keeps the in-memory list of supported equalizers in step with the id held by the read/write
 * handler, and publishes that list to the UI. SetEQ actions go into a one-slot shared flow and are
 * debounced, then handled on the default scope. There the chosen id is written in the
 * single-thread scope's context, the selected flag moves to the chosen entry, both state flows are
 * updated, and the registered dashboard callback runs in the UI scope's context.
 * updateEqualizerState rebuilds the selection from the handler's current id. supportedEqualizers
 * is mutable state that both paths edit in place.
 */
package com.daltanor.device.manager.equalizer

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.Equalizer
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.action.EqualizerUIAction
import com.daltanor.device.state.CustomEQState
import com.daltanor.device.state.EqualizerState
import com.daltanor.device.utils.AnalyticsHelper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import timber.log.Timber

class
EqualizerProviderImpl(
    private val bleProvider: BleProvider,
    private val equalizerReadWriteHandler: EqualizerReadWriteHandler,
    private val supportedEqualizers: ArrayList<Equalizer>,
    private val coroutineScopes: CoroutineScopes,
    private val textUtils: TextUtils,
    private val analyticsHelper: AnalyticsHelper,
) : EqualizerProvider {

    // Dashboard refresh callback. It stays null until setUpdateEqualizerFeature is called, and
    // until then the invoke after a selection does nothing.
    private var _updateFeature: (() -> Unit)? = null

    private val _equalizerState = MutableStateFlow(EqualizerState(emptyList()))
    // The single extra buffer slot lets tryEmit in sendAction queue one pending action; while that
    // slot is full and the collector is busy, tryEmit returns false and the action is lost.
    private val equalizerValue = MutableSharedFlow<EqualizerUIAction.SetEQ>(extraBufferCapacity = 1)
    private val _showCustomEq = MutableStateFlow(CustomEQState(false))

    override fun initUI() {
    }

    // Starts the SetEQ collector when the instance is built; each further call to
    // getEqualizerListItems launches another collector.
    init {
        getEqualizerListItems()
    }

    // Clears only the first entry flagged selected, so it relies on at most one entry being
    // selected.
    private fun clearEqualizerState() {
        val selectedIndex = supportedEqualizers.indexOfFirst { it.selected }
        if (selectedIndex != -1) {
            supportedEqualizers[selectedIndex] =
                supportedEqualizers[selectedIndex].copy(selected = false)
        }
    }

    override fun updateEqualizerState() {
        clearEqualizerState()

        // Falls back to index 0 when the handler's id matches no entry, so some entry always ends
        // up selected; this needs a non-empty list.
        var index = supportedEqualizers.indexOfFirst { it.id == equalizerReadWriteHandler.equalizerId }
        if (index == -1) {
            index = 0
        }
        supportedEqualizers[index] = supportedEqualizers[index].copy(selected = true)

        // toList publishes a copy, so later in-place edits to supportedEqualizers do not change
        // the emitted state.
        _equalizerState.update { currentState ->
            currentState.copy(values = supportedEqualizers.toList())
        }
    }

    override fun setUpdateEqualizerFeature(updateDashboardFeature: () -> Unit) {
        _updateFeature = updateDashboardFeature
    }

    override val equalizerFeature: FeatureItem
        get() {
            // singleOrNull returns null when the id matches no entry or more than one, and in
            // either case the tile shows the first entry.
            val selectedEqualizer =
                supportedEqualizers.singleOrNull { it.id == equalizerReadWriteHandler.equalizerId }
                    ?: supportedEqualizers[0]
            return FeatureItem(
                id = FeatureIds.FEATURE_EQ,
                iconResId = selectedEqualizer.iconResId,
                title = textUtils.getString(R.string.equalizer),
                description = selectedEqualizer.title
            )
        }

    override fun getEqualizerListItems() {
        // debounce keeps only the last action of a burst; for example, taps on index 1 and then
        // index 2 within 30 ms write only index 2.
        equalizerValue
            .debounce(50L)
            .onEach { equalizer ->
                Timber.d("Equalizer action: ${equalizer.index}")

                // Indices outside the list are ignored without any write.
                if (equalizer.index !in supportedEqualizers.indices) return@onEach

                val currentEqId = equalizerReadWriteHandler.equalizerId
                val selectedEqId = supportedEqualizers[equalizer.index].id
                // Choosing the already active equalizer skips the write; if it is a custom one,
                // only the custom-editor flag is raised again.
                if (currentEqId == selectedEqId) {
                     if(supportedEqualizers.single { it.id == equalizerReadWriteHandler.equalizerId }.isCustom) {
                        _showCustomEq.update { it.copy(showCustomEq = true) }
                     }
                    return@onEach
                }
                // The flag follows the newly chosen entry and is set before the write, so it drops
                // to false when a non-custom preset is picked.
                _showCustomEq.update { it.copy(showCustomEq = supportedEqualizers[equalizer.index].isCustom) }

                Timber.d("Setting equalizer: ${supportedEqualizers[equalizer.index].id}")
                // The handler write runs in the singleThread scope's context, and the collector
                // continues on the default scope afterwards.
                withContext(coroutineScopes.singleThread.coroutineContext) {
                    equalizerReadWriteHandler.setEqualizer(
                        bleProvider,
                        supportedEqualizers[equalizer.index].id
                    )
                }
                analyticsHelper.logAnalyticsEvent(
                    "Equalizer",
                    "SetEqualizer",
                    eventLabel = supportedEqualizers[equalizer.index].let { it.analyticsName },
                )
                // Moves the selection by clearing the old flag and then setting the chosen index,
                // which keeps a single selected entry.
                val findIndex = supportedEqualizers.indexOfFirst { it.selected }
                if (findIndex != -1) {
                    try {
                        supportedEqualizers[findIndex] =
                            supportedEqualizers[findIndex].copy(selected = false)
                    }catch (ex : Exception){
                        Timber.e("Error updating equalizer state $ex")
                    }
                }
                try {
                    supportedEqualizers[equalizer.index] =
                        supportedEqualizers[equalizer.index].copy(selected = true)
                }catch (ex: Exception){
                    Timber.e("Invalid index for equalizer selection: ${equalizer.index} $ex")
                }
                try {
                    // EqualizerState also carries showCustomEq, matching the value just set on
                    // _showCustomEq.
                    _equalizerState.update {
                        it.copy(
                            values = supportedEqualizers.toList(),
                            showCustomEq = supportedEqualizers[equalizer.index].isCustom
                        )
                    }
                }catch (ex: IndexOutOfBoundsException){
                    Timber.e("Invalid index for equalizer selection: ${equalizer.index} $ex")
                }

                try {
                    // The dashboard callback runs in the UI scope's context; any exception from it
                    // is logged and does not end the collector.
                    withContext(coroutineScopes.ui.coroutineContext) {
                        _updateFeature?.invoke()
                    }
                } catch (e : Exception){
                    Timber.e("Skipping _updateFeature.invoke(): ${e.message}")
                }
            }.launchIn(coroutineScopes.default)
    }

    override val equalizerState: StateFlow<EqualizerState>
        get() = _equalizerState
    override val showCustomEq: StateFlow<CustomEQState>
        get() = _showCustomEq.asStateFlow()

    override suspend fun parseEqualizer(bytes: ByteArray) {
        equalizerReadWriteHandler.parseEqualizer(bytes)
    }

    override suspend fun readEqualizer() {
        equalizerReadWriteHandler.readEqualizer(bleProvider)
    }

    // Only SetEQ is acted on, and other actions are just logged. The function does not suspend, so
    // UI code can call it directly.
    override fun sendAction(action: EqualizerUIAction) {
        when (action) {
            is EqualizerUIAction.SetEQ -> {
                equalizerValue.tryEmit(action)
            }
            else -> Timber.d("Else block => $action")
        }
    }
}
