/*
 * Drives the device-scan results screen: it decides whether to run a new timed scan, reuse devices
 * already held by the scan repository, or return to a narrowed search, and then turns the found
 * devices into list rows. Lifecycle events and UI actions feed into processAction and
 * processLifecycleEvent, and these call initialize, then scanDevice, then getSearchResult, which
 * publishes the rows into one ScanListUiState flow. The canScan flag and the single scanJob make
 * sure each screen creation starts at most one scan, however often the screen resumes. Tapping a
 * device downloads its product images, with the UI blocked, before moving on to pairing.
 */
package com.daltanor.audio.ui.product.scan.list

import android.os.Build
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.common.Permission
import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams
import com.daltanor.audio.ui.components.list.ItemClickable
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.product.scan.ScanBaseViewModel
import com.daltanor.audio.ui.theme.md_theme_dark_onError
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.domain.model.ScanParam
import com.daltanor.common.domain.model.Screen
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.data.util.ImageDownloader
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

/**
 * Extends ScanBaseViewModel, which supplies the permission handling, the navigator repository and
 * the scan parameter helpers used below.
 */
class ScanListViewModel(
    commonParams: CommonParams,
    val commonCacheParams: CommonCacheParams,
    val commonUtilsParams: CommonUtilsParams,
    commonRepositoryParams: CommonRepositoryParams,
    private val imageDownloader: dagger.Lazy<ImageDownloader>,
    navigatorRepository: dagger.Lazy<NavigatorRepository>,
) : ScanBaseViewModel(commonParams, commonUtilsParams, commonRepositoryParams, navigatorRepository, commonCacheParams) {

    // UI State
    private val _uiState = MutableStateFlow(ScanListUiState())
    /**
     * Read-only view for the UI. Every change goes through _uiState.update, so each copy starts
     * from the latest state.
     */
    val uiState: StateFlow<ScanListUiState> = _uiState.asStateFlow()

    /**
     * Holds the running scan coroutine. scanDevice checks it to refuse overlapping scans, and
     * stopScan cancels it.
     */
    private var scanJob: Job? = null

    init {
        Timber.d("[init] SCAN List -> init")
    }

    /**
     * Navigation payload for this screen. It is read as a JSON array whose first object may hold
     * key_narrow_search and key_device_key, and it is also handed to getScanParams.
     */
    var jsonData: String = ""
    /**
     * One-shot gate: it is set by ON_CREATE or by an explicit ScanDevice action, and cleared as
     * soon as a scan is launched.
     */
    private var canScan: Boolean = false

    /**
     * The permission state is pushed before the base onStart runs, using whether a scan is
     * currently in progress.
     */
    override fun onStart(owner: LifecycleOwner) {
        setPermissionState(_uiState.value.isScanning)
        super.onStart(owner)
    }

    /**
     * Single entry point for UI actions. Each branch either changes the state flow directly or
     * hands off to a navigation or scan helper.
     */
    fun processAction(action: ScanListAction) {
        when (action) {
            ScanListAction.ShowProductList -> showProductList()
            ScanListAction.ScanDevice -> {
                // In narrow-search mode a rescan does not happen here. The user is sent back to
                // the scan screen with the same device key.
                val narrowSearch = getJsonFromNarrowSearch()
                if (narrowSearch) {
                    goBackNarrowSearch()
                    return
                }
                // initialize(false) makes scanDevice skip its cached-list shortcut, so an explicit
                // rescan always clears the list and scans again.
                canScan = true
                initialize(false)
            }
            ScanListAction.ShowSettings -> goToSettings()
            is ScanListAction.Connect -> connect(action.itemId)
            ScanListAction.DismissErrorDialog -> _uiState.update {
                it.copy(
                    showDeviceErrorDialog = false,
                    currentErrorDevice = null,
                )
            }
            is ScanListAction.ShowErrorDialog -> _uiState.update {
                it.copy(
                    showDeviceErrorDialog = true,
                    currentErrorDevice = action.device
                )
            }
            ScanListAction.CancelScan -> cancelScan()
            ScanListAction.GoBack -> goBack()
            is ScanListAction.Widget -> when (action.widget) {
                is ItemWidget.IconButton -> {
                    // Icon buttons carry their own action. Only ShowErrorDialog is handled, and it
                    // opens the same dialog as the direct action.
                    val iconAction = action.action
                    if (iconAction is ScanListAction.ShowErrorDialog) {
                        _uiState.update {
                            it.copy(
                                showDeviceErrorDialog = true,
                                currentErrorDevice = iconAction.device,
                            )
                        }
                    }
                }
                else -> Timber.d("Else block => ${action.widget}")
            }
        }
    }

    fun processLifecycleEvent(event: Lifecycle.Event) {
        // canScan is only set on create, so resuming from other pages does not start a new scan
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                canScan = true
                Timber.i("[processLifecycleEvent] SCAN List -> ON_CREATE canScan: $canScan")
            }
            Lifecycle.Event.ON_RESUME -> {
                Timber.i("[processLifecycleEvent] SCAN List -> ON_RESUME canScan: $canScan")
                // Runs on every resume, but a scan only starts if canScan is still set. Later
                // resumes just refresh the pull-to-refresh flag.
                initialize()
            }
            else -> Timber.d("[processLifecycleEvent] SCAN List -> $event canScan: $canScan")
        }
    }

    /**
     * The defaulted isInitScan = true is what lets the first scan after creation reuse devices the
     * repository already holds. Everything runs only inside the onGranted callback, so without
     * permission neither the list setting nor a scan happens.
     */
    private fun initialize(
        isInitScan: Boolean = true,
    ) {
        initPermission(
            onGranted = {
                Timber.i("[initialize] SCAN List -> PERMISSION granted")
                // List
                setListPullRefresh()

                // Scan
                if (canScan) {
                    // canScan is cleared before launching, so a second grant callback or a later
                    // resume cannot queue another scan.
                    canScan = false
                    scanDevice(isInitScan, getScanParams(jsonData).toMutableList())
                }
            }
        )
    }

    private fun setListPullRefresh() {
        // Pull-to-refresh is turned off while the screen serves a narrowed search, and a parse
        // failure counts as not narrowed.
        val listEnableRefresh = !getJsonFromNarrowSearch()
        _uiState.update {
            it.copy(
                allowListPullRefresh = listEnableRefresh,
            )
        }
    }

    /**
     * The override drops the incoming update argument and forwards the current isScanning value in
     * its place.
     */
    override fun setPermissionState(
        state: Permission,
        update: Boolean,
    ) {
        super.setPermissionState(state, _uiState.value.isScanning)
    }

    private fun scanDevice(
        isInitScan: Boolean = false,
        scanParams: MutableList<ScanParam> = mutableListOf()
    ) {
        // While a scan coroutine is still active, further requests are ignored instead of
        // restarting it.
        if (scanJob != null && scanJob?.isActive == true) {
            return
        }

        scanJob = viewModelScope.launch {
            // Shortcut path: on an initial scan with a non-empty payload and a non-empty
            // repository list, those devices are shown directly, without scanning or changing
            // isScanning.
            if (isInitScan && jsonData.isNotEmpty() && commonRepositoryParams.scanRepository.get().deviceList.isNotEmpty()) {
                getSearchResult(commonRepositoryParams.scanRepository.get().deviceList)
            } else {
                commonParams.analyticsHelper.get().logAnalyticsEvent(eventCategory = "Navigation", eventAction = "Navigation", eventLabel = "ScanDeviceDialog")
                // Step 1: Show Scan
                _uiState.update {
                    it.copy(
                        isInitScan = isInitScan,
                        isScanning = true,
                    )
                }

                // The list is cleared first so the results contain only devices found by this
                // scan.
                commonRepositoryParams.scanRepository.get().clearDeviceList()

                // Step 2: Scan 1
                commonRepositoryParams.scanRepository.get().startScan(scanParams)

                // The first pass lasts 3000 ms on API 33 and above, and 5000 ms below that.
                val time = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    3000L
                } else 5000L

                delay(time)
                commonRepositoryParams.scanRepository.get().stopScan()

                // Step 3: Scan 2
                val deviceList = commonRepositoryParams.scanRepository.get().deviceList
                // A second, longer pass runs only if the first found nothing. The worst-case scan
                // time is 3000 + 5000 = 8000 ms on API 33 and above, or 5000 + 10000 = 15000 ms
                // below.
                if (deviceList.isEmpty()) {
                    commonRepositoryParams.scanRepository.get().startScan(scanParams)
                    val secondPassTime = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        5000L
                    } else 10000L
                    delay(secondPassTime)
                    commonRepositoryParams.scanRepository.get().stopScan()
                }

                // Step 4: Show List
                _uiState.update {
                    it.copy(
                        isInitScan = false,
                        isScanning = false,
                    )
                }

                // Step 5: Update list only
                getSearchResult(commonRepositoryParams.scanRepository.get().deviceList)
            }
        }
    }

    /**
     * Besides stopping the scan, this empties the repository list and clears the selected device,
     * so the cached-list shortcut cannot reuse these results. Cancelling scanJob aborts any
     * pending delay in scanDevice.
     */
    private suspend fun stopScan() {
        commonRepositoryParams.scanRepository.get().stopScan()
        commonRepositoryParams.scanRepository.get().clearDeviceList()
        commonRepositoryParams.scanRepository.get().setSelectedDevice(null)
        scanJob?.cancel()
    }

    /**
     * Builds every row inside a new coroutine and replaces the whole devices list at once, so rows
     * from earlier results never mix with new ones. An empty input publishes an empty list and
     * logs the not-found events.
     */
    fun getSearchResult(
        items: List<RazerDevice>,
    ) {
        viewModelScope.launch {
            val listResult = ArrayList<ScanListDeviceRow>()
            items.forEach { device ->
                Timber.d(
                    when (device) {
                        is RazerDevice.SingleDevice -> "[getSearchResult] device: ${device.productName}: ${device.bleDevice.address}"
                        is RazerDevice.TWSDevice -> "[getSearchResult] device: ${device.productName}: ${device.primaryDevice.address} ${device.secondaryDevice?.address}"
                    }
                )
                // Names come from the cached cloud device for this device key, not from the
                // scanned device itself.
                val cloudDevice: CloudDevice = run {
                    commonCacheParams.cloudDeviceDiskCache.get().getDevice(device.deviceKey)
                }
                val productAndEdition = cloudDevice.getProductAndEditionName(
                    localeUtils = commonUtilsParams.localeUtils.get()
                )
                val productName = productAndEdition.first
                val editionName = productAndEdition.second

                // Line breaks in the product name become spaces, so a name like "A\nB" shows as "A
                // B" on one line before it is upper-cased.
                val cleanProductName = productName.replace("\n", " ").trim()

                when (device) {
                    is RazerDevice.SingleDevice -> {
                        // Single-device rows have no trailing widgets or error fields, and unlike
                        // earbud rows their edition text keeps its original case.
                        val productRow = ScanListDeviceRow(
                            id = device.addressHash,
                            headline = ItemText(cleanProductName.uppercase()),
                            supportText = ItemText(editionName.orEmpty()),
                            clickable = ItemClickable(
                                enable = false,
                            ),
                            key = device.bleDevice.deviceKey,
                            address = device.bleDevice.address,
                        )
                        listResult.add(productRow)
                    }
                    is RazerDevice.TWSDevice -> {
                        // The warning icon is added only when the earbud pair reports an error, so
                        // rows without an error get an empty widget list.
                        val hasErrorIcon = mutableListOf<ItemWidget>().apply {
                            if (device.hasError) {
                                val icon = Icons.Filled.Warning
                                val color = md_theme_dark_onError
                                val text = device.errorTitleUIText.orEmpty()

                                val padding = PaddingValues(end = 16.dp)

                                val iconButton = ItemWidget.IconButton(
                                    contentDescription = text,
                                    containerPadding = padding,
                                    imageVector = icon,
                                    imageTintColor = color,
                                )
                                add(iconButton)
                            }
                        }

                        val productRow = ScanListDeviceRow(
                            id = device.addressHash,
                            headline = ItemText(cleanProductName.uppercase()),
                            supportText = ItemText(editionName.orEmpty().uppercase()),
                            trailingWidgets = hasErrorIcon,
                            clickable = ItemClickable(
                                enable = false,
                            ),
                            key = device.primaryDevice.deviceKey,
                            hasError = device.hasError,
                            errorTitle = device.errorTitleUIText,
                            errorDescription = device.errorDescriptionUIText,
                            address = device.primaryDevice.address,
                        )

                        // The row is copied so its widget action can carry the row itself. The
                        // copy inside ShowErrorDialog is the version without widgetActions.
                        val updatedProductRow = productRow.copy(widgetActions = listOf(ScanListAction.ShowErrorDialog(productRow)))
                        listResult.add(updatedProductRow)
                        if (device.hasError) {
                            commonParams.analyticsHelper.get().logAnalyticsEvent(eventCategory = "Navigation", eventAction = "Navigation", eventLabel = "MissingEarbudDialog")
                            commonParams.analyticsHelper.get().logAnalyticsEvent(eventCategory = "Common", eventAction = "Earbuds", eventLabel = "Missing earbuds")
                        }
                    }
                }
            }

            // Rows appear in the same order as the repository device list.
            _uiState.update {
                it.copy(
                    devices = listResult,
                )
            }
            commonParams.analyticsHelper.get().logAnalyticsEvent(eventCategory = "Navigation", eventAction = "Navigation", eventLabel = "ScanResultScreen")
            if (listResult.isEmpty()) {
                commonParams.analyticsHelper.get().logAnalyticsEvent(eventCategory = "Navigation", eventAction = "Navigation", eventLabel = "ScanErrorScreen")
                commonParams.analyticsHelper.get().logAnalyticsEvent(eventCategory = "Common", eventAction = "ScanResult", eventLabel = "Not Found")
            } else {
                commonParams.analyticsHelper.get().logAnalyticsEvent(eventCategory = "Common", eventAction = "ScanResult", eventLabel = "Found")
            }
        }
    }

    private fun showProductList() {
        // Group id 0 is passed as the selected product-list group.
        val json = JSONObject()
            .put("key_product_list_selected_group_id", 0)
            .toString()
        navigatorRepository.get().navigateTo(
            Screen.ProductListScreen(
                data = json,
            )
        )
    }

    private fun goBack() {
        viewModelScope.launch {
            commonRepositoryParams.scanRepository.get().clearDeviceList()
            navigatorRepository.get().backToPrevious()
        }
    }

    /**
     * The current device key and narrow-search flag are packed back into a one-element JSON array,
     * the same shape that getJsonFromNarrowSearch and getJsonDeviceKey read.
     */
    private fun goBackNarrowSearch() {
        val jsonObject = JSONObject()
            .put("key_device_key", getJsonDeviceKey())
            .put("key_narrow_search", getJsonFromNarrowSearch())
        val json = JSONArray()
            .put(jsonObject)
            .toString()
        navigatorRepository.get().navigateTo(
            Screen.ScanScreen(
                data = json,
            )
        )
    }

    /**
     * Any failure, such as invalid JSON, an empty array, a missing key or a non-boolean value, is
     * caught and treated as false.
     */
    private fun getJsonFromNarrowSearch(): Boolean {
        return try {
            val jsonString = jsonData
            val jsonArray = JSONArray(jsonString)
            val jsonObject = jsonArray.getJSONObject(0)
            jsonObject.getBoolean("key_narrow_search")
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Any failure while parsing or a missing key returns an empty string instead of throwing.
     */
    private fun getJsonDeviceKey(): String {
        return try {
            val jsonString = jsonData
            val jsonArray = JSONArray(jsonString)
            val jsonObject = jsonArray.getJSONObject(0)
            jsonObject.getString("key_device_key")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Looks up the tapped row's device by its address hash in the repository. If nothing matches,
     * for example after the list was cleared, no navigation happens.
     */
    private fun connect(itemId: Int) {
        viewModelScope.launch {
            val device = commonRepositoryParams.scanRepository.get().deviceList.firstOrNull { it.addressHash == itemId }
            device?.let {
                val cloudDevice = commonCacheParams.cloudDeviceDiskCache.get().getDevice(it.deviceKey)
                // Images finish downloading before the device is selected and the pair screen
                // opens, because downloadProductImages suspends until the download and the minimum
                // delay are done.
                downloadProductImages(cloudDevice)
                commonRepositoryParams.scanRepository.get().setSelectedDevice(device)

                val json = JSONObject()
                json.put("key_scan_required", false)
                navigatorRepository.get().navigateTo(
                    Screen.PairScreen(
                        data = json.toString(),
                    )
                )
            }
        }
    }

    private fun goToSettings() {
        navigatorRepository.get().navigateTo(
            Screen.SettingScreen(
                data = "",
            )
        )
    }

    /**
     * Runs stopScan and then resets the UI to an empty, idle list, so any scan results already
     * shown are removed as well.
     */
    private fun cancelScan() {
        viewModelScope.launch {
            stopScan()

            _uiState.update {
                it.copy(
                    devices = emptyList(),
                    isInitScan = false,
                    isScanning = false,
                )
            }
        }
    }

    /**
     * isUIBlocked stays true for the whole download.
     */
    private suspend fun downloadProductImages(cloudDevice: CloudDevice) {
        val startTime = System.currentTimeMillis()
        _uiState.update { it.copy(isUIBlocked = true) }

        imageDownloader.get().saveImageToCache(cloudDevice)

        // Keep the downloading state for at least 500 ms
        val elapsed = System.currentTimeMillis() - startTime
        // Example: if the download takes 120 ms, the code waits another 380 ms. If it takes 700
        // ms, there is no extra wait.
        if (elapsed < 500L) {
            delay(500L - elapsed)
        }

        _uiState.update {
            it.copy(
                isUIBlocked = false,
            )
        }
    }
}
