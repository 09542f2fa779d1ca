package com.daltanor.device.manager.impl.common

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.ConnectionState
import com.daltanor.common.core.functional.Either
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.BleDevice
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.domain.model.Screen
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.device.manager.DeviceManager
import com.daltanor.device.state.CommonState
import com.daltanor.device.state.DashboardListItemState
import com.daltanor.device.state.SettingsListItemState
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import timber.log.Timber

abstract class RazerDeviceManager(
    private val navigatorRepository: NavigatorRepository,
    private val razerBleManager: BleProvider,
    private val secondaryRazerBleManager: BleProvider? = null,
    private val coroutineScopes: CoroutineScopes
) : DeviceManager {

    var _razerDevice: RazerDevice? = null
    private var _featureListInitialized = false
    var _isConnected = false
    private var _firmwareUpdateInProgress = false
    private var _isReadCompleted = false

    // True when a secondary BLE manager is given
    private val isTWS: Boolean = (secondaryRazerBleManager != null)

    val _connectionState = MutableStateFlow<ConnectionState>(ConnectionState.NotConnected)
    override val connectionState: StateFlow<ConnectionState>
        get() = _connectionState.asStateFlow()

    val settingsListItems = CopyOnWriteArrayList<FeatureItem>()
    val listItems = CopyOnWriteArrayList<FeatureItem>()

    val _dashboardlistItemState = MutableStateFlow(DashboardListItemState())
    override val dashboardListItemState: StateFlow<DashboardListItemState>
        get() = _dashboardlistItemState.asStateFlow()

    val _commonState = MutableStateFlow(CommonState())
    override val commonState: StateFlow<CommonState>
        get() = _commonState.asStateFlow()

    val _settingsListItemState = MutableStateFlow(
        SettingsListItemState(
            featureItems = ArrayList()
        )
    )
    override val settingsListItemState: StateFlow<SettingsListItemState>
        get() = _settingsListItemState.asStateFlow()

    init {
        // Set up BLE manager connection state flows immediately for both TWS and SINGLE
        if (isTWS) {
            // Set up connection state flows for BOTH TWS devices
            setupConnectionStateFlow(razerBleManager)
            // secondaryRazerBleManager is non-null here because isTWS is true
            secondaryRazerBleManager?.let { setupConnectionStateFlow(it) }
        } else {
            // Set up connection state flow for SINGLE device
            setupConnectionStateFlow(razerBleManager)
        }
    }

    override val isConnected: Boolean
        get() = _isConnected

    override val isReadCompleted: Boolean
        get() = _isReadCompleted

    override var firmwareUpdateInProgress: Boolean
        get() = _firmwareUpdateInProgress
        set(value) {
            _firmwareUpdateInProgress = value
        }

    open val featureIds: List<FeatureIds>
        get() = emptyList()

    open fun getFeatureListItem(feature: FeatureIds, forceDisabled: Boolean = false): FeatureItem? {
        return null
    }

    override suspend fun populateDashboard() {
        Timber.d("populateDashboard: isReadCompleted = $isReadCompleted")
        // If reads have already been completed, skip them
        if (isReadCompleted) return

        // Otherwise, run full reads once
        readAllSettings()
        // Set only after readAllSettings returns, so an exception during the reads leaves the flag
        // false and the next populateDashboard call runs the reads again.
        _isReadCompleted = true
    }

    // BLE connection methods delegate to injected managers
    open suspend fun connectDevice(bleProvider: BleProvider, bleDevice: BleDevice) {
        _firmwareUpdateInProgress = false
        Timber.d("[connectDevice] Attempting BLE connection to ${bleDevice.address}")
        val result = bleProvider.connectDevice(bleDevice.address)
        when (result) {
            is Either.Left -> {
                Timber.d("[connectDevice] BLE connectDevice() completed successfully")
                Timber.d("[connectDevice] Waiting for connectionStateFlow to emit Connected...")
                // No exception to throw
            }
            is Either.Right -> {
                // A Left result is treated as success here and Right carries the error; the caller
                // sees the failure only through this rethrow.
                val error = result.b
                Timber.e(error, "[connectDevice] Connection failed after all retries")
                throw error
            }
        }
    }

    override suspend fun disconnect() {
        Timber.d("disconnect")
        listItems.clear()
        settingsListItems.clear()
        // Without this reset, the next updateFeatureListItem call would run in update-only mode
        // against an empty list and never repopulate.
        _featureListInitialized = false  // Reset flag for next device connection
        _isReadCompleted = false

        // Use silent disconnect
        disconnectDevice(razerBleManager)
        if (secondaryRazerBleManager != null) {
            disconnectDevice(secondaryRazerBleManager)
        }
        Timber.d("[disconnect] Device connection -> Disconnected")
    }

    private suspend fun disconnectDevice(bleManager: BleProvider) {
        _firmwareUpdateInProgress = false
        bleManager.silentDisconnectDevice()
    }

    private fun handleConnectedState() {
        Timber.d("[handleConnectedState] Called - current _isConnected: $_isConnected")
        // Cleared on every Connected event, even a repeated one, so a reconnect after a firmware
        // update brings back normal disconnect navigation.
        _firmwareUpdateInProgress = false

        // If we're already connected, do nothing
        if (_isConnected) {
            Timber.d("[handleConnectedState] Already connected, returning")
            return
        }

        _isConnected = true
        _connectionState.update { ConnectionState.Connected }
        Timber.d("[handleConnectedState] Set _isConnected = true")
    }

    open fun handleDisconnectedState() {
        handleDisconnectedState(Screen.MainScreen(false))
    }

    open fun handleSilentDisconnectState() {
        Timber.d("handleSilentDisconnectState")
        // Guarded by the connected flag, so a burst of non-connected states clears features only
        // once per connection.
        if (!_isConnected) return
        _isConnected = false
        // Clear features
        _isReadCompleted = false
        clearFeatures()
    }

    private fun handleDisconnectedState(screen: Screen) {
        Timber.d("handleDisconnectedState")
        // Returns before any state change when already disconnected, so a second Disconnected
        // event neither re-emits the state nor navigates again.
        if (!_isConnected) return

        // Clear features first
        handleSilentDisconnectState()

        // Then update the connection state
        _connectionState.update { ConnectionState.Disconnected }

        // Check if firmware update is in progress
        if (firmwareUpdateInProgress) {
            Timber.d("handleDisconnectedState: firmwareUpdateInProgress = $firmwareUpdateInProgress")
            // Do not navigate away if this disconnect is expected during FW update
            return
        }

        navigatorRepository.navigateTo(screen)
    }

    override suspend fun readAllSettings() {
        Timber.d("readAllSettings")
        // Clearing resets the initialized flag, so the feature list is rebuilt from scratch on the
        // next updateFeatureListItem call.
        clearFeatures()
        readDeviceSettings()
    }

    /**
     * Synchronized, so two callers cannot both see the flag unset and each append the full feature
     * list, which would give duplicate items.
     */
    @Synchronized
    open fun updateFeatureListItem(items: List<FeatureIds> = emptyList(), forceDisabled: Boolean = false) {
        // Initial population: populate all features
        if (!_featureListInitialized) {
            // First call - populate ALL features (not just the filtered subset)
            val allFeatures = this.featureIds

            allFeatures.forEach { feature ->
                getFeatureListItem(feature, forceDisabled)?.let {
                    listItems.add(it)
                }
            }
            _featureListInitialized = true
            Timber.d("[updateFeatureListItem] Initial population completed with ${listItems.size} items")
        } else {
            // Update-only mode: only update features that are already in the list
            val targetFeatures = items.ifEmpty { this.featureIds }

            targetFeatures.forEach { feature ->
                // Find index while iterating to avoid concurrent modification issues
                var index = -1
                var position = 0
                val iterator = listItems.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item.id == feature) {
                        index = position
                        break
                    }
                    position++
                }

                // Verify index is still valid before updating
                if (index != -1 && index < listItems.size) {
                    getFeatureListItem(feature, forceDisabled)?.let { newItem ->
                        try {
                            if (index < listItems.size) {
                                listItems[index] = newItem
                            }
                        } catch (e: ArrayIndexOutOfBoundsException) {
                            // List was modified concurrently, skip this update
                            Timber.w("[updateFeatureListItem] List modified during update, skipping feature $feature")
                        }
                    }
                }
            }
        }

        // A copy is published each time, so later clears or replacements in listItems do not
        // change a state value that has already been emitted.
        _dashboardlistItemState.update {
            it.copy(
                listItems = listItems.toList()
            )
        }
    }

    private fun clearFeatures()
    {
        Timber.d("clearFeatures")
        listItems.clear()
        settingsListItems.clear()
        _featureListInitialized = false  // Reset flag when cleared
        _settingsListItemState.update {
            it.copy(
                featureItems = ArrayList()
            )
        }
    }

    /**
     * Generic method to set up connection state flow collection
     * Can be used for both single device and TWS devices
     */
    private fun setupConnectionStateFlow(bleManager: BleProvider) {
        // Both managers feed the same handlers and flags, so in the two-manager case a Connected
        // from either one marks the whole device connected, and a disconnect from either one
        // clears features for both.
        bleManager.connectionStateFlow.onEach { state ->
            Timber.d("[setupConnectionStateFlow] Device Connection -> state: $state")
            when {
                // Check for Connected FIRST - don't treat it as disconnected
                state == ConnectionState.Connected -> {
                    handleConnectedState()
                }
                // Only treat Disconnected as actual disconnection
                state == ConnectionState.Disconnected -> {
                    handleDisconnectedState()
                }
                // Other states - don't treat as full disconnect
                state is ConnectionState.SilentDisconnect -> {
                    handleSilentDisconnectState()
                }
                else -> {
                    handleSilentDisconnectState()
                }
            }
        }.launchIn(coroutineScopes.default)
    }

    fun checkListItemSize(list: List<Any>, index: Int) = list.isEmpty() && list.size <= index
}
