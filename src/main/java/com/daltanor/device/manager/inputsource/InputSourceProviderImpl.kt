/*
 * Keeps the list of selectable input sources, the one marked as selected and the device's current
 * source in step, and publishes them as a state flow. Device reads and byte decoding go to the
 * read/write handler, and updateInputSourceState copies the handler's current source into the list
 * and state. Each UI action writes the new source on the single-thread context, moves the selected
 * flag, emits a new state and then runs the dashboard callback on the UI context. The list passed
 * in is changed in place, so anyone else holding it sees every selection change.
 */
package com.daltanor.device.manager.inputsource

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.InputSource
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.action.InputSourceUIAction
import com.daltanor.device.state.InputSourceState
import com.daltanor.device.utils.AnalyticsHelper

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class InputSourceProviderImpl(
    private val bleProvider: BleProvider,
    private val readWriteHandler: InputSourceReadWriteHandler,
    private val textUtils: TextUtils,
    private val inputSources: ArrayList<InputSource>,
    private val coroutineScopes: CoroutineScopes,
    private val analyticsHelper: AnalyticsHelper,
) : InputSourceProvider {

    /**
     * Stays null until setUpdateInputSourceFeature is called; while null, selection changes update
     * the state but do not refresh the dashboard item.
     */
    private var _updateFeature: (() -> Unit)? = null

    /**
     * Each emitted state holds a copy of the list (toList), so later in-place changes to
     * inputSources do not alter a state already emitted.
     */
    private val _state = MutableStateFlow(InputSourceState())
    override val inputSourceState: StateFlow<InputSourceState>
        get() = _state

    /**
     * Built again on every read, so the description follows whatever source the handler currently
     * holds.
     */
    override val inputSourceFeature: FeatureItem get() {
        // singleOrNull gives null both when no entry matches and when several do; either case
        // falls back to the first entry.
        val selectedInputSource = inputSources
            .singleOrNull { it.id == readWriteHandler.getInputSource().id }
            ?: inputSources[0]
        return FeatureItem(
            id = FeatureIds.FEATURE_INPUT_SOURCE,
            iconResId = com.daltanor.common.R.drawable.ic_input_source,
            title = textUtils.getString(com.daltanor.common.R.string.input_source),
            description = selectedInputSource.titleText,
            clickable = true
        )
    }

    /**
     * Only the handler decodes the bytes; the list and state change once updateInputSourceState is
     * called.
     */
    override suspend fun parseInputSource(bytes: ByteArray) {
        readWriteHandler.parseInputSource(bytes)
    }

    override suspend fun readInputSource() {
        readWriteHandler.readInputSource(bleProvider)
    }

    /**
     * Both branches launch on the default scope and return at once, so the new selection shows up
     * later through the state flow and the callback.
     */
    override fun sendAction(action: InputSourceUIAction) {
        when (action) {
            is InputSourceUIAction.SetInputSource -> coroutineScopes.default.launch {

                // Choosing the source the handler already reports does nothing: no write,
                // analytics event or state change.
                if (inputSources[action.index].id == readWriteHandler.getInputSource().id)
                    return@launch
                val written = withContext(coroutineScopes.singleThread.coroutineContext) {
                    // The 2.4 GHz entry uses the overload without an id, which reports no result;
                    // every other entry passes its own id and reports whether the device answered.
                    if (inputSources[action.index].id == InputSourceEnum.WIFI_2_4GHZ.id) {
                        readWriteHandler.setInputSource(bleProvider)
                        true
                    } else
                        readWriteHandler.setInputSource(bleProvider, inputSources[action.index].id)
                }
                // A failed write changes nothing: no analytics, selection or dashboard update.
                if (!written) return@launch

                analyticsHelper.logAnalyticsEvent(
                    eventCategory = "InputSource",
                    eventAction = "SetInputSource",
                    eventLabel = inputSources[action.index].analyticsName
                )

                // The flag is cleared on the old entry before it is set on the new one, so if both
                // indexes are equal the entry still ends up selected.
                val selectedIndex = inputSources.indexOfFirst { it.selected }

                if (selectedIndex == -1) {
                    Timber.e("Selected index not found")
                    return@launch
                }

                inputSources[selectedIndex] = inputSources[selectedIndex].copy(selected = false)
                inputSources[action.index] = inputSources[action.index].copy(selected = true)

                // The id comes from the handler after the write, not from the chosen list entry.
                _state.update {
                    it.copy(
                        id = readWriteHandler.getInputSource().id,
                        values = inputSources.toList()
                    )
                }

                // A failing callback is only logged; the state update above has already been
                // emitted.
                try {
                    withContext(coroutineScopes.ui.coroutineContext) {
                        _updateFeature?.invoke()
                    }
                } catch (e: Exception) {
                    Timber.e("Skipping _updateFeature.invoke(): ${e.message}")
                }
            }
            is InputSourceUIAction.SetInputSourceBT -> coroutineScopes.default.launch {
                // The index is looked up before the write so the selection can move to the
                // Bluetooth entry afterwards.
                val bluetoothIndex = inputSources
                    .indexOfFirst { it.id == InputSourceEnum.BLUETOOTH.id }

                // The Bluetooth entry's id is what gets written to the device here
                val written = withContext(coroutineScopes.singleThread.coroutineContext) {
                    // The Bluetooth id is passed here; if no entry has the Bluetooth id the
                    // index is -1, and the later list write at that index throws.
                    readWriteHandler.setInputSource(bleProvider, InputSourceEnum.BLUETOOTH.id)
                }
                // A failed write leaves the shown source as it was.
                if (!written) return@launch

                val selectedIndex = inputSources.indexOfFirst { it.selected }

                if (selectedIndex == -1) {
                    Timber.e("Selected index not found")
                    return@launch
                }

                inputSources[selectedIndex] = inputSources[selectedIndex].copy(selected = false)
                inputSources[bluetoothIndex] = inputSources[bluetoothIndex].copy(selected = true)

                // Unlike SetInputSource, this uses the fixed Bluetooth id and does not read the
                // handler again.
                _state.update {
                    it.copy(
                        id = InputSourceEnum.BLUETOOTH.id,
                        values = inputSources.toList()
                    )
                }

                try {
                    withContext(coroutineScopes.ui.coroutineContext) {
                        _updateFeature?.invoke()
                    }
                } catch (e: Exception) {
                    Timber.e("Skipping _updateFeature.invoke(): ${e.message}")
                }
            }
        }
    }

    /**
     * Replaces any earlier callback; only the latest one is invoked.
     */
    override fun setUpdateInputSourceFeature(updateDashboardFeature: () -> Unit) {
        _updateFeature = updateDashboardFeature
    }

    /**
     * Runs synchronously on the caller's thread. If the handler reports the id of the third entry,
     * that entry becomes selected. If it reports an id missing from the list, entry 0 is selected
     * but the state id is still the handler's id.
     */
    override fun updateInputSourceState() {
        val selectedIndex = inputSources.indexOfFirst { it.selected }
        if (selectedIndex > -1) {
            inputSources[selectedIndex] = inputSources[selectedIndex].copy(selected = false)
        }
        var updateIndex = inputSources.indexOfFirst { readWriteHandler.getInputSource().id == it.id }
        if (updateIndex == -1) {
            updateIndex = 0
        }
        inputSources[updateIndex] = inputSources[updateIndex].copy(selected = true)
        _state.update {
            it.copy(
                id = readWriteHandler.getInputSource().id,
                values = inputSources.toList()
            )
        }
    }
}
