/*
 * Exposes a two-entry output-source choice (soundbar, headset) both as a dashboard FeatureItem and
 * as an OutputSourceState flow, delegating reading, parsing and writing to the read-write handler.
 * The handler holds the current output-source id, and the items list mirrors it by marking one
 * entry selected. A SetSource action writes the new id, logs it, moves the selection, publishes
 * state and then calls the dashboard callback. updateOutputSourceState re-derives the selection
 * from whatever id the handler currently holds.
 */
package com.daltanor.device.manager.outputsource

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.OutputSource
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.action.OutputSourceUIAction
import com.daltanor.device.state.OutputSourceState
import com.daltanor.device.utils.AnalyticsHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class OutputSourceProviderImpl(
    private val bleProvider: BleProvider,
    private val readWriteHandler: OutputSourceReadWriteHandler = OutputSourceReadWriteHandlerImpl(),
    private val textUtils: TextUtils,
    private val coroutineScopes: CoroutineScopes,
    private val analyticsHelper: AnalyticsHelper
) : OutputSourceProvider {

    // To update smart dashboard feature subscription
    private lateinit var _updateFeature: () -> Unit

    /**
     * Order matters: index 0 is the soundbar and serves as the fallback wherever the handler's id
     * matches no entry, and SetSource indices point into this list.
     */
    private val items = arrayListOf(
        OutputSource(
            id = OutputSourceEnum.SOUNDBAR.id,
            iconResId = com.daltanor.common.R.drawable.ic_speaker,
            titleText = textUtils.getString(com.daltanor.common.R.string.soundbar),
            selected = false,
            analyticsName = "SoundBar"
        ),
        OutputSource(
            id = OutputSourceEnum.HEADSET.id,
            iconResId = com.daltanor.common.R.drawable.ic_headset,
            titleText = textUtils.getString(com.daltanor.common.R.string.headset),
            selected = false,
            analyticsName = "HeadSet"
        )
    )

    /**
     * Rebuilt on each read, so the description follows the handler's current id, e.g. a HEADSET id
     * gives the headset title while an unmatched id falls back to items[0], the soundbar title.
     */
    override val outputSourceFeature: FeatureItem
        get() {
            val bluetoothState = items.singleOrNull {
                it.id == readWriteHandler.outputSource.id
            } ?: items[0]

            return FeatureItem(
                id = FeatureIds.FEATURE_OUTPUT_SOURCE,
                iconResId = com.daltanor.common.R.drawable.ic_headset,
                title = textUtils.getString(com.daltanor.common.R.string.headset_toggle),
                description = bluetoothState.titleText
            )
        }
    /**
     * Holds the default OutputSourceState until SetSource or updateOutputSourceState publishes.
     */
    private val _state: MutableStateFlow<OutputSourceState> = MutableStateFlow(OutputSourceState())
    override val outputSourceState: StateFlow<OutputSourceState>
        get() = _state

    /**
     * Only delegates, so nothing is published here; callers need updateOutputSourceState to
     * refresh the flow.
     */
    override suspend fun readOutputSource() = readWriteHandler.readOutputSource(bleProvider)

    override fun sendAction(action: OutputSourceUIAction) {
        when (action) {
            is OutputSourceUIAction.SetSource -> {
                // Fire-and-forget: sendAction returns before the write, state update or callback
                // happen.
                coroutineScopes.default.launch {

                    if (items.isEmpty())
                        return@launch // do nothing

                    // Picking the source already active skips the write, analytics and callback,
                    // e.g. index 1 while the handler already holds HEADSET.
                    if (items[action.index].id == readWriteHandler.outputSource.id) {
                        return@launch //already set do nothing
                    }

                    // Write the new source on the single-thread scope
                    withContext(coroutineScopes.singleThread.coroutineContext) {
                        // The handler's setOutputSource also updates its stored source, so the
                        // state below reads back the newly written id.
                        readWriteHandler.setOutputSource(bleProvider, items[action.index].id)
                    }

                    // Log the selected output source
                    analyticsHelper.logAnalyticsEvent(
                        eventCategory = "SoundbarHeadsetToggle",
                        eventAction = "SetSoundbarHeadsetToggle",
                        eventLabel = items[action.index].analyticsName
                    )

                    //Disable selected output Source
                    items.indexOfFirst {
                        // Clear the old selection first so only the newly chosen item stays
                        // selected.
                        it.selected
                    }.also {
                        if (it > -1) {
                            items[it] = items[it].copy(selected = false)
                        }
                    }
                    //Enable new output source
                    items[action.index] = items[action.index].copy(selected = true)
                    // toList() gives the flow a snapshot, so later in-place edits of items do not
                    // change an already published value.
                    _state.update {
                        it.copy(
                            id = readWriteHandler.outputSource.id,
                            headsetPlugStateId = readWriteHandler.outputSourceHeadset.id,
                            values = items.toList()
                        )
                    }
                    try {
                        withContext(coroutineScopes.ui.coroutineContext) {
                            // The callback exists only after setUpdateOutputSourceFeature; without
                            // this check the lateinit read would throw.
                            if (::_updateFeature.isInitialized) {
                                _updateFeature.invoke()
                            }
                        }
                    } catch (e: Exception) {
                        // Failures here are logged and dropped, leaving the already published
                        // state in place.
                        Timber.e("Skipping _updateFeature.invoke(): ${e.message}")
                    }
                }
            }
        }
    }

    /**
     * Parsing happens inside the handler; nothing is published until updateOutputSourceState runs.
     */
    override suspend fun parseOutputSource(bytes: ByteArray) =
        readWriteHandler.parseOutputSource(bytes)

    override suspend fun parseOutputSourceHeadset(bytes: ByteArray) =
        readWriteHandler.parseOutputSourceHeadset(bytes)

    /**
     * Marks the item matching the current output source as selected (the first item if none matches)
     * and publishes the updated state.
     */
    override fun updateOutputSourceState() {
        //Disable selected output Source
        items.indexOfFirst {
            it.selected
        }.also {
            if (it > -1){
                items[it] = items[it].copy(selected = false)
            }
        }

        //Enable new output source
        val findIndex = items.indexOfFirst {
            it.id == readWriteHandler.outputSource.id
        }
        // An id that matches no item selects the soundbar, while the state's id still carries the
        // unmatched value.
        items[ if (findIndex != -1) findIndex else 0] =
            items[ if (findIndex != -1) findIndex else 0].copy(selected = true)
        _state.update {
            it.copy(
                id = readWriteHandler.outputSource.id,
                headsetPlugStateId = readWriteHandler.outputSourceHeadset.id,
                values = items.toList()
            )
        }
    }

    /**
     * Each call replaces the earlier callback; it runs on the UI context after every SetSource
     * that writes a new source.
     */
    override fun setUpdateOutputSourceFeature(updateDashboardFeature: () -> Unit) {
        _updateFeature = updateDashboardFeature
    }
}
