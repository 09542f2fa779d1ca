/*
 * Wraps a quick-connect read/write handler so the UI gets a feature tile and a StateFlow of known
 * audio sources. Parsing, BLE reads and list updates are passed straight to the handler, which
 * owns the device list. This class copies that list into the state flow when the feature is read,
 * after a selection and on updateQuickConnectState. A selection writes on the single-thread scope,
 * then runs a refresh callback on the UI context, but only once setUpdateQuickConnectFeature has
 * registered it.
 */
package com.daltanor.device.manager.quickconnect

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.action.QuickConnectUIAction
import com.daltanor.device.manager.gamemode.GameModeEnum
import com.daltanor.device.manager.gamemode.GameModeReadWriteHandler
import com.daltanor.device.state.QuickConnectState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class P4QuickConnectProviderImpl(
    private val bleProvider: BleProvider,
    private val gameModeReadWriteHandler: GameModeReadWriteHandler? = null,
    private val quickConnectReadWriteHandler: QuickConnectReadWriteHandler,
    private val coroutineScopes: CoroutineScopes,
    private val textUtils: TextUtils
) : QuickConnectProvider {

    /**
     * Holds toList snapshots, so later in-place changes to the handler's list reach collectors
     * only when a new snapshot is pushed.
     */
    private val _quickConnectState = MutableStateFlow(QuickConnectState())
    override val quickConnectState: StateFlow<QuickConnectState> = _quickConnectState

    override val quickConnectFeature: FeatureItem
        get() {
            // Reading this property is not side-effect free: every read also publishes the current
            // list to quickConnectState.
            val deviceList = quickConnectReadWriteHandler.quickConnectDeviceList
            _quickConnectState.update { it.copy(values = deviceList.toList()) }

            var deviceName =
                textUtils.getString(R.string.no_known_audio_source)
            val emptyDeviceList = deviceList.isEmpty()
            // Disabled when the list is empty, or when a game mode handler exists and reports
            // ENABLED; for example, game mode enabled with three known devices still gives a
            // disabled tile.
            var isDisabled =
                gameModeReadWriteHandler?.let { it.getGameMode() == GameModeEnum.ENABLED || emptyDeviceList }
                    ?: emptyDeviceList
            if (!emptyDeviceList) {
                // The first entry flagged active supplies the description, and with none active
                // the "no known audio source" text stays.
                deviceList.firstOrNull { it.activeStatus }?.let {
                    deviceName = it.deviceName
                }
            }
            return FeatureItem(
                id = FeatureIds.FEATURE_QUICK_CONNECT,
                iconResId = R.drawable.ic_quick_connect,
                title = textUtils.getString(R.string.quick_connect),
                description = deviceName,
                enabled = !isDisabled
            )
        }

    override suspend fun parseQuickConnect(quickConnectBytes: ByteArray) {
        quickConnectReadWriteHandler.parseQuickConnect(quickConnectBytes)
    }

    override suspend fun readQuickConnect() {
        quickConnectReadWriteHandler.readQuickConnect(bleProvider)
    }

    override fun sendAction(action: QuickConnectUIAction) {
        when (action) {
            is QuickConnectUIAction.SetQuickConnect -> {
                coroutineScopes.singleThread.launch {
                    // An index outside the list makes getOrNull return null, so the coroutine ends
                    // without writing anything or refreshing.
                    val deviceID =
                        quickConnectReadWriteHandler.quickConnectDeviceList.getOrNull(action.index)?.macAddress
                            ?: return@launch
                    quickConnectReadWriteHandler.setQuickConnectDevice(bleProvider, deviceID)
                    // Republishes after the write so the state shows whatever the handler's list
                    // holds once setQuickConnectDevice returns.
                    _quickConnectState.update { it.copy(values = quickConnectReadWriteHandler.quickConnectDeviceList.toList()) }
                    try {
                        // Any exception from the switch or the callback is caught and logged, so
                        // the state update above stays in place.
                        withContext(coroutineScopes.ui.coroutineContext) {
                            // Reading a lateinit before assignment throws, so an unregistered
                            // callback is simply skipped.
                            if (::_updateFeature.isInitialized) {
                                _updateFeature.invoke()
                            }
                        }
                    } catch (e: Exception) {
                        Timber.e("Skipping _updateFeature.invoke(): ${e.message}")
                    }
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Only one callback is kept; each call to setUpdateQuickConnectFeature replaces the previous
     * one.
     */
    private lateinit var _updateFeature: () -> Unit

    override fun setUpdateQuickConnectFeature(updateFeature: () -> Unit) {
        _updateFeature = updateFeature
    }

    override suspend fun updateQuickConnectList(quickConnectBytes: ByteArray) {
        quickConnectReadWriteHandler.updateQuickConnectList(quickConnectBytes)
    }

    override fun updateQuickConnectState() {
        Timber.d("Call Update ${quickConnectReadWriteHandler.quickConnectDeviceList}")
        // Publishes without any BLE read, so it reflects only what earlier parse or update calls
        // left in the handler.
        _quickConnectState.update { it.copy(values = quickConnectReadWriteHandler.quickConnectDeviceList.toList()) }
    }
}
