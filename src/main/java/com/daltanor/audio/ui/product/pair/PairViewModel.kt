/*
 * Runs the pairing screen. processAction routes UI actions. Connect runs a debounced,
 * one-at-a-time flow: it finds the selected device and its manager, loads product header and image
 * data into uiState, then calls the connect overload that takes a deviceManager and success and
 * failure callbacks. On success the device is written to the known-devices disk cache and the
 * screen moves to a dashboard or onboarding screen. Failure and cancel reset the progress state;
 * cancel also clears scan state and returns to the main screen. These paths share the isConnecting
 * flag, the two job handles and jsonData, which processLifecycleEvent must set before getDevice
 * can fall back to a device hash from it.
 */
package com.daltanor.audio.ui.product.pair

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.common.primer.PermissionPrimerViewModel
import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams
import com.daltanor.audio.ui.product.common.getProductDetail
import com.daltanor.audio.ui.product.common.getPairProductImageUrls
import com.daltanor.audio.ui.product.common.getProductImageUrl
import com.daltanor.audio.ui.product.common.ProgressLayoutState
import com.daltanor.audio.ui.product.layla.components.LaylaPairGuideItem
import com.daltanor.audio.ui.product.layla.components.LaylaPairGuideType
import com.daltanor.audio.ui.product.layla.components.getLaylaPairGuideMenuDialog
import com.daltanor.common.R
import com.daltanor.common.domain.model.DeviceManagerKey
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.domain.model.Screen
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.data.entity.AppUiState
import com.daltanor.device.manager.DeviceManager
import com.daltanor.device.manager.ExtraConfigProvider
import com.daltanor.device.manager.OnBoardingProvider
import com.daltanor.device.manager.impl.layla.LaylaDeviceManager
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader
import com.daltanor.device.model.ProductImage
import com.daltanor.domain.model.cloudmanifest.PairingGuideType
import dagger.Lazy
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

