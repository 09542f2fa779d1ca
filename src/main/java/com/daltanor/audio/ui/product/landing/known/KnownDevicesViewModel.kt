package com.daltanor.audio.ui.product.landing.known

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.common.primer.PermissionPrimerViewModel
import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams
import com.daltanor.audio.ui.components.ContextMenuItem
import com.daltanor.audio.ui.components.list.ItemClickable
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.common.R
import com.daltanor.common.domain.model.DeviceManagerKey
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.domain.model.Screen
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.PairingHelper
import com.daltanor.device.manager.DeviceManager
import com.daltanor.device.manager.DfuProvider
import com.daltanor.device.manager.chroma.ChromaProvider
import com.daltanor.device.manager.impl.layla.LaylaDeviceManager
import com.daltanor.device.state.FirmwareUpdateState
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.PairedDeviceRepository
import dagger.Lazy
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import timber.log.Timber

/**
 * ViewModel for the Known Devices screen.
 *
 * This ViewModel manages the business logic for displaying and managing known devices.
 * It processes user actions and updates the UI state accordingly, delegating device
 * operations to the appropriate managers.
 *
 * @property commonRepositoryParams Repository parameters for data access
 * @property pairedDeviceRepository Repository for CTKD device operations
 * @property pairingHelper Helper for device pairing operations
 * @property commonParams Common parameters for analytics and device management
 * @property commonCacheParams Cache parameters for device storage
 * @property commonUtilsParams Utility parameters for common operations
 * @property navigatorRepository Repository for navigation
 */
