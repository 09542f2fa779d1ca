/*
 * Tracks and changes a device's selected equalizer preset, publishing the preset list with its
 * selection and whether the custom editor should show as state flows. UI actions come in through
 * sendAction. A preset pick goes through a one-slot shared flow, and a collector started at
 * construction debounces it and writes it over BLE through the read/write handler. The handler's
 * equalizerId is taken as the current preset, and supportedEqualizers is edited in place so that
 * one entry is marked selected. Custom presets also trigger a read and a state refresh on the
 * custom equalizer provider.
 */
package com.daltanor.device.manager.impl.blackshark

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.Equalizer
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.action.EqualizerUIAction
import com.daltanor.device.manager.customequalizer.CustomEqualizerProvider
import com.daltanor.device.manager.equalizer.EqualizerProvider
import com.daltanor.device.manager.equalizer.EqualizerReadWriteHandler
import com.daltanor.device.state.CustomEQState
import com.daltanor.device.state.EqualizerState

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class BlackSharkProPSEqualizerProviderImpl(
    private val bleProvider: BleProvider,
    private val equalizerReadWriteHandler: EqualizerReadWriteHandler,
    private val customEqualizerProvider: CustomEqualizerProvider,
    private val supportedEqualizers: ArrayList<Equalizer>,
    private val coroutineScopes: CoroutineScopes,
    private val textUtils: TextUtils
) : EqualizerProvider {

    /**
     * Checked with isInitialized before use, so selections made before setUpdateEqualizerFeature
     * simply skip the dashboard callback.
     */
    private lateinit var _updateFeature: () -> Unit

    private val _equalizerState: MutableStateFlow<EqualizerState> =
        MutableStateFlow(
            EqualizerState(values = emptyList())
        )
    override val equalizerState: StateFlow<EqualizerState>
        get() = _equalizerState

    /**
     * With no replay and one extra buffer slot, tryEmit from the UI returns at once; if the slot
     * is already full, tryEmit returns false and that action is dropped.
     */
    private val equalizerValue: MutableSharedFlow<EqualizerUIAction.SetEQ> =
        MutableSharedFlow(extraBufferCapacity = 1)

    private val _showCustomEq: MutableStateFlow<CustomEQState> =
        MutableStateFlow(
            CustomEQState(showCustomEq = false)
        )

    override val showCustomEq: StateFlow<CustomEQState>
        get() = _showCustomEq.asStateFlow()

    init {
        // Starts the debounce collector during construction so that SetEQ actions from sendAction
        // have a subscriber.
        getEqualizerListItems()
    }

    override fun initUI() {
        // Falls back to the first preset when the handler's id matches no entry or several;
        // indexing [0] throws on an empty list.
        _showCustomEq.update { last ->
            last.copy(showCustomEq = (supportedEqualizers.singleOrNull { it.id == equalizerReadWriteHandler.equalizerId } ?: supportedEqualizers[0]).isCustom)
        }
    }

    override suspend fun parseEqualizer(bytes: ByteArray) {
        equalizerReadWriteHandler.parseEqualizer(bytes)
    }

    override suspend fun readEqualizer() {
        equalizerReadWriteHandler.readEqualizer(bleProvider)
    }

    private fun clearEqualizerState() {
        // Only the first selected entry is cleared, which is enough while the rest of this class
        // keeps at most one entry selected.
        val index = supportedEqualizers.indexOfFirst {
            it.selected
        }
        if (index == -1) {
            return
        }
        supportedEqualizers[index] = supportedEqualizers[index].copy(selected = false)
    }

    override fun sendAction(action: EqualizerUIAction) {
        when (action) {
            is EqualizerUIAction.SetEQ -> {
                equalizerValue.tryEmit(action)
            }

            is EqualizerUIAction.SetEQGroup -> {
                coroutineScopes.default.launch {
                    // Writing the group and rereading run on the single-thread context, which
                    // serializes them with other BLE work on that context; the lookup below then
                    // uses equalizerId after this read.
                    withContext(coroutineScopes.singleThread.coroutineContext) {
                        equalizerReadWriteHandler.setEqualizerGroup(bleProvider, action.value)
                        equalizerReadWriteHandler.readEqualizer(bleProvider)
                    }
                    val equalizer =
                        supportedEqualizers.singleOrNull {
                            it.id == equalizerReadWriteHandler.equalizerId
                        } ?: return@launch

                    if (equalizer.isCustom) {
                        withContext(coroutineScopes.singleThread.coroutineContext) {
                            customEqualizerProvider.readCustomEqualizer()
                        }
                        customEqualizerProvider.updateCustomEqualizerState()
                    }
                }
            }

            else -> {
                    Timber.d("Else block => $action")
            }
        }
    }

    override fun setUpdateEqualizerFeature(updateDashboardFeature: () -> Unit) {
        _updateFeature = updateDashboardFeature
    }

    override fun updateEqualizerState() {
        clearEqualizerState()
        // An unknown id falls back to index 0; for example, an id absent from the list marks the
        // first preset as selected.
        var index = supportedEqualizers.indexOfFirst {
            it.id == equalizerReadWriteHandler.equalizerId
        }

        if (index == -1) {
            index = 0
        }
        supportedEqualizers[index] = supportedEqualizers[index].copy(selected = true)

        _equalizerState.update {
            // toList hands the state a snapshot, so later in-place edits of supportedEqualizers do
            // not show up until the next update.
            it.copy(values = supportedEqualizers.toList())
        }
    }


    override val equalizerFeature: FeatureItem
        get() {
            // Recomputed on every access, so the icon and description follow the handler's current
            // id.
            val equalizer =
                supportedEqualizers.singleOrNull {
                    it.id == equalizerReadWriteHandler.equalizerId
                } ?: supportedEqualizers[0]

            return FeatureItem(
                id = FeatureIds.FEATURE_EQ,
                iconResId = equalizer.iconResId,
                title = textUtils.getString(R.string.equalizer),
                description = equalizer.title
            )
        }

    override fun getEqualizerListItems() {
        // Rapid selections are debounced before being written to the device
        equalizerValue.debounce(50).onEach { action ->
            Timber.d("Equalizer action: ${action.index}")
            // Indexes outside the list are ignored rather than throwing.
            if (action.index >= supportedEqualizers.size || action.index < 0) {
                return@onEach
            }
            // Picking the already active preset sends nothing to the device; a custom one only
            // reopens the editor.
            if (equalizerReadWriteHandler.equalizerId == supportedEqualizers[action.index].id) {
                supportedEqualizers.single { it.id == equalizerReadWriteHandler.equalizerId }
                    .also { equalizer ->
                        if (equalizer.isCustom) {
                            _showCustomEq.update {
                                it.copy(showCustomEq = true)
                            }
                        }
                    }

                return@onEach
            }
            _showCustomEq.update {
                it.copy(showCustomEq = supportedEqualizers[action.index].isCustom)
            }

            val equalizer = supportedEqualizers[action.index]!!
            // A groupValue of -1 means no group write is done before setting the preset.
            if (equalizer.groupValue != -1) {
                equalizerReadWriteHandler.setEqualizerGroup(bleProvider, equalizer.groupValue)
            }
            equalizerReadWriteHandler.setEqualizer(bleProvider, equalizer.id)
            // Clears the old selection before marking the new one, so exactly one entry ends up
            // selected.
            run {
                val index = supportedEqualizers.indexOfFirst {
                    it.selected
                }

                if (index != -1) {
                    supportedEqualizers[index] =
                        supportedEqualizers[index].copy(selected = false)
                }
            }
            supportedEqualizers[action.index] = equalizer.copy(selected = true)
            _equalizerState.update {
                it.copy(values = supportedEqualizers.toList(), showCustomEq = equalizer.isCustom)
            }
            try {
                // The dashboard callback runs on the UI context; any exception is logged and
                // swallowed, so the custom equalizer read below still runs and the collector keeps
                // working.
                withContext(coroutineScopes.ui.coroutineContext) {
                    if (::_updateFeature.isInitialized) {
                        _updateFeature.invoke()
                    }
                }
             } catch (e: Exception) {
                Timber.e("Skipping _updateFeature.invoke(): ${e.message}")
            }
            // After switching to a custom preset, its values are read from the device and pushed
            // into the custom equalizer state.
            if (equalizer.isCustom) {
                customEqualizerProvider.readCustomEqualizer()
                customEqualizerProvider.updateCustomEqualizerState()
            }
        }.launchIn(coroutineScopes.default)
    }
}