class PairViewModel(
    commonParams: CommonParams,
    private val commonCacheParams: CommonCacheParams,
    private val commonUtilsParams: CommonUtilsParams,
    commonRepositoryParams: CommonRepositoryParams,
    navigatorRepository: Lazy<NavigatorRepository>,
) : PermissionPrimerViewModel(
    commonParams = commonParams,
    commonUtilsParams = commonUtilsParams,
    commonRepositoryParams = commonRepositoryParams,
    navigatorRepository = navigatorRepository,
) {

    // Debounce for retry operations
    private var lastRetryTime = 0L

    /**
     * Raw JSON text handed in by processLifecycleEvent. getJsonData parses it again on every
     * lookup, and an empty string means no key can be found.
     */
    private var jsonData = ""
    /**
     * Guard that lets only one connection attempt run. connect() sets it with compareAndSet, and
     * the failure, success, timeout and cancel paths set it back to false. While it is true, every
     * Connect action stops at the in-progress check.
     */
    private val isConnecting = AtomicBoolean(false)
    private val supervisorJob = SupervisorJob()

    /**
     * Collector of the manager's extraConfigState, started in updateDeviceInfo. Each new collector
     * replaces the previous one, so only one stream writes the header at a time. cancelConnect and
     * onCleared stop it.
     */
    private var deviceInfoJob: Job? = null
    /**
     * Coroutine started by startConnectionProcess. A new attempt cancels the previous one before
     * it starts, and cancelConnect cancels it too.
     */
    private var connectJob: Job? = null

    /**
     * Single state holder for the screen. Every change is made through update with a copy, so
     * fields not named in a change keep their values.
     */
    private val _uiState = MutableStateFlow(PairUiState())
    val uiState: StateFlow<PairUiState> = _uiState.asStateFlow()

    /**
     * Maps each PairAction to one handler. All branches run on the caller's thread, and any
     * suspending work is launched inside the handler.
     */
    fun processAction(action: PairAction) {
        when (action) {
            is PairAction.CancelConnect -> cancelConnect()
            is PairAction.Connect -> connect()
            is PairAction.ShowSettings -> goToSettings()
            is PairAction.ShowPairGuideDialog -> showPairGuideDialog(action)
            is PairAction.LaylaPairGuideMenuDialog -> showLaylaPairGuideMenuDialog(action.show)
            is PairAction.LaylaPairGuideDialog -> showLaylaPairGuideDialog(action.item, action.show)
            is PairAction.LaylaCommandModeInfo -> showLaylaCommandModeInfo(action.index, action.showDialog)
            is PairAction.ShowKnownDevices -> {
                // Opens the known devices list with an empty argument string and a false flag.
                navigatorRepository.get().navigateTo(Screen.KnownDevicesScreen("", false))
            }
        }
    }

    /**
     * Process lifecycle events of the pair screen
     */
    fun processLifecycleEvent(event: Lifecycle.Event, jsonData: String = "") {
        // Replaced on every event, not only ON_CREATE. If ON_CREATE passes
        // '{"key_device_hash":42}' and a later event is sent without jsonData, the default ""
        // wipes it, and getDevice can no longer fall back to hash 42.
        this.jsonData = jsonData
        when (event) {
            Lifecycle.Event.ON_CREATE -> Timber.i("[processLifecycleEvent] ON_CREATE")
            else -> Timber.d("Else block = $event")
        }
    }

    /**
     * Stops both job handles and the supervisor job after the base cleanup, so no device or config
     * work keeps running for this screen.
     */
    override fun onCleared() {
        super.onCleared()
        deviceInfoJob?.cancel()
        connectJob?.cancel()
        supervisorJob.cancel()
    }

    @Suppress("ConstPropertyName")
    companion object {
        /**
         * Shortest gap allowed between two Connect actions, in milliseconds.
         */
        private const val RETRY_DEBOUNCE_MS = 1000L
    }

    /**
     * Two guards run before any work starts: a time debounce, then the single-flight flag. The
     * flow itself starts only after initPermission runs the given block.
     */
    private fun connect() {
        // Prevent multiple rapid retry attempts
        val currentTime = System.currentTimeMillis()
        // Taps at 5000 ms and 5600 ms: 600 is less than 1000, so the second tap is dropped. A tap
        // at 6100 ms passes this check.
        if (currentTime - lastRetryTime < RETRY_DEBOUNCE_MS) {
            Timber.d("Retry attempted too quickly, ignoring")
            return
        }
        // Recorded before the in-progress check, so a tap rejected because a connection is running
        // still restarts the one-second window.
        lastRetryTime = currentTime

        // Prevent concurrent connection attempts
        if (!isConnecting.compareAndSet(false, true)) {
            // compareAndSet changes false to true in one atomic step, so exactly one caller goes
            // on. Every other caller gets false and returns here.
            Timber.d("Connection already in progress")
            return
        }

        Timber.d("Connect - Starting connection process")

        // startConnectionProcess runs inside the block passed to initPermission, which comes from
        // PermissionPrimerViewModel.
        initPermission {
            startConnectionProcess()
        }
    }

    private fun startConnectionProcess() {
        // Cancel any existing connection job
        connectJob?.cancel()

        connectJob = viewModelScope.launch {
            try {
                // Shows progress first, before any cache or manager lookup, and logs the screen
                // view for the connecting screen.
                updateProgressState(ProgressLayoutState.StandbyProgress)
                logConnectionStartAnalytics()

                // Resolve the device and its device manager
                val device = getDevice()
                // A missing device or manager ends the attempt with StandByError and frees the
                // flag. No failure analytics are sent in this case.
                if (device == null) {
                    updateProgressState(ProgressLayoutState.StandByError)
                    isConnecting.set(false)
                    return@launch
                }
                val deviceManager = commonParams.deviceManagerFactory.get().provideDeviceManager(device)
                if (deviceManager == null) {
                    updateProgressState(ProgressLayoutState.StandByError)
                    isConnecting.set(false)
                    return@launch
                }

                // Product details and manager configuration are read on the IO context. The config
                // collector it starts still lives in viewModelScope, so it runs on after this
                // block ends.
                withContext(commonParams.coroutineScopes.get().io.coroutineContext) {
                    prepareCacheAndDeviceInfo(
                        device,
                        deviceManager
                    )
                }

                // requireScan is read from jsonData key "key_scan_required". The safe cast turns a
                // missing or non-boolean value into false, so {"key_scan_required":"true"}, a
                // string, gives false.
                connect(
                    deviceManager = deviceManager,
                    device = device,
                    onSuccess = {
                        handleConnectionSuccess(device, deviceManager)
                    },
                    onError = { error ->
                        handleConnectionFailure(error, deviceManager)
                    },
                    requireScan = getJsonData("key_scan_required") as? Boolean ?: false
                )
            } catch (e: TimeoutCancellationException) {
                // TimeoutCancellationException is a subclass of CancellationException, so this
                // clause must stay before the general one. If it did not, a timeout would be
                // rethrown as a plain cancellation and no error state would be shown.
                Timber.e(e, "Timeout during connection preparation")
                updateProgressState(ProgressLayoutState.StandByError)
                isConnecting.set(false)
                // Log timeout analytics
                viewModelScope.launch {
                    // Runs as its own coroutine in viewModelScope, apart from connectJob, so
                    // cancelling connectJob later does not stop the log.
                    logConnectionFailureAnalytics(e, null)
                }
            } catch (e: CancellationException) {
                // This is expected when user cancels connection
                Timber.d("Connection process cancelled by user")
                // The flag is not reset here. cancelConnect clears it before cancelling, and a new
                // attempt has already set it again.
                throw e // Re-throw to properly handle coroutine cancellation
            } catch (e: Exception) {
                // Any other error shows the error state, frees the flag and sends failure
                // analytics without a manager, so no serial number is logged.
                Timber.e(e, "Unexpected error during connection process")
                updateProgressState(ProgressLayoutState.StandByError)
                isConnecting.set(false)
                viewModelScope.launch {
                    logConnectionFailureAnalytics(e, null)
                }
            }
        }
    }

    /**
     * Cleanup runs in a fixed order. The flag and jobs stop first, and the progress UI is hidden
     * at once. Scan and disk cleanup then run in the background, and the screen always ends on the
     * main screen.
     */
    private fun cancelConnect() {
        Timber.d("[cancelConnect] User cancelled connection")

        // Immediately stop any ongoing operations
        isConnecting.set(false)
        // Cancelling deviceInfoJob as well stops config emissions from rewriting the header after
        // the user leaves.
        connectJob?.cancel()
        deviceInfoJob?.cancel()

        // Update UI immediately
        updateProgressState(ProgressLayoutState.None)
        viewModelScope.launch {
            try {
                // The scan repository's selection is cleared before getDevice runs below.
                // getDevice therefore finds the device through the disk cache's selection or the
                // jsonData hash, not through the scan repository.
                commonRepositoryParams.scanRepository.get().stopScan()
                commonRepositoryParams.scanRepository.get().setSelectedDevice(null)
                commonRepositoryParams.scanRepository.get().clearDeviceList()
                // Then handle device disconnection in background
                val razerDevice = withContext(commonParams.coroutineScopes.get().io.coroutineContext) {
                    getDevice()
                }
                razerDevice?.let { device ->
                    withContext(Dispatchers.IO) {
                        // Marks the device as no longer selected in the known-devices cache before
                        // its manager is asked to disconnect.
                        commonCacheParams.knownDevicesDiskCache.get().updateDeviceSelection(device, false)
                    }
                    val deviceManager = commonParams.deviceManagerFactory.get().provideDeviceManager(device)
                    deviceManager?.disconnect()
                }
            } catch (e: Exception) {
                Timber.e(e, "Error during connection cancellation")
            } finally {
                // Sits in finally, so the move to the main screen happens on the UI context even
                // when a cleanup step throws.
                withContext(commonParams.coroutineScopes.get().ui.coroutineContext) {
                    navigateTo()
                }
            }
        }
    }

    /**
     * Returns null for an empty key, for empty jsonData, for text that does not parse, and for a
     * key that is absent, because opt gives null there. Otherwise it returns the raw JSON value.
     */
    private fun getJsonData(key: String): Any? {
        if (key.isEmpty() || this.jsonData.isEmpty()) return null
        return try {
            JSONObject(jsonData).opt(key)
        } catch (e: Exception) {
            Timber.w(e, "Failed to parse JSON data for key: $key")
            null
        }
    }

    /**
     * Acts only when the current device's manager is a LaylaDeviceManager. For any other device,
     * or no device, the state stays unchanged.
     */
    private fun showLaylaPairGuideMenuDialog(show: Boolean = true) {
        val device = getDevice()
        if (device != null &&
            commonParams.deviceManagerFactory.get().provideDeviceManager(device) is LaylaDeviceManager
        ) {
            _uiState.update {
                it.copy(
                    laylaPairGuideMenuDialog =
                        it.laylaPairGuideMenuDialog.copy(
                            item = getLaylaPairGuideMenuDialog(commonUtilsParams.textUtils.get()),
                            show = show,
                        ),
                )
            }
        }
    }

    private fun showLaylaPairGuideDialog(
        item: LaylaPairGuideItem,
        show: Boolean,
    ) {
        // Hides the menu and sets the chosen item in one update, so the state never has both
        // dialogs shown at once.
        _uiState.update { state ->
            val updatedLaylaPairGuideMenuDialog = state.laylaPairGuideMenuDialog.copy(show = false)
            val updatedLaylaPairGuideDialog =
                state.laylaPairGuideDialog.copy(item = item, show = show)

            state.copy(
                laylaPairGuideMenuDialog = updatedLaylaPairGuideMenuDialog,
                laylaPairGuideDialog = updatedLaylaPairGuideDialog,
            )
        }
    }

    private fun showPairGuideDialog(action: PairAction.ShowPairGuideDialog) {
        // Default toggles the generic guide dialog with action.show. Every other guide type opens
        // the Layla menu and ignores action.show.
        if (action.guideType == PairGuideType.Default) {
            _uiState.update { state ->
                state.copy(
                    pairGuideDialogItem = state.pairGuideDialogItem.copy(show = action.show),
                )
            }
        } else {
            showLaylaPairGuideMenuDialog(true)
        }
    }

    private fun goToSettings() {
        navigatorRepository.get().navigateTo(
            Screen.SettingScreen(""),
        )
    }

    /**
     * Goes to the main screen with a false flag. cancelConnect calls this at the end of every
     * cancel.
     */
    private fun navigateTo() {
        navigatorRepository.get().navigateTo(Screen.MainScreen(false))
    }

    /**
     * Opens the pair guide screen for the item selected in the Layla pair guide menu
     */
    private fun navigateToPairGuide(pairGuide: LaylaPairGuideType) {
        // Needs a device with a real hash, where -1 means none, and a menu selection whose id is
        // not -1. Only then does it send the item's title, description and animation URL as JSON
        // to the guide screen.
        val device = getDevice() ?: return
        val addressHash = device.addressHash
        if (addressHash == -1) return
        if (pairGuide is LaylaPairGuideType.MenuDialog) {
            if (pairGuide.selectedItem != null && pairGuide.selectedItem.id != -1) {
                Timber.i("[showPairGuideType] PairGuide: ${pairGuide.selectedItem.title}")
                val pairGuideInfo =
                    JSONObject()
                        .put("key_device_hash", addressHash)
                        .put("key_title", pairGuide.selectedItem.title)
                        .put("key_description", pairGuide.selectedItem.description)
                        .put("key_lottie_url", pairGuide.selectedItem.lottieUrl)
                        .toString()
                navigatorRepository.get().navigateTo(Screen.PairGuideScreen(pairGuideInfo, false))
            }
        } else {
            Timber.d("Else block => $pairGuide")
        }
    }

    private fun showLaylaCommandModeInfo(
        index: Int,
        showDialog: Boolean,
    ) {
        _uiState.update {
            it.copy(
                showLaylaCommandModeInfoDialog = showDialog,
            )
        }
    }

    /**
     * Determines the pair guide type of the current device
     */
    private fun getPairGuideType(): PairGuideType {
        // Checks run in this order: no device or an empty deviceKey gives Unsupported; a cloud
        // manifest value of DEFAULT gives Default; otherwise a LaylaDeviceManager gives Option;
        // anything else gives Unsupported. So a Layla device whose manifest says DEFAULT gets
        // Default, not Option.
        val device = getDevice() ?: return PairGuideType.Unsupported

        if (device.deviceKey.isEmpty()) {
            return PairGuideType.Unsupported
        }

        // get pair guide type from cloud manifest
        val cloudDeviceEntity = commonCacheParams.cloudDeviceDiskCache.get().getDevice(device.deviceKey)
        val pairingGuideType =
            cloudDeviceEntity.pairingGuideType

        when (pairingGuideType) {
            PairingGuideType.DEFAULT -> {
                return PairGuideType.Default
            }

            else -> {
                // no pair guide type from cloud manifest
                // check if it is layla device manager
                val deviceManager = commonParams.deviceManagerFactory.get().provideDeviceManager(device)
                if (deviceManager is LaylaDeviceManager) {
                    return PairGuideType.Option
                }
            }
        }

        return PairGuideType.Unsupported
    }

    /**
     * Handles cleanup and state reset when connection fails
     */
    private fun handleConnectionFailure(
        error: Exception,
        deviceManager: DeviceManager?,
    ) {
        // The flag is cleared before anything else, so a retry becomes possible at once. The error
        // state then appears and failure analytics run in their own coroutine.
        isConnecting.set(false)
        // Show error state
        Timber.e(error, "Device connection failed")
        updateProgressState(ProgressLayoutState.StandByError, deviceManager)

        viewModelScope.launch {
            // Log failure analytics
            logConnectionFailureAnalytics(
                error = error,
                deviceManager = deviceManager
            )
        }
    }

    /**
     * Handles success state when connection succeeds
     */
    private fun handleConnectionSuccess(
        device: RazerDevice,
        deviceManager: DeviceManager,
    ) {
        // Frees the flag and clears the error flag on the calling thread. Persisting, navigation
        // and analytics then run in one IO coroutine, in that order.
        isConnecting.set(false)

        // Reset error state
        _uiState.update { it.copy(isErrorState = false) }

        // Launch on IO dispatcher for disk operations
        viewModelScope.launch(Dispatchers.IO) {
            try {
                Timber.d("[handleConnectionSuccess] Device Connection -> Post Connection Success")
                // The device is saved and selected in the disk cache before navigation starts. A
                // throw here skips both navigation and success analytics.
                updateDeviceStateAfterConnection(device)

                handleOnBoardingNavigation(device, deviceManager)

                // Log success analytics
                logSuccessfulConnectionAnalytics(
                    deviceManager = deviceManager
                )
            } catch (e: Exception) {
                Timber.e(e, "[handleConnectionSuccess] Device Connection -> Error updating device state after connection")
            }
        }
    }

    /**
     * Handles navigation decision with or without onboarding.
     */
    private suspend fun handleOnBoardingNavigation(
        device: RazerDevice,
        deviceManager: DeviceManager,
    ) {
        // With onboarding, navigation waits for the flow: false opens the dashboard, true the
        // onboarding screen. The collector lives as long as viewModelScope.
        if (deviceManager is OnBoardingProvider) {
            // The collector is started with launchIn, so this call returns at once, and every
            // later emission navigates again. Only an exact false opens the dashboard, so true, or
            // a null if the flow emits one, goes to ConnectedScreen.
            deviceManager.shouldShowOnBoardingScreen
                .onEach { shouldShowOnBoarding ->
                    if (shouldShowOnBoarding == false) {
                        showDashboard(device)
                    } else {
                        navigatorRepository.get().navigateTo(Screen.ConnectedScreen(""))
                    }
                }
                .launchIn(viewModelScope)
        } else {
            Timber.d("[handleOnBoardingNavigation] Device Connection -> Show Dashboard 2")
            showDashboard(device = device)
        }
    }

    /**
     * Updates device state and stores it properly - runs on IO dispatcher.
     */
    private suspend fun updateDeviceStateAfterConnection(device: RazerDevice) {
        Timber.d("[updateDeviceStateAfterConnection] Device Connection -> Started.")
        // One timestamp is taken before the writes, so the stored last-connected time marks the
        // start of this update.
        val selectedTime = System.currentTimeMillis()
        // The device is added, marked selected and stamped in that order. The selection and
        // timestamp updates act on the device that was just added.
        commonCacheParams.knownDevicesDiskCache.get().addDevice(device)

        commonCacheParams.knownDevicesDiskCache.get().updateDeviceSelection(device, true)

        commonCacheParams.knownDevicesDiskCache.get().updateLastConnectedTimeStamp(device, selectedTime)

        // Update repository selection state
        commonRepositoryParams.scanRepository.get().setSelectedDevice(null)

        // Stores a new AppUiState whose animateDashboardComponent flag is true.
        commonCacheParams.appUIStateMemCache.get().setCache(AppUiState(animateDashboardComponent = true))

        Timber.d("[updateDeviceStateAfterConnection] Device Connection -> Done.")
    }

    /**
     * Navigates to dashboard screen with device information
     */
    private fun showDashboard(device: RazerDevice) {
        // Only the LAYLA_T3 dashboard receives the device hash as JSON, for example
        // {"key_device_hash":42}. Every other manager key opens the general dashboard with an
        // empty string.
        val deviceInfo =
            JSONObject()
                .put("key_device_hash", device.addressHash)
                .toString()

        when (device.deviceManagerKey) {
            DeviceManagerKey.LAYLA_T3 -> {
                navigatorRepository.get().navigateTo(
                    Screen.LaylaDashboardScreen(deviceInfo, false)
                )
            }

            else -> navigatorRepository.get().navigateTo(Screen.DashboardScreen("", false))
        }
    }

    /**
     * Runs on the IO context from startConnectionProcess and passes straight to updateDeviceInfo.
     */
    private suspend fun prepareCacheAndDeviceInfo(
        device: RazerDevice,
        deviceManager: DeviceManager,
    ) {
        updateDeviceInfo(deviceManager, device)
    }

    /**
     * Updates device configuration information
     */
    private suspend fun updateDeviceInfo(
        deviceManager: DeviceManager,
        device: RazerDevice,
    ) {
        // get cloud device productDetail
        val (productName, productEdition) = getProductDetail(
            cloudDeviceDiskCache = commonCacheParams.cloudDeviceDiskCache.get(),
            localeUtils = commonUtilsParams.localeUtils.get(),
            deviceKeyValue = device.deviceKey
        )

        // Product name and edition are read for every device, but only an ExtraConfigProvider
        // manager changes uiState. With any other manager the header keeps its previous values.
        if (deviceManager is ExtraConfigProvider) {
            try {
                // Configuration is set up before extraConfigState is collected. If either step
                // throws, the catch below logs it, and the connection still goes on.
                deviceManager.initConfiguration()

                deviceInfoJob?.cancel()
                // Each emission rebuilds the header from the current _uiState value and works out
                // the guide type again. It also sets pairGuideDialogItem.show to false, so a new
                // config value closes an open guide dialog.
                deviceInfoJob =
                    deviceManager.extraConfigState.onEach { extraConfig ->
                        val updatedState = when (val productImage = extraConfig.heroImage) {
                            is ProductImage.Single -> {
                                // A Single image fills imageUrl with a single placeholder. A TWS
                                // image below fills pairImageUrls with a left and right
                                // placeholder pair.
                                Timber.i("[connect] Dashboard Config -> product single image url: ${productImage.imageUrl}")
                                _uiState.value.copy(
                                    headerTitle = productName,
                                    headerSubTitle = productEdition,
                                    heroMotionScene = extraConfig.heroImageMotionScene,
                                    productImage = _uiState.value.productImage.copy(
                                        imageUrl = getProductImageUrl(productImage),
                                        imagePlaceholderResId = R.drawable.ic_product_ph,
                                    ),
                                    pairGuideDialogItem = _uiState.value.pairGuideDialogItem.copy(
                                        guideType = getPairGuideType(),
                                        show = false,
                                    ),
                                    hasPairGuide = extraConfig.hasPairGuide,
                                )
                            }

                            is ProductImage.TWS -> {
                                Timber.i("[connect] Dashboard Config -> product TWS image url: ${productImage.imageUrl}")
                                _uiState.value.copy(
                                    headerTitle = productName,
                                    headerSubTitle = productEdition,
                                    heroMotionScene = extraConfig.heroImageMotionScene,
                                    productImage = _uiState.value.productImage.copy(
                                        pairImageUrls = getPairProductImageUrls(productImage),
                                        pairImagePlaceholderResIds = R.drawable.ic_product_ph_left to R.drawable.ic_product_ph_right,
                                    ),
                                    pairGuideDialogItem = _uiState.value.pairGuideDialogItem.copy(
                                        guideType = getPairGuideType(),
                                        show = false,
                                    ),
                                    hasPairGuide = extraConfig.hasPairGuide
                                )
                            }
                        }

                        // Replaces the whole state with the snapshot built above.
                        _uiState.update { updatedState }
                    }.launchIn(viewModelScope)
            } catch (e: Exception) {
                // Log error
                Timber.e(e, "Failed to initialize device configuration")
            }
        }
    }

    private fun updateProgressState(
        progressState: ProgressLayoutState,
        deviceManager: DeviceManager? = null,
    ) {
        // Logs the old and new progress state, then writes only progressState.
        Timber.d("[updateProgressState] Transitioning from ${_uiState.value.progressState} to $progressState")
        _uiState.update {
            it.copy(progressState = progressState)
        }
    }

    /**
     * Lookup order: the scan repository's selected device, then the disk cache's selected device,
     * then the known device whose hash matches jsonData's "key_device_hash". Returns null when
     * none of these gives a device.
     */
    private fun getDevice(): RazerDevice? {
        val scanDevice = commonRepositoryParams.scanRepository.get().getCurrentSelectedDevice()
        if (scanDevice != null) {
            return scanDevice
        }

        val diskScanDevice = commonCacheParams.knownDevicesDiskCache.get().currentSelectedDevice
        if (diskScanDevice != null)
            return diskScanDevice

        if (getJsonData("key_device_hash") != null) {
            // getJsonData is called twice, so jsonData is parsed twice. The second value is cast
            // straight to Int.
            val deviceHash = getJsonData("key_device_hash") as Int
            return commonCacheParams.knownDevicesDiskCache.get().getKnownDeviceByHash(deviceHash)
        }

        return null
    }

    private fun buildDeviceAnalyticsJSON(
        selectedDevice: RazerDevice?,
        deviceSerialNumber: String,
    ): JSONObject {
        // Fields that are empty are left out. Product "X" with an empty edition and an empty
        // serial gives {"product_name":"X"}.
        val deviceJson = JSONObject()
        selectedDevice?.productName?.takeIf { it.isNotEmpty() }?.let { deviceJson.put("product_name", it) }
        selectedDevice?.editionName?.takeIf { it.isNotEmpty() }?.let { deviceJson.put("edition_name", it) }
        deviceSerialNumber.takeIf { it.isNotEmpty() }?.let { deviceJson.put("device_serial_number", it) }
        return deviceJson
    }

    private fun buildTotalPairedDevicesJSON(devices: List<RazerDevice>): JSONObject {
        // One object per known device, each holding only its non-empty name fields, all wrapped
        // under "device_list".
        val deviceList = JSONArray()
        for (device in devices) {
            val deviceJson = JSONObject()
            device.productName.takeIf { it.isNotEmpty() }?.let { deviceJson.put("product_name", it) }
            device.editionName.takeIf { it.isNotEmpty() }?.let { deviceJson.put("edition_name", it) }
            deviceList.put(deviceJson)
        }
        return JSONObject().put("device_list", deviceList)
    }

    private fun createFailureAnalyticsJson(
        selectedDevice: RazerDevice?,
        deviceSerialNumber: String,
        error: Exception,
    ): JSONObject {
        // Adds the time of the failure and the error message, or "unknown_error" when the message
        // is null. device_hash is added only when a selected device exists.
        val failureJson = JSONObject()
        selectedDevice?.productName?.takeIf { it.isNotEmpty() }?.let { failureJson.put("product_name", it) }
        selectedDevice?.editionName?.takeIf { it.isNotEmpty() }?.let { failureJson.put("edition_name", it) }
        deviceSerialNumber.takeIf { it.isNotEmpty() }?.let { failureJson.put("device_serial_number", it) }
        failureJson.put("failure_timestamp", System.currentTimeMillis())
        failureJson.put("failure_reason", error.message ?: "unknown_error")
        if (selectedDevice != null) {
            failureJson.put("device_hash", selectedDevice.addressHash)
        }
        return failureJson
    }

    private fun logConnectionStartAnalytics() {
        // Logs the connecting screen view at the start of each attempt.
        commonParams.analyticsHelper.get()
            .logAnalyticsEvent("Navigation", "Navigation", eventLabel = "ConnectingDeviceScreen")
    }

    /**
     * A serial number is sent only when the manager is a RazerDeviceSerialNumberReader. Every
     * other manager gives an empty string, which the JSON builder then leaves out.
     */
    private suspend fun logSuccessfulConnectionAnalytics(deviceManager: DeviceManager) {
        logAddDeviceAndTotalPairedDevicesAnalyticsEvent(
            if (deviceManager is RazerDeviceSerialNumberReader) deviceManager.serialNumber else ""
        )
    }

    private fun logAddDeviceAndTotalPairedDevicesAnalyticsEvent(deviceSerialNumber: String) {
        // Reads the device that the disk cache has selected. It is called after
        // updateDeviceStateAfterConnection, so that is the device just connected.
        viewModelScope.launch {
            try {
                val currentSelectedDevice = commonCacheParams.knownDevicesDiskCache.get().currentSelectedDevice
                val deviceJson = buildDeviceAnalyticsJSON(currentSelectedDevice, deviceSerialNumber)
                commonParams.analyticsHelper.get()
                    .logAnalyticsEvent("Common", "ConnectDevice", eventLabel = "Success", eventDimension = deviceJson)
                commonParams.analyticsHelper.get()
                    .logAnalyticsEvent("Common", "AddDevice", eventLabel = "Success", eventDimension = deviceJson)

                // A null cache counts as an empty list, so the total event reports 0 with an empty
                // "device_list".
                val pairedDevices = commonCacheParams.knownDevicesDiskCache.get().getCache()?.toList() ?: emptyList()
                val pairedDevicesJson = buildTotalPairedDevicesJSON(pairedDevices)
                commonParams.analyticsHelper.get()
                    .logAnalyticsEvent("Common", "TotalPairedDevices", pairedDevices.size, eventDimension = pairedDevicesJson)
            } catch (e: Exception) {
                Timber.e(e, "Error logging analytics events")
            }
        }
    }

    private suspend fun logConnectionFailureAnalytics(
        error: Exception,
        deviceManager: DeviceManager?,
    ) {
        // If building or sending the detailed events throws, the same three events are sent again
        // without device details.
        try {
            logFailureAnalyticsEvents(
                createFailureAnalyticsJson(
                    commonCacheParams.knownDevicesDiskCache.get().currentSelectedDevice,
                    if (deviceManager is RazerDeviceSerialNumberReader) deviceManager.serialNumber else "",
                    error
                )
            )
        } catch (e: Exception) {
            Timber.e(e, "Error logging connection failure analytics")
            logBasicFailureAnalytics()
        }
    }

    private fun logFailureAnalyticsEvents(deviceFailureJson: JSONObject) {
        // Sends the error screen view and two failure events, both carrying the same device JSON.
        commonParams.analyticsHelper.get()
            .logAnalyticsEvent("Navigation", "Navigation", eventLabel = "DeviceConnectionErrorScreen")
        commonParams.analyticsHelper.get()
            .logAnalyticsEvent("Common", "ConnectDevice", eventLabel = "Failed", eventDimension = deviceFailureJson)
        commonParams.analyticsHelper.get()
            .logAnalyticsEvent("Common", "DeviceConnectionFailure", eventLabel = "Failed", eventDimension = deviceFailureJson)
    }

    /**
     * Logs the failure events without device details
     */
    private fun logBasicFailureAnalytics() {
        // Sends the same three events as logFailureAnalyticsEvents, with no event dimension.
        commonParams.analyticsHelper.get()
            .logAnalyticsEvent("Navigation", "Navigation", eventLabel = "DeviceConnectionErrorScreen")
        commonParams.analyticsHelper.get()
            .logAnalyticsEvent("Common", "ConnectDevice", eventLabel = "Failed")
        commonParams.analyticsHelper.get()
            .logAnalyticsEvent("Common", "DeviceConnectionFailure", eventLabel = "Failed")
    }
}
