/*
 * Exposes quick-connect data held by a QuickConnectReadWriteHandler as a feature tile and a
 * StateFlow for the UI. Parsing, list updates and BLE reads go straight to the handler, whose
 * quickConnectDeviceList is the shared source; every state update publishes a toList copy of it.
 * Selecting a device runs on the single-thread scope: it writes the MAC, republishes the list,
 * then calls the callback given to setUpdateQuickConnectFeature on the UI context.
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

open class QuickConnectProviderImpl internal constructor(
    private val bleProvider: BleProvider,
    private val gameModeReadWriteHandler: GameModeReadWriteHandler,
    private val readWriteHandler: QuickConnectReadWriteHandler = QuickConnectReadWriteHandlerImpl(),
    private val coroutineScopes: CoroutineScopes,
    private val textUtils: TextUtils
): QuickConnectProvider {

    /**
     * Stays uninitialized until setUpdateQuickConnectFeature is called; sendAction checks
     * isInitialized before invoking it.
     */
    internal lateinit var _updateFeature: () -> Unit
    private val _quickConnectState = MutableStateFlow(QuickConnectState())
    override val quickConnectState: StateFlow<QuickConnectState>
        get() = _quickConnectState

    /**
     * Reading this getter also pushes the handler's list into the state flow. The tile shows the
     * first active device's name, or the no-source string when none is active. It is disabled
     * while game mode is ENABLED or the list is empty.
     */
    override val quickConnectFeature: FeatureItem
        get() {
            val getGameModeResult = gameModeReadWriteHandler.getGameMode()
            val isGameModeEnabled = getGameModeResult == GameModeEnum.ENABLED
            val quickConnectList = readWriteHandler.quickConnectDeviceList
            _quickConnectState.update {
                it.copy(values = quickConnectList.toList())
            }
            var currentActiveName = textUtils.getString(R.string.no_known_audio_source)
            val activeDevices = quickConnectList.filter { it.activeStatus }
            if (activeDevices.isNotEmpty()) {
                currentActiveName = activeDevices[0].deviceName
            }
            val disabled = isGameModeEnabled || quickConnectList.isEmpty()
            return FeatureItem(
                id = FeatureIds.FEATURE_QUICK_CONNECT,
                iconResId = R.drawable.ic_quick_connect,
                title = textUtils.getString(R.string.quick_connect),
                description = currentActiveName,
                enabled = !disabled
            )
        }

    override suspend fun parseQuickConnect(quickConnectBytes: ByteArray) {
        readWriteHandler.parseQuickConnect(quickConnectBytes)
    }

    override suspend fun updateQuickConnectList(quickConnectBytes: ByteArray) {
        readWriteHandler.updateQuickConnectList(quickConnectBytes)
    }

    override fun setUpdateQuickConnectFeature(updateFeature: () -> Unit) {
        _updateFeature = updateFeature
    }

    /**
     * Republishes the handler's current list without reading from the device.
     */
    override fun updateQuickConnectState() {
        Timber.d("Call Update ${readWriteHandler.quickConnectDeviceList}")
        _quickConnectState.update {
            it.copy(values = readWriteHandler.quickConnectDeviceList.toList())
        }
    }

    override suspend fun readQuickConnect() {
        readWriteHandler.readQuickConnect(bleProvider)
    }

    override fun sendAction(action: QuickConnectUIAction) {
        when (action) {
            is QuickConnectUIAction.SetQuickConnect -> {
                coroutineScopes.singleThread.launch {
                    // An index outside the list gives null, and the coroutine returns without
                    // writing anything.
                    val macAddress = readWriteHandler.quickConnectDeviceList.getOrNull(action.index)?.macAddress
                        ?: return@launch
                    // The state is republished after the write, so any list change made by the
                    // handler's write is reflected.
                    readWriteHandler.setQuickConnectDevice(bleProvider, macAddress)
                    _quickConnectState.update {
                        it.copy(values = readWriteHandler.quickConnectDeviceList.toList())
                    }
                    try {
                        // The callback runs on the UI scope's context. Any exception from the
                        // switch or the callback is logged and dropped, so the single-thread
                        // coroutine does not fail.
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

}
