/*
 * Keeps a fixed list of three lighting modes and mirrors the handler's current mode and brightness
 * into a StateFlow and a dashboard feature item. Reads, parses and writes all go through the
 * LightingModeReadWriteHandler, which holds the current mode and brightness. Mode changes write on
 * the single-thread scope, refresh the state, then run the dashboard callback on the UI scope if
 * setUpdateLightingFeature was called earlier. Brightness changes write on the single-thread
 * context and then refresh the state.
 */
package com.daltanor.device.manager.lighting

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.LightingMode
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.action.LightingModeAction
import com.daltanor.device.state.LightingModeState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

open class LightingProviderImpl(
    private val bleProvider: BleProvider,
    private val coroutineScopes: CoroutineScopes,
    private val textUtils: TextUtils,
    private val lightingModeReadWriteHandler: LightingModeReadWriteHandler = LightingModeReadWriteHandlerImpl()
) : LightingProvider {

    /**
     * Set only by setUpdateLightingFeature. Callers check isInitialized before invoking it, so an
     * unset callback is skipped.
     */
    private lateinit var _updateFeature: () -> Unit

    /**
     * Ids must be unique and must cover every mode the handler can report. lightingFeature uses
     * single, which throws when no entry, or more than one, matches.
     */
    private var lightingListItems: ArrayList<LightingMode> = arrayListOf(
        LightingMode(
            LightingModeEnum.OFF.id,
            textUtils.getString(R.string.switch_off),
            false,
            true
        ),
        LightingMode(
            LightingModeEnum.BREATHING.id,
            textUtils.getString(R.string.breathing),
            false,
            true
        ),
        LightingMode(
            LightingModeEnum.STATIC.id,
            textUtils.getString(R.string.static_value),
            false,
            true
        )
    )

    /**
     * Only updateLightingState emits new values into this flow.
     */
    private val _lightingModeState = MutableStateFlow(value = LightingModeState())

    override val lightingModeState: StateFlow<LightingModeState>
        get() = _lightingModeState


    override suspend fun parseLightingMode(lightingModeBytes: ByteArray) {
        lightingModeReadWriteHandler.parseLightingMode(lightingModeBytes)
    }

    /**
     * Reads the mode first and then the brightness level, both through the handler.
     */
    override suspend fun readLightingMode() {
        lightingModeReadWriteHandler.readLightingMode(bleProvider)
        lightingModeReadWriteHandler.readLightingBrightnessLevel(bleProvider)
    }

    /**
     * Recomputed on every access. The description is the title of the entry whose id equals the
     * handler's current mode id.
     */
    override val lightingFeature: FeatureItem get() {
        return lightingListItems.single { item ->
            item.id == lightingModeReadWriteHandler.lightingMode.id
        }.let { mode ->
            FeatureItem(
                id = FeatureIds.FEATURE_LIGHTING,
                iconResId = R.drawable.ic_lighting_static,
                title = textUtils.getString(R.string.lighting),
                description = mode.titleText
            )
        }
    }

    override fun sendAction(action: LightingModeAction) {
        when (action) {
            is LightingModeAction.SetLightingMode -> {
                coroutineScopes.singleThread.launch {
                    // Requesting the mode that is already active ends the coroutine with no write
                    // and no state refresh.
                    if (action.index == lightingModeReadWriteHandler.lightingMode.id) {
                        return@launch
                    }

                    // An index that matches no list entry falls back to writing the OFF id.
                    lightingModeReadWriteHandler.setLightingMode(
                        bleProvider,
                        lightingListItems.firstOrNull { it.id == action.index }?.id
                            ?: LightingModeEnum.OFF.id
                    )

                    // Exceptions from the state refresh or the callback are logged and dropped, so
                    // the launched coroutine ends without failing.
                    try {
                        updateLightingState()

                        withContext(coroutineScopes.ui.coroutineContext) {
                            if (this@LightingProviderImpl::_updateFeature.isInitialized) {
                                _updateFeature.invoke()
                            }
                        }
                    } catch (e: Exception) {
                        Timber.e("Skipping _updateFeature.invoke(): ${e.message}")
                    }

                }
            }

            is LightingModeAction.SetLightingBrightnessLevel -> {
                // The equality check runs on the default scope. Only the write moves to the
                // single-thread context, alongside mode writes.
                coroutineScopes.default.launch {
                    if (action.newBrightnessLevel == lightingModeReadWriteHandler.currentBrightnessLevel) {
                        return@launch
                    }

                    withContext(coroutineScopes.singleThread.coroutineContext) {
                        lightingModeReadWriteHandler.setBrightnessLevel(
                            bleProvider,
                            action.newBrightnessLevel
                        )
                    }
                    // Runs only after the write has returned, so the handler already holds the new
                    // level.
                    updateLightingState()
                }
            }
        }
    }

    override fun setUpdateLightingFeature(updateDashboardFeature: () -> Unit) {
        _updateFeature = updateDashboardFeature
    }

    override fun updateLightingState() {
        // This is -1 when the handler's mode id is not in the list. In that case neither the
        // selection nor the brightness is published.
        val checkedItemIndex = lightingListItems.indexOfFirst { item ->
            item.id == lightingModeReadWriteHandler.lightingMode.id
        }

        if (checkedItemIndex != -1) {
            // Marks exactly one entry as selected. For example, if the handler reports BREATHING,
            // the index is 1 and the flags become false, true, false.
            lightingListItems = ArrayList(lightingListItems.mapIndexed { index, lightingModeItem ->
                lightingModeItem.copy(selected = index == checkedItemIndex)
            })

            // toList hands collectors a snapshot, so later reassignment of the list doesn't touch
            // the published state.
            _lightingModeState.update { lightingModeState ->
                lightingModeState.copy(
                    lightingListItems = lightingListItems.toList(),
                    brightnessLevel = lightingModeReadWriteHandler.currentBrightnessLevel
                )
            }
        }
    }
}