class KnownDevicesViewModel(
    commonRepositoryParams: CommonRepositoryParams,
    private val pairedDeviceRepository: Lazy<PairedDeviceRepository>,
    private val pairingHelper: Lazy<PairingHelper>,
    commonParams: CommonParams,
    private val commonCacheParams: CommonCacheParams,
    private val commonUtilsParams: CommonUtilsParams,
    navigatorRepository: Lazy<NavigatorRepository>,
) : PermissionPrimerViewModel(
    commonParams = commonParams,
    commonUtilsParams = commonUtilsParams,
    commonRepositoryParams = commonRepositoryParams,
    navigatorRepository = navigatorRepository,
) {

    private val _uiState = MutableStateFlow(KnownDevicesUiState())
    
    /** Observable UI state for the screen */
    val uiState: StateFlow<KnownDevicesUiState> = _uiState.asStateFlow()
    
    /** Cached list of known device items */
    private var cachedKnownDeviceItems: ArrayList<KnownDeviceListItem> = arrayListOf()

    /** Active firmware update state observer, if any */
    private var firmwareUpdateJob: Job? = null

    /** Active connection state observer, if any */
    private var connectionStateJob: Job? = null

    companion object {
        private const val LINEAR_IMAGE_SIZE_WIDTH = 120
        private const val LINEAR_IMAGE_SIZE_HEIGHT = 100
        private const val GRID_IMAGE_SIZE_WIDTH = 96
        private const val GRID_IMAGE_SIZE_HEIGHT = 60
        private const val DELETE_MENU_ID = 1
        private const val RENAME_MENU_ID = 0
        private const val DISCONNECT_DELAY_MS = 100L
    }

    /** Builds the list of known devices from cached data */
    private fun buildKnownDevicesList(): List<KnownDeviceListItem> {
        val deviceManagerFactory =
            commonParams.deviceManagerFactory.get()
        val isConnected = deviceManagerFactory.provideCurrentDeviceManager()?.isConnected ?: false

        val knownDevicesDiskCache =
            commonCacheParams.knownDevicesDiskCache.get()
        val cloudDeviceDiskCache =
            commonCacheParams.cloudDeviceDiskCache.get()

        // Only the item whose address hash matches the current selection can be marked connected,
        // and only while the current device manager reports a connection.
        val currentDeviceAdrressHash = knownDevicesDiskCache.currentSelectedDevice?.addressHash ?: ""
        val knownDevices = knownDevicesDiskCache.getCache()?.let {
            // The sort puts the selected device first, and because the sort is stable the other
            // devices keep their cached order.
            val sortedDevices = it.sortedByDescending { device -> device.isSelected }
            // Each distinct device key is looked up in the cloud cache only once
            val cloudDevices = sortedDevices.map { device -> device.deviceKey }.toSet()
                .associateWith { deviceKey -> cloudDeviceDiskCache.getDevice(deviceKey) }
            sortedDevices.map { razerDevice ->
                createKnownDeviceListItem(
                    razerDevice,
                    currentDeviceAdrressHash == razerDevice.addressHash && isConnected,
                    cloudDevices[razerDevice.deviceKey],
                )
            }
        }.orEmpty()

        return knownDevices
    }

    /** Builds the list of unsupported devices */
    private fun buildUnsupportedDevicesList(): List<UnsupportedDeviceListItem> {
        // This always returns an empty list, so every unsupported-device field in the UI state
        // stays empty.
        return emptyList()
    }

    /**
     * Confirms the addition of a new device.
     * Closes the add device dialog, disconnects the current device and opens the scan list, whose
     * chosen device opens the pairing screen.
     */
    private fun confirmAddDeviceDialog() {
        _uiState.update {
            it.copy(
                showAddDeviceDialog = false,
            )
        }
        viewModelScope.launch {
            // NonCancellable lets the disconnect and the move to the pair screen finish even if
            // viewModelScope is cancelled while the screen is being left.
            withContext(NonCancellable) {
                // The current device is disconnected and its stored selection cleared before
                // the scan opens, so the new device starts with no other selected device.
                disconnect()
                navigatorRepository.get().navigateTo(
                    Screen.ScanListScreen("", false)
                )
            }
        }
    }

    /**
     * Confirms the deletion of a device.
     * Disconnects the device, removes it from cache, and updates the UI.
     * 
     * @param deviceId The ID of the device to delete
     */
    private fun confirmDeleteDevice(deviceId: Int) {
        viewModelScope.launch {
            val deviceToRemove = withContext(Dispatchers.IO) {
                commonCacheParams.knownDevicesDiskCache.get().getCache()
                    ?.find { it.addressHash == deviceId }
            }

            deviceToRemove?.let {
                commonParams.deviceManagerFactory.get()
                    .apply {
                        // Chroma settings are removed by the primary device's address for TWS
                        // devices and by the BLE address for single devices.
                        provideDeviceManager(it).run {
                            if (this is ChromaProvider) {
                                when (it) {
                                    is RazerDevice.TWSDevice -> removeChromaConfig(it.primaryDevice.address)
                                    is RazerDevice.SingleDevice -> removeChromaConfig(it.bleDevice.address)
                                }
                            }
                            // Layla managers also unpair the device, in addition to removing any
                            // chroma settings above.
                            if (this is LaylaDeviceManager) {
                                unpairDevice()
                            }
                        }
                    }
                // Only deleting the selected device drops the current connection; deleting any
                // other device leaves it connected.
                if (it.isSelected) {
                    disconnect()
                }

                // The disk removal runs under NonCancellable so the cache entry is always removed
                // once the device has been unpaired, even if the screen closes.
                withContext(Dispatchers.IO + NonCancellable) {
                    commonCacheParams.knownDevicesDiskCache.get().removeDevice(it)
                }
            }

            // Both lists are rebuilt from disk after the removal, so the UI shows what was
            // actually stored rather than the old list with one item taken out.
            val (unsupportedDevices, updatedCache) = withContext(Dispatchers.IO) {
                buildUnsupportedDevicesList() to buildKnownDevicesList()
            }

            // The unsupported list is always empty here, so whether the empty screen shows depends
            // only on the known devices. The removal analytics event is logged only in this
            // branch.
            if (updatedCache.isEmpty() && unsupportedDevices.isEmpty()) {
                _uiState.update {
                    it.copy(
                        showDeleteDeviceDialog = false,
                        showAddDevice = true,
                    )
                }
                commonParams.analyticsHelper.get().logAnalyticsEvent(
                    eventCategory = "Common",
                    eventAction = "RemoveDevice",
                    eventLabel = "Success"
                )
                return@launch
            }

            // The cached list is replaced in the same step that updates the UI, so later menu and
            // selection lookups by id see the list the user sees.
            cachedKnownDeviceItems = ArrayList(updatedCache)
            _uiState.update {
                it.copy(
                    devices = cachedKnownDeviceItems,
                    unsupportedDevices = unsupportedDevices,
                    showDeleteDeviceDialog = false,
                )
            }
        }
    }

    /**
     * Confirms switching to a different device.
     * Disconnects the current device, marks the chosen device as selected
     * and navigates to pair with it.
     * 
     * @param deviceId The ID of the device to switch to
     */
    private fun confirmSwitchDevice(deviceId: Int) {
        viewModelScope.launch {
            // The dialog is hidden first so the UI reacts right away, before the slower disconnect
            // completes.
            dismissSwitchDeviceDialog()
            // The old selection is cleared before the new one is set, so the cache never holds two
            // selected devices after a switch.
            disconnect()

            val knownDevicesDiskCache =
                commonCacheParams.knownDevicesDiskCache.get()
            val devices = knownDevicesDiskCache.getCache() ?: return@launch
            // If the id matches no device, or more than one, the switch stops here with no
            // navigation, but the earlier disconnect has already happened.
            val selectedDevice = devices.singleOrNull {
                it.addressHash == deviceId
            } ?: return@launch

            // The new selection is saved before navigating, so the pair screen finds this device
            // as the current selection.
            knownDevicesDiskCache.updateDeviceSelection(selectedDevice, true)

            navigatorRepository.get().navigateTo(
                Screen.PairScreen(
                    JSONObject().put("key_device_hash", selectedDevice.addressHash)
                        .put("key_scan_required", true)
                        .toString(),
                    false
                )
            )
        }
    }

    /** Creates the context menu items for device actions */
    private fun createContextMenu(): List<ContextMenuItem> {
        // The ids here must match the ones handled in handleContextMenuSelection; any other id is
        // ignored there.
        return listOf(
            ContextMenuItem(
                id = RENAME_MENU_ID,
                title = commonUtilsParams.textUtils.get().getString(R.string.rename),
                imageWidget = ItemWidget.Image(
                    contentDescription = commonUtilsParams.textUtils.get().getString(R.string.rename),
                    imageVector = Icons.Default.Edit,
                )
            ),
            ContextMenuItem(
                id = DELETE_MENU_ID,
                title = commonUtilsParams.textUtils.get().getString(R.string.delete),
                imageWidget = ItemWidget.Image(
                    contentDescription = commonUtilsParams.textUtils.get().getString(R.string.delete),
                    imageVector = Icons.Default.Delete,
                )
            )
        )
    }

    /**
     * Creates image widgets for a device (linear and grid view variants).
     * 
     * @param linearImageUrl URL for the linear view image
     * @param gridImageUrl URL for the grid view image
     * @param contentDescription Content description for accessibility
     * @return List of image widgets for different view modes
     */
    private fun createDeviceImageWidgets(
        linearImageUrl: String?,
        gridImageUrl: String?,
        contentDescription: String?
    ): List<ItemWidget> {
        // viewType 0 is the list layout and 1 is the grid layout, the same values stored by
        // updateViewType.
        return listOf(
            ItemWidget.Image(
                gid = 0,
                imageSize = DpSize(
                    LINEAR_IMAGE_SIZE_WIDTH.dp,
                    LINEAR_IMAGE_SIZE_HEIGHT.dp
                ),
                containerPadding = PaddingValues(start = 12.dp, end = 12.dp),
                imageUrl = linearImageUrl.orEmpty(),
                imagePlaceHolderResId = R.drawable.ic_product_ph_list,
                contentDescription = contentDescription.orEmpty(),
            ),
            ItemWidget.Image(
                gid = 1,
                imageSize = DpSize(
                    GRID_IMAGE_SIZE_WIDTH.dp,
                    GRID_IMAGE_SIZE_HEIGHT.dp
                ),
                imageUrl = gridImageUrl.orEmpty(),
                contentDescription = contentDescription.orEmpty(),
                imagePlaceHolderResId = R.drawable.ic_product_ph_known_device_grid
            )
        )
    }

    /**
     * Creates a KnownDeviceListItem from a RazerDevice.
     * 
     * @param razerDevice The device to create the list item for
     * @param isConnected Whether the device is currently connected
     * @param cachedCloudDevice Optional cached cloud device data
     * @return The created list item
     */
    private fun createKnownDeviceListItem(
        razerDevice: RazerDevice,
        isConnected: Boolean = false,
        cachedCloudDevice: CloudDevice? = null
    ): KnownDeviceListItem {
        // Callers that already looked up the cloud data pass it in; otherwise the cloud cache is
        // read once for this device.
        val deviceModel = cachedCloudDevice
            ?: run {
                val cloudDeviceDiskCache =
                    commonCacheParams.cloudDeviceDiskCache.get()
                cloudDeviceDiskCache.getDevice(razerDevice.deviceKey)
            }

        val (firstName, lastName) = extractDeviceDisplayNames(razerDevice, deviceModel)
        val gridImage = deviceModel.images.knownDeviceGridImage
        val listImage = deviceModel.images.productListImage
        // The hint keeps the original case and joins the names with a space, so a device with only
        // a local name "Desk" gets the hint "Desk ".
        val hint = "$firstName $lastName"

        // Names are uppercased with Locale.ROOT so the result does not depend on the device
        // language, for example in Turkish where "i" would not become "I".
        return KnownDeviceListItem(
            id = razerDevice.addressHash,
            headline = ItemText(text = firstName.uppercase(Locale.ROOT)),
            supportText = ItemText(text = lastName.uppercase(Locale.ROOT)),
            leadingWidgets = createDeviceImageWidgets(listImage, gridImage, hint),
            clickable = ItemClickable(isActive = isConnected),
            connected = isConnected,
            contextMenu = createContextMenu()
        )
    }

    /**
     * Disconnects the current device and updates the stored selection
     * of the previously selected device.
     */
    private suspend fun disconnect() {
        val deviceCache = commonCacheParams.knownDevicesDiskCache.get()
        // The selected device is read before disconnecting so its stored selection flag can be
        // cleared afterwards.
        val currentDevice = deviceCache.currentSelectedDevice
        commonParams.deviceManagerFactory.get().provideCurrentDeviceManager()?.disconnect()
        updateSelectedDevice(currentDevice)
    }

    /** Dismisses the add device confirmation dialog */
    private fun dismissAddDeviceDialog() {
        _uiState.update {
            it.copy(
                showAddDeviceDialog = false,
            )
        }
    }

    /** Dismisses the delete device confirmation dialog */
    private fun dismissDeleteDeviceDialog() {
        _uiState.update {
            it.copy(
                showDeleteDeviceDialog = false,
            )
        }
    }

    /** Dismisses the switch device confirmation dialog */
    private fun dismissSwitchDeviceDialog() {
        _uiState.update {
            it.copy(
                showSwitchDeviceDialog = false,
            )
        }
    }

    /**
     * Extracts display names for a device (product and edition name).
     * A non-empty local device name takes precedence over the cloud names.
     * 
     * @param razerDevice The device to extract names from
     * @param deviceModel The cloud device model
     * @return Pair of (product name, edition name)
     */
    private fun extractDeviceDisplayNames(
        razerDevice: RazerDevice,
        deviceModel: CloudDevice
    ): Pair<String, String> {
        val localeUtils = commonUtilsParams.localeUtils.get()
        val (productName, editionName) = deviceModel.getProductAndEditionName(localeUtils)

        // A non-empty local name replaces both cloud names, and the edition part is left empty.
        return if (razerDevice.localDeviceName.isNullOrEmpty()) {
            productName to editionName.orEmpty()
        } else {
            (razerDevice.localDeviceName ?: "") to ""
        }
    }

    /**
     * Handles the add device action.
     * Shows confirmation dialog if device is connected, otherwise proceeds to add.
     */
    private fun handleAddDevice() {
        val deviceManagerFactory =
            commonParams.deviceManagerFactory.get()
        val isConnected = deviceManagerFactory.provideCurrentDeviceManager()?.isConnected ?: false

        if (isConnected) {
            _uiState.update {
                it.copy(
                    showAddDeviceDialog = true,
                )
            }
            return
        }
        confirmAddDeviceDialog()
    }

    /**
     * Handles context menu item selection.
     * @param menuItemId The ID of the selected menu item
     * @param deviceId The ID of the device the menu is for
     */
    private fun handleContextMenuSelection(menuItemId: Int, deviceId: Int) {
        when (menuItemId) {
            RENAME_MENU_ID -> navigateToRenameDevice(deviceId)
            DELETE_MENU_ID -> initiateDeviceDeletion(deviceId)
        }
    }

    /**
     * Handles device selection from the list.
     * Switches directly if no device is connected, shows switch confirmation dialog
     * if another device is connected, or navigates to dashboard if the device is already active.
     * 
     * @param deviceId The ID of the selected device
     */
    private fun handleDeviceSelection(deviceId: Int) {
        val deviceManagerFactory =
            commonParams.deviceManagerFactory.get()
        val isConnected = deviceManagerFactory.provideCurrentDeviceManager()?.isConnected ?: false
        // With nothing connected there is nothing to interrupt, so the switch happens without a
        // confirmation dialog.
        if (!isConnected) {
            confirmSwitchDevice(deviceId)
        } else {
            val knownDevicesDiskCache =
                commonCacheParams.knownDevicesDiskCache.get()
            val currentSelectedDevice =
                knownDevicesDiskCache.currentSelectedDevice ?: return
            if (currentSelectedDevice.addressHash == deviceId) {
                val payload =
                    JSONObject().put(
                        "key_device_hash",
                        currentSelectedDevice.addressHash
                    ).toString()
                // Layla T3 dashboards get the device hash in the payload; every other device type
                // opens the generic dashboard with an empty payload.
                when (currentSelectedDevice.deviceManagerKey) {
                    DeviceManagerKey.LAYLA_T3 -> {
                        navigatorRepository.get().navigateTo(
                            Screen.LaylaDashboardScreen(
                                payload,
                                false
                            )
                        )
                    }

                    else -> {
                        navigatorRepository.get().navigateTo(
                            Screen.DashboardScreen("", false)
                        )
                    }
                }
            } else {
                // Selected a different device while another is connected - show switch dialog
                val selectedKnownDeviceItem =
                    cachedKnownDeviceItems.singleOrNull { it.id == deviceId } ?: return
                _uiState.update {
                    it.copy(
                        device = selectedKnownDeviceItem,
                        showSwitchDeviceDialog = true,
                    )
                }
            }
        }
    }

    /**
     * Initializes DFU (Device Firmware Update) state.
     * Resets the firmware update flag and observes firmware update and
     * connection state changes of the selected device.
     */
    private suspend fun initializeDfuState() {
        firmwareUpdateJob?.cancel()
        firmwareUpdateJob = null
        connectionStateJob?.cancel()
        connectionStateJob = null
        val selectedDevice = commonCacheParams.knownDevicesDiskCache.get()
            .currentSelectedDevice ?: return

        // The flag is reset before observing, because the observer below only ever sets it to
        // true.
        _uiState.update {
            it.copy(
                hasDfu = false,
            )
        }

        val deviceManager = commonParams.deviceManagerFactory.get().provideDeviceManager(selectedDevice)

        // Firmware state is observed only for managers that support DFU, while connection state is
        // observed for every manager.
        if (deviceManager is DfuProvider) {
            observeFirmwareUpdateState(deviceManager)
        }
        observeConnectionState(deviceManager)
    }

    /**
     * Initiates device deletion process.
     * Finds the device in cache and shows the delete confirmation dialog.
     * 
     * @param deviceId The ID of the device to delete
     */
    private fun initiateDeviceDeletion(deviceId: Int) {
        val selectedKnownDeviceItem =
            cachedKnownDeviceItems.singleOrNull { it.id == deviceId } ?: return
        _uiState.update {
            it.copy(
                device = selectedKnownDeviceItem,
                showDeleteDeviceDialog = true,
            )
        }
        val analyticsHelper = commonParams.analyticsHelper.get()
        analyticsHelper.logAnalyticsEvent(
            eventCategory = "Navigation",
            eventAction = "Navigation",
            eventLabel = "ForgetDeviceDialog"
        )
    }

    /**
     * Loads device data from cache and updates UI state.
     */
    private suspend fun loadDeviceData() {
        val (viewType, knownDevices, unsupportedDevices) = withContext(Dispatchers.IO) {
            val disk = commonCacheParams.knownDevicesSettingsDiskCache.get()
            val viewType = disk.getViewType()
            val knownDevices = buildKnownDevicesList()
            val unsupportedDevices = buildUnsupportedDevicesList()
            return@withContext Triple(viewType, knownDevices, unsupportedDevices)
        }

        cachedKnownDeviceItems = ArrayList(knownDevices)
        // With no known devices only the empty screen is shown, the stored view type is not
        // applied, and DFU observation is not started.
        if (cachedKnownDeviceItems.isEmpty()) {
            _uiState.update {
                it.copy(
                    showAddDevice = true,
                    isInitializing = false,
                )
            }
            return
        }

        _uiState.update {
            it.copy(
                devices = cachedKnownDeviceItems,
                unsupportedDevices = unsupportedDevices,
                viewType = (viewType ?: 1L).toInt(),
                showAddDevice = false,
                isInitializing = false,
            )
        }
        // DFU setup runs in its own coroutine, so loading returns without waiting for it and the
        // observers stay active until the next load replaces them.
        viewModelScope.launch {
            initializeDfuState()
        }
    }

    /**
     * Loads devices with progress indication.
     * Processes CTKD supported devices, shows loading dialog after delay, and loads device data.
     */
    private suspend fun loadDevicesWithProgress() {
        // With no bonded devices there is nothing to process, so the loading dialog and CTKD
        // processing are skipped.
        val isBondedDevicesEmpty = withContext(Dispatchers.IO) {
            pairingHelper.get().getBondedDevices().isEmpty()
        }
        if (isBondedDevicesEmpty) {
            loadDeviceData()
            return
        }

        try {
            // The loading dialog appears only if processing and loading together take longer than
            // 300 ms; the job is cancelled once loading finishes.
            val loadingDialogDelayJob = viewModelScope.launch {
                delay(300)
                _uiState.update {
                    it.copy(
                        useProgressDialog = true,
                        isInitializing = false,
                    )
                }
            }

            // Process CTKD supported devices
            val pairedDeviceRepo =
                pairedDeviceRepository.get()
            pairedDeviceRepo.processCTKDSupportedDevices()

            loadDeviceData()

            loadingDialogDelayJob.cancel()
        } finally {
            // The finally block clears the loading flags even if processing throws or the
            // coroutine is cancelled, so the dialog does not stay on screen.
            _uiState.update {
                it.copy(
                    useProgressDialog = false,
                    progress = false,
                    isInitializing = false,
                )
            }
        }
    }

    /** Navigates back to the previous screen */
    private fun navigateBack() {
        navigatorRepository.get().backToPrevious()
    }

    /**
     * Navigates to the rename device screen.
     * 
     * @param deviceId The ID of the device to rename
     */
    private fun navigateToRenameDevice(deviceId: Int) {
        navigatorRepository.get().navigateTo(
            Screen.RenameNameScreen(deviceId.toString(), true)
        )
    }

    /** Navigates to the settings screen */
    private fun navigateToSettings() {
        navigatorRepository.get().navigateTo(
            Screen.SettingScreen("", true)
        )
    }

    /**
     * Sets up observation of firmware update state changes.
     * @param deviceManager The device manager to observe
     */
    private fun observeFirmwareUpdateState(deviceManager: DfuProvider) {
        firmwareUpdateJob = deviceManager.firmwareUpdateState
            .onEach { state ->
                // Enables firmware update notification when update is available
                if (state == FirmwareUpdateState.TransferCompleted || state == FirmwareUpdateState.Available || state == FirmwareUpdateState.DownloadCompleted) {
                    _uiState.update {
                        it.copy(
                            hasDfu = true,
                        )
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Sets up observation of device connection state changes.
     * @param deviceManager The device manager to observe
     */
    private fun observeConnectionState(deviceManager: DeviceManager?) {
        connectionStateJob = deviceManager?.connectionState
            ?.onEach { state ->
                Timber.d("Connection state changed: $state")
                // Every connection state change reloads the whole list from disk, so connected
                // markers follow the device.
                refreshDevices()
            }?.launchIn(viewModelScope)
    }

    /** Refreshes the device list from cache */
    private fun refreshDevices() {
        viewModelScope.launch {
            val (viewType, knownDevices, unsupportedDevices) = withContext(Dispatchers.IO) {
                val disk = commonCacheParams.knownDevicesSettingsDiskCache.get()
                Triple(disk.getViewType(), buildKnownDevicesList(), buildUnsupportedDevicesList())
            }

            cachedKnownDeviceItems = ArrayList(knownDevices)
            // A refresh only sets showNoDevice; it does not clear it when devices are found.
            if (cachedKnownDeviceItems.isEmpty()) {
                _uiState.update {
                    it.copy(
                        showAddDevice = true,
                        isInitializing = false,
                    )
                }
                return@launch
            }

            _uiState.update {
                it.copy(
                    devices = cachedKnownDeviceItems,
                    unsupportedDevices = unsupportedDevices,
                    viewType = (viewType ?: 1L).toInt(),
                    isInitializing = false,
                )
            }
        }
    }

    /**
     * Updates the selected device state.
     * @param currentDevice The previously selected device (nullable)
     */
    private suspend fun updateSelectedDevice(currentDevice: RazerDevice?) {
        // NonCancellable makes sure the selection flag is cleared even if the calling coroutine is
        // cancelled during the disconnect.
        withContext(NonCancellable) {
            currentDevice?.let {
                commonCacheParams.knownDevicesDiskCache.get()
                    .updateDeviceSelection(it, false)
            }
        }
    }

    /**
     * Updates the view type (grid/list) and persists the preference.
     * @param viewType The new view type (0 = list, 1 = grid)
     */
    private fun updateViewType(viewType: Int) {
        viewModelScope.launch {
            val viewTypeCache = commonCacheParams.knownDevicesSettingsDiskCache.get()
            // The view type is stored as a Long and converted back with toInt when loading.
            viewTypeCache.setViewType(viewType.toLong())
            _uiState.update {
                it.copy(
                    viewType = viewType,
                )
            }
        }
    }

    /** Handles lifecycle resume event - initializes permissions and then loads the devices */
    fun onResume() {
        // Devices are loaded only after permission setup calls back, and again on every resume.
        initPermission {
            viewModelScope.launch {
                loadDevicesWithProgress()
            }
        }
    }

    /**
     * Processes user actions and updates the UI state accordingly.
     * @param action The action to process
     */
    fun processAction(action: KnownDeviceAction) {
        when (action) {
            KnownDeviceAction.BackPreviousScreen -> navigateBack()
            KnownDeviceAction.AddDevice -> handleAddDevice()
            KnownDeviceAction.AddDeviceDialogDismiss -> dismissAddDeviceDialog()
            KnownDeviceAction.AddDeviceDialogConfirm -> confirmAddDeviceDialog()
            KnownDeviceAction.SwitchDeviceDialogDismiss -> dismissSwitchDeviceDialog()
            is KnownDeviceAction.SwitchDeviceDialogConfirm -> confirmSwitchDevice(action.itemId)
            KnownDeviceAction.DeleteDeviceDialogDismiss -> dismissDeleteDeviceDialog()
            is KnownDeviceAction.DeleteDeviceDialogConfirm -> confirmDeleteDevice(action.itemId)
            KnownDeviceAction.GetKnownDevices -> refreshDevices()
            KnownDeviceAction.ShowSettings -> navigateToSettings()
            is KnownDeviceAction.SelectDevice -> handleDeviceSelection(action.itemId)
            is KnownDeviceAction.SelectDeviceMenu -> handleContextMenuSelection(
                action.menuId,
                action.itemId
            )

            is KnownDeviceAction.SelectListType -> updateViewType(action.type)
            is KnownDeviceAction.CancelScan -> {
                // Cancelling only hides the dialog; any device loading still running keeps going.
                _uiState.update {
                    it.copy(
                        useProgressDialog = false,
                    )
                }
            }
        }
    }
}
