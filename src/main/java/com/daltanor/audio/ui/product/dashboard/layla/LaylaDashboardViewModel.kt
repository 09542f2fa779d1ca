/*
 * Drives the Layla device dashboard screen by turning lifecycle events, user actions and
 * device-manager flows into one LaylaDashboardUiState stream and a one-off share-URL event. Every
 * device lookup depends on the JSON payload stored by processLifecycleEvent, which must run first.
 * That payload's device hash selects the DeviceManager through the factory. On resume the
 * dashboard clears the snackbar, rebuilds its feature-list, extra-config and connection-state
 * collectors, refreshes the header name and checks for a pending CFU update. Dialog, navigation
 * and snackbar actions arrive through processAction and mostly just flip flags in the state copy.
 */
package com.daltanor.audio.ui.product.dashboard.layla

import com.daltanor.audio.ui.components.SnackbarTimeEvent
import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.common.PermissionViewModel
import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams
import com.daltanor.audio.ui.product.common.getProductImageUrl
import com.daltanor.audio.ui.product.common.layla.LaylaIndicatorListItem
import com.daltanor.audio.ui.product.common.layla.LaylaIndicatorListItemGroup
import com.daltanor.audio.ui.product.layla.components.LaylaPairGuideItem
import com.daltanor.audio.ui.product.layla.components.getLaylaPairGuideMenuDialog
import com.daltanor.common.R
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.Screen
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.data.entity.AppUiState
import com.daltanor.device.manager.DashboardProvider
import com.daltanor.device.manager.DeviceManager
import com.daltanor.device.manager.ExtraConfigProvider
import com.daltanor.device.manager.cfu.CFUProvider
import com.daltanor.device.manager.impl.layla.LaylaDeviceManager
import com.daltanor.device.manager.layla.link.LaylaLinkProvider
import com.daltanor.device.model.ProductImage
import dagger.Lazy
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import com.daltanor.audiocompanion.R as AppR

/**
 * Lottie resource shown for the low-battery indicator entry; the command-mode entry in
 * getDeviceStateIndicatorList also uses it.
 */
private val LAYLA_INDICATOR_LOW_BATTERY =
    AppR.raw.lottie_layla_indicator_low_battery
/**
 * Lottie resource used by the first audio-mode entry of the indicator guide.
 */
private val LAYLA_INDICATOR_CONNECTING =
    AppR.raw.lottie_layla_indicator_connecting

/**
 * The device-backed dependencies come from the common parameter bundles, and the navigator is
 * lazy, so it is only created on first navigation.
 */
class LaylaDashboardViewModel(
    commonRepositoryParams: CommonRepositoryParams,
    commonParams: CommonParams,
    private val commonCacheParams: CommonCacheParams,
    internal val commonUtilsParams: CommonUtilsParams,
    navigatorRepository: Lazy<NavigatorRepository>,
) : PermissionViewModel(
    commonParams = commonParams,
    commonUtilsParams = commonUtilsParams,
    commonRepositoryParams = commonRepositoryParams,
    navigatorRepository = navigatorRepository
) {

    /**
     * Single source of UI state; every mutation goes through update with copy, so concurrent
     * writers from different coroutines do not lose each other's fields.
     */
    internal val _uiState = MutableStateFlow(LaylaDashboardUiState())
    /**
     * True only between ON_START and ON_STOP, so the permission callback in init navigates away
     * only while the screen is started.
     */
    private var isPermissionDisabled = false
    val uiState: StateFlow<LaylaDashboardUiState>
        get() = _uiState

    /**
     * Last payload handed to processLifecycleEvent; getJsonData reparses it on every lookup, and
     * an empty string makes every hash lookup return null.
     */
    private var jsonData: String = ""
    /**
     * Local copy of the cached app UI state; scroll position and the animation flag are changed on
     * this object and then written back to the mem cache.
     */
    private var appUiState = AppUiState()
    /**
     * Reset to false on each resume and set to true whenever the audio-mode dialog action is
     * handled, whether it shows or hides the dialog.
     */
    internal var audioModeDialogShowed = false
    /**
     * Each collector job is kept so that a later resume can cancel it before starting a new one,
     * leaving one collector per flow.
     */
    private var featureListJob: Job? = null
    private var extraConfigJob: Job? = null
    private var connectionStateJob: Job? = null

    init {
        // The callback can fire at any time, but leaving for the main screen happens only while
        // the flag says the screen is started.
        onPermissionDisabled {
            if (isPermissionDisabled) {
                navigatorRepository.get().navigateTo(Screen.MainScreen(false))
            }
        }
    }

    /**
     * Has no replay or buffer, so an emission while nobody collects is dropped rather than held
     * for a later collector.
     */
    private val _shareEvent = MutableSharedFlow<String>()
    val shareEvent: SharedFlow<String>
        get() = _shareEvent

    /**
     * Stores the payload before handling the event, so the calls made on ON_RESUME already see the
     * new device hash; any other event also overwrites it, with an empty string if none is given.
     */
    fun processLifecycleEvent(event: Lifecycle.Event, jsonData: String = "") {
        this.jsonData = jsonData
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                Timber.i("[processLifecycleEvent] ON_RESUME")
                // Clearing first drops any snackbar left from before; updateCfuState may show a
                // new one afterwards, after showSnackBar's short delay.
                clearSnackBarState()
                initDashboard()
                updateDeviceName()
                updateCfuState()
            }

            Lifecycle.Event.ON_STOP -> {
                Timber.i("[processLifecycleEvent] ON_STOP")
                isPermissionDisabled = false
                // Copies the cached animation flag into the UI state, so the next time the screen
                // shows it reflects whether the animation already finished.
                setComponentAnimation()
            }

            Lifecycle.Event.ON_START -> {
                Timber.i("[processLifecycleEvent] ON_START")
                isPermissionDisabled = true
            }

            else -> {
                Timber.d("Else block => $event")
            }
        }
    }

    fun processAction(action: LaylaDashboardUiAction) {
        // Each action runs in its own coroutine; if no device manager is found for the hash, or it
        // is not a DashboardProvider, the action is silently dropped, navigation and snackbars
        // included.
        viewModelScope.launch {
            val deviceManager = getLaylaDeviceManager() ?: return@launch
            if (deviceManager !is DashboardProvider) return@launch
            when (action) {
                is LaylaDashboardUiAction.ShowSnackBar -> {
                    showSnackBar(message = action.message)
                }

                is LaylaDashboardUiAction.ShowKnownDevices -> {
                    navigatorRepository.get()
                        .navigateTo(Screen.KnownDevicesScreen(""))
                }

                is LaylaDashboardUiAction.LinkDevice -> {
                    navigatorRepository.get()
                        .navigateTo(
                            Screen.LaylaLinkedDevicesScreen(
                                data = "",
                                )
                        )
                }

                is LaylaDashboardUiAction.LaylaRemap -> {
                    showRemap()
                }

                is LaylaDashboardUiAction.LaylaIndicatorGuide -> {
                    layLaIndicatorGuide(showDialog = action.showDialog)
                }

                is LaylaDashboardUiAction.LaylaUseItNow -> {
                    // The dialog flag is set from the action first; the device work below happens
                    // only for a confirmed action, with master mode set before the disconnect.
                    laylaShowItNow(action.showDialog)
                    if (!action.confirmed) return@launch
                    if (deviceManager is LaylaLinkProvider) {
                        deviceManager.setToMasterMode()
                    }
                    deviceManager.disconnect()
                }

                is LaylaDashboardUiAction.LaylaDismissUseItNowDialog -> {
                    laylaShowItNow(showDialog = false)
                }

                is LaylaDashboardUiAction.LaylaDeviceMode -> {
                    laylaDeviceMode(showDialog = action.showDialog)
                }

                is LaylaDashboardUiAction.LaylaDeviceModeInfo -> {
                    laylaDeviceModeInfo(showDialog = action.showDialog)
                }

                is LaylaDashboardUiAction.LaylaDeviceReconnect -> {
                    laylaDeviceReconnect()
                }

                is LaylaDashboardUiAction.LaylaPairGuideMenuDialog -> {
                    showPairGuideMenuDialog(show = action.show)
                }

                is LaylaDashboardUiAction.LaylaPairGuideDialog -> {
                    showPairGuideDialog(item = action.item, show = action.show)
                }

                is LaylaDashboardUiAction.LaylaCommandModeInfo -> {
                    showCommandModeInfo(index = action.index, show = action.showDialog)
                }

                is LaylaDashboardUiAction.DeviceInformation -> {
                    navigatorRepository.get()
                        .navigateTo(Screen.InfoScreen(""))
                }

                is LaylaDashboardUiAction.ShowSettings -> {
                    showSettings()
                }

                is LaylaDashboardUiAction.ShareCFUURL -> {
                    // Reached from the CFU snackbar, whose actionPerformed carries this action
                    // with the update URL.
                    showShareURL(action.cfuURL)
                }

                is LaylaDashboardUiAction.AnimationStateEnd -> {
                    disableAnimation()
                }

                else -> {
                    Timber.d("[processAction] Action -> Action not handled")
                }
            }
        }
    }

    private fun updateDeviceName() {
        viewModelScope.launch {
            // The hash is read as an Int; a missing payload or key ends the refresh without
            // touching the header.
            val deviceHash = getJsonData("key_device_hash") ?: return@launch
            val knownDevice = commonCacheParams.knownDevicesDiskCache.get()
                .getKnownDeviceByHash(deviceHash as Int)
            if (knownDevice == null) {
                return@launch
            }
            val cloudDevice = commonCacheParams.cloudDeviceDiskCache.get()
                .getDevice(knownDevice.deviceKey)
            val (nameResult, editionResult) = cloudDevice.getNameAndEdition(
                localeUtils = commonUtilsParams.localeUtils.get()
            )
            // For example, localDeviceName "Desk" gives title "Desk" and an empty subtitle, while
            // a null local name gives the cloud name as title and the edition, or an empty string,
            // as subtitle.
            val localName = knownDevice.localDeviceName ?: ""
            // The cloud name and edition are only used when no local name is set
            _uiState.update {
                it.copy(
                    headerTitle = localName.ifEmpty { nameResult },
                    headerSubTitle = if (localName.isEmpty()) editionResult.orEmpty() else ""
                )
            }
        }
    }

    /**
     * Runs on every resume, so each call replaces the collectors for the feature list, extra config
     * and connection state in viewModelScope.
     */
    private fun initDashboard() {
        audioModeDialogShowed = false
        viewModelScope.launch {
            // Falls back to a default AppUiState(true) when the mem cache is empty; the object
            // read here is the one later mutated by scroll and animation updates.
            appUiState = if (commonCacheParams.appUIStateMemCache.get().getCache() != null) {
                commonCacheParams.appUIStateMemCache.get().getCache()!!
            } else {
                AppUiState(true)
            }
            val deviceManager = getLaylaDeviceManager() ?: return@launch
            // updateDeviceInfo suspends on initConfiguration for extra-config devices, so the
            // feature-list collector starts only after that finishes.
            updateDeviceInfo(deviceManager)
            updateFeatureList(deviceManager)
            // The settings are read here only for managers that ask for it and have not finished a
            // read, so repeated resumes do not re-read them.
            if (deviceManager.readSettingsInDashboard && !deviceManager.isReadCompleted) {
                deviceManager.populateDashboard()
            }
            deviceManager.pairDevice()
        }
    }

    private fun updateFeatureList(fanDeviceManager: DeviceManager) {
        val dashboardListState = fanDeviceManager.dashboardListItemState
        // Cancelling the old job first keeps one collector per flow; otherwise each resume would
        // add another writer to featureItems.
        featureListJob?.cancel()
        featureListJob = dashboardListState.onEach {
            // Each emission rebuilds the feature list and restores the scroll position saved by
            // updateFeatureScrollPosition.
            _uiState.update { state ->
                state.copy(
                    featureItems = getFeatureItems(it.listItems),
                    featureListScrollPosition = appUiState.featureListScrollPosition
                )
            }
        }.launchIn(viewModelScope)
    }

    private fun setComponentAnimation() {
        _uiState.update { it.copy(animateComponent = appUiState.animateDashboardComponent) }
    }

    private fun disableAnimation() {
        viewModelScope.launch {
            // Writing the flag back to the mem cache makes later ON_STOP calls and extra-config
            // emissions report animation as done.
            appUiState.animateDashboardComponent = false
            commonCacheParams.appUIStateMemCache.get().setCache(appUiState)
        }
    }

    private suspend fun updateDeviceInfo(deviceManager: DeviceManager) {
        if (deviceManager is ExtraConfigProvider) {
            // Configuration is initialised before collecting, so the first collected state
            // reflects it.
            deviceManager.initConfiguration()
            extraConfigJob?.cancel()
            extraConfigJob = deviceManager.extraConfigState.onEach {
                val heroImage = it.heroImage
                // Only a single hero image updates the product image; other ProductImage kinds
                // leave the current image and motion scene unchanged.
                if (heroImage is ProductImage.Single) {
                    _uiState.update { state ->
                        val draftProductImage = state.productImage.copy(
                            imageUrl = getProductImageUrl(heroImage),
                            imagePlaceholderResId = R.drawable.ic_product_ph,
                        )

                        state.copy(
                            productImage = draftProductImage,
                            heroMotionSceneLayout = it.heroImageMotionScene,
                            animateComponent = appUiState.animateDashboardComponent
                        )
                    }
                }
            }.launchIn(viewModelScope)
        }

        if (deviceManager is LaylaDeviceManager) {
            // The indicator guide list is static text built once per resume, independent of the
            // connection state.
            _uiState.update { state ->
                state.copy(
                    laylaIndicatorItems = getDeviceStateIndicatorList().orEmpty()
                )
            }

            val connectionState = deviceManager.connectionState
            connectionStateJob?.cancel()
            // Each connection state is passed to the two-argument updateDeviceInfo overload
            // together with the manager.
            connectionStateJob = connectionState.onEach { state ->
                updateDeviceInfo(state, deviceManager)
            }.launchIn(viewModelScope)
        }
    }

    private fun layLaIndicatorGuide(showDialog: Boolean) {
        _uiState.update {
            it.copy(laylaShowIndicatorGuideDialog = showDialog)
        }
    }

    private fun laylaShowItNow(showDialog: Boolean) {
        _uiState.update {
            it.copy(laylaShowUseItNowConfirmDialog = showDialog)
        }
    }

    private fun laylaDeviceMode(showDialog: Boolean) {
        // Set before the state update and regardless of showDialog, so hiding the dialog also
        // counts as shown.
        audioModeDialogShowed = true
        viewModelScope.launch {
            _uiState.update {
                it.copy(laylaShowAudioModeDialog = showDialog)
            }
        }
    }

    private fun laylaDeviceModeInfo(showDialog: Boolean) {
        _uiState.update {
            it.copy(laylaShowAudioModeInfoDialog = showDialog)
        }
    }

    private fun laylaDeviceReconnect() {
        // Runs on the shared default scope from commonParams rather than viewModelScope; the pair
        // screen receives JSON with the same hash and key_scan_required set to false.
        commonParams.coroutineScopes.get().default.launch {
            val deviceHash = getJsonData("key_device_hash") ?: return@launch
            val jsonString = JSONObject().put("key_device_hash", deviceHash as Int)
                .put("key_scan_required", false).toString()
            navigatorRepository
                .get()
                .navigateTo(Screen.PairScreen(jsonString))
        }
    }

    private fun showRemap() {
        commonParams.coroutineScopes.get().default.launch {
            val deviceHash = getJsonData("key_device_hash") ?: return@launch
            // The remap screen receives only the device hash as a JSON object.
            val jsonString = JSONObject().put("key_device_hash", deviceHash as Int)
                .toString()
            navigatorRepository
                .get()
                .navigateTo(Screen.LaylaRemapScreen(jsonString))
        }
    }

    private fun showSettings() {
        commonParams.coroutineScopes.get().default.launch {
            val deviceHash = getJsonData("key_device_hash") ?: return@launch
            val jsonString = JSONObject().put("key_device_hash", deviceHash as Int)
                .toString()
            navigatorRepository
                .get()
                .navigateTo(Screen.SettingScreen(jsonString))
        }
    }

    private fun showShareURL(cfuURL: String) {
        val deviceManager = getLaylaDeviceManager()
        // Only a CFUProvider can share an update; for others the URL is ignored and nothing is
        // emitted.
        if (deviceManager !is CFUProvider) {
            return
        }
        viewModelScope.launch {
            _shareEvent.emit(cfuURL)
        }
        // Called right after launching the emit, without waiting for the event to be collected.
        deviceManager.dismissCFUUpdate()
    }

    fun updateFeatureScrollPosition(position: Int) {
        viewModelScope.launch {
            // The position lives in the cached app state, so it survives recreation of this view
            // model while the cache holds it.
            appUiState.featureListScrollPosition = position
            commonCacheParams.appUIStateMemCache.get().setCache(appUiState)
        }
    }

    private fun getLaylaDeviceManager(): DeviceManager? {
        // Returns null when the payload has no hash or the factory has no manager for it; the
        // result is any DeviceManager, not only the Layla one.
        val hash = getJsonData("key_device_hash") ?: return null
        val fanDeviceManagerFactory = commonParams.deviceManagerFactory.get()
        return fanDeviceManagerFactory.provideDeviceManagerByHash(hash as Int) ?: return null
    }

    /**
     * Always returns a non-null list of four groups, holding one, two, four and five entries in
     * that order; each content description joins the indicator label and the entry text with a
     * space.
     */
    private fun getDeviceStateIndicatorList(): List<LaylaIndicatorListItemGroup>? {
        val textUtils = commonUtilsParams.textUtils.get()
        return listOf(
            LaylaIndicatorListItemGroup(
                title = textUtils.getString(R.string.low_battery_warning),
                description = "",
                items = listOf(
                    LaylaIndicatorListItem(
                        title = textUtils.getString(R.string.indicator),
                        description = textUtils.getString(R.string.low_battery_5_percent),
                        imageResId = LAYLA_INDICATOR_LOW_BATTERY,
                        imageContentDescription = "${textUtils.getString(R.string.indicator)} ${
                            textUtils.getString(
                                R.string.low_battery_5_percent
                            )
                        }",
                        isLottie = true
                    )
                )
            ),
            LaylaIndicatorListItemGroup(
                title = textUtils.getString(R.string.command_mode),
                description = textUtils.getString(R.string.command_mode_description2),
                items = listOf(
                    LaylaIndicatorListItem(
                        title = textUtils.getString(R.string.indicator),
                        description = textUtils.getString(R.string.connecting_slow),
                        imageResId = LAYLA_INDICATOR_LOW_BATTERY,
                        imageContentDescription = "${textUtils.getString(R.string.indicator)} ${
                            textUtils.getString(
                                R.string.connecting_slow
                            )
                        }",
                        isLottie = true
                    ),
                    LaylaIndicatorListItem(
                        title = textUtils.getString(R.string.indicator),
                        description = textUtils.getString(R.string.paired),
                        imageResId = AppR.drawable.ic_layla_indicator_cm_paired,
                        imageContentDescription = "${textUtils.getString(R.string.indicator)} ${
                            textUtils.getString(
                                R.string.paired
                            )
                        }"
                    )
                )
            ),
            LaylaIndicatorListItemGroup(
                title = textUtils.getString(R.string.audio_mode),
                description = textUtils.getString(R.string.audio_mode_description2),
                items = listOf(
                    LaylaIndicatorListItem(
                        title = textUtils.getString(R.string.indicator),
                        description = textUtils.getString(R.string.linked_to_speakers),
                        imageResId = LAYLA_INDICATOR_CONNECTING,
                        imageContentDescription = "${textUtils.getString(R.string.indicator)} ${
                            textUtils.getString(
                                R.string.linked_to_speakers
                            )
                        }",
                        isLottie = true
                    ),
                    LaylaIndicatorListItem(
                        title = textUtils.getString(R.string.indicator),
                        description = textUtils.getString(R.string.linked_to_speakers),
                        imageResId = AppR.drawable.ic_layla_indicator_linked_speakers,
                        imageContentDescription = "${textUtils.getString(R.string.indicator)} ${
                            textUtils.getString(
                                R.string.linked_to_speakers
                            )
                        }"
                    ),
                    LaylaIndicatorListItem(
                        title = textUtils.getString(R.string.indicator),
                        description = textUtils.getString(R.string.usb_input_source),
                        imageResId = AppR.drawable.ic_layla_indicator_usb_input,
                        imageContentDescription = "${textUtils.getString(R.string.indicator)} ${
                            textUtils.getString(R.string.usb_input_source)
                        }"
                    ),
                    LaylaIndicatorListItem(
                        title = textUtils.getString(R.string.indicator),
                        description = textUtils.getString(R.string.bluetooth_input),
                        imageResId = AppR.drawable.ic_layla_indicator_bluetooth,
                        imageContentDescription = "${textUtils.getString(R.string.indicator)} ${
                            textUtils.getString(R.string.bluetooth_input)
                        }"
                    )
                )
            ),
            LaylaIndicatorListItemGroup(
                title = textUtils.getString(R.string.indicator_eq_presets),
                items = listOf(
                    LaylaIndicatorListItem(
                        title = textUtils.getString(R.string.indicator),
                        description = textUtils.getString(R.string.indicator_flat),
                        imageResId = AppR.drawable.ic_layla_indicator_flat,
                        imageContentDescription = "${textUtils.getString(R.string.indicator)} ${
                            textUtils.getString(R.string.indicator_flat)
                        }"
                    ),
                    LaylaIndicatorListItem(
                        title = textUtils.getString(R.string.indicator),
                        description = textUtils.getString(R.string.indicator_music),
                        imageResId = AppR.drawable.ic_layla_indicator_music,
                        imageContentDescription = "${textUtils.getString(R.string.indicator)} ${
                            textUtils.getString(R.string.indicator_music)
                        }"
                    ),
                    LaylaIndicatorListItem(
                        title = textUtils.getString(R.string.indicator),
                        description = textUtils.getString(R.string.indicator_movie),
                        imageResId = AppR.drawable.ic_layla_indicator_movie,
                        imageContentDescription = "${textUtils.getString(R.string.indicator)} ${
                            textUtils.getString(R.string.indicator_movie)
                        }"
                    ),
                    LaylaIndicatorListItem(
                        title = textUtils.getString(R.string.indicator),
                        description = textUtils.getString(R.string.indicator_game),
                        imageResId = AppR.drawable.ic_layla_indicator_game,
                        imageContentDescription = "${textUtils.getString(R.string.indicator)} ${
                            textUtils.getString(R.string.indicator_game)
                        }"
                    ),
                    LaylaIndicatorListItem(
                        title = textUtils.getString(R.string.indicator),
                        description = textUtils.getString(R.string.indicator_custom),
                        imageResId = AppR.drawable.ic_layla_indicator_custom,
                        imageContentDescription = "${textUtils.getString(R.string.indicator)} ${
                            textUtils.getString(R.string.indicator_custom)
                        }"
                    )
                )
            )
        )
    }

    /**
     * Keeps the input order and maps only the link, remap and indicator-guide ids; for example,
     * [LINK_DEVICE, some other id, LAYLA_REMAP] gives two items, and the other id is only logged.
     */
    private fun getFeatureItems(
        items: List<FeatureItem>
    ): List<LaylaDashboardFeatureUiItem> {
        val featureItems = mutableListOf<LaylaDashboardFeatureUiItem>()
        items.forEach {
            when (it.id) {
                FeatureIds.FEATURE_LINK_DEVICE -> {
                    featureItems.add(
                        getFeatureItem(
                            item = it,
                            action = LaylaDashboardUiAction.LinkDevice
                        )
                    )
                }

                FeatureIds.FEATURE_LAYLA_REMAP -> {
                    featureItems.add(
                        getFeatureItem(
                            item = it,
                            action = LaylaDashboardUiAction.LaylaRemap
                        )
                    )
                }

                FeatureIds.FEATURE_LAYLA_INDICATOR_GUIDE -> {
                    featureItems.add(
                        getFeatureItem(
                            item = it,
                            action = LaylaDashboardUiAction.LaylaIndicatorGuide(true)
                        )
                    )
                }

                else -> {
                    Timber.d("Else block => $it")
                }
            }
        }
        return featureItems
    }

    private fun getFeatureItem(
        item: FeatureItem,
        action: LaylaDashboardUiAction,
    ): LaylaDashboardFeatureUiItem {
        // The UI id is the enum ordinal of the feature id, so reordering FeatureIds changes these
        // ids.
        return LaylaDashboardFeatureUiItem(
            id = item.id.ordinal,
            title = item.title,
            subTitle = item.description,
            startIconResId = item.iconResId,
            userStartIconTintColor = item.useIconFilter,
            enabled = item.enabled,
            ignored = item.ignored,
            clickable = item.clickable,
            onFlyAction = item.onFlyAction,
            endedFlyAction = item.endedFlyAction,
            action = action,
            enabledNote = item.enabledNote,
            disabledNote = item.disabledNote,
            ignoredNote = item.ignoredNote
        )
    }

    private fun showPairGuideMenuDialog(show: Boolean = true) {
        // The menu contents are rebuilt from the text utils on every call, and only a
        // LaylaDeviceManager shows the menu.
        val deviceManager = getLaylaDeviceManager() ?: return
        if (deviceManager is LaylaDeviceManager) {
            _uiState.update {
                val textUtils = commonUtilsParams.textUtils.get()
                val menuDialogInfo = getLaylaPairGuideMenuDialog(textUtils)
                val menuDialog = it.pairGuideMenuDialog.copy(
                    item = menuDialogInfo,
                    show = show
                )
                it.copy(pairGuideMenuDialog = menuDialog)
            }
        }
    }

    private fun showPairGuideDialog(item: LaylaPairGuideItem, show: Boolean) {
        // Opening or closing a guide always hides the menu dialog in the same update, so the two
        // dialogs never show together after this call.
        _uiState.update {
            val guideDialog = it.pairGuideDialog.copy(
                item = item,
                show = show
            )
            it.copy(
                pairGuideMenuDialog = it.pairGuideMenuDialog.copy(show = false),
                pairGuideDialog = guideDialog
            )
        }
    }

    private fun showCommandModeInfo(index: Int, show: Boolean) {
        _uiState.update {
            it.copy(showCommandModeInfoDialog = show)
        }
    }

    /**
     * Returns null for an empty key, an empty payload, invalid JSON or a missing key; the
     * JSONObject exceptions are caught and printed.
     */
    private fun getJsonData(key: String): Any? {
        if (key.isEmpty()) return null
        if (jsonData.isEmpty()) return null
        try {
            val jsonObject = JSONObject(jsonData)
            return jsonObject.get(key)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return null
    }

    internal fun showSnackBar(
        message: String,
        actionIconVector: ImageVector? = Icons.Filled.Close,
        actionIconResId: Int = -1,
        duration: SnackbarDuration? = SnackbarDuration.Indefinite,
        actionPerformed: Any? = null,
        visibleDelay: Long = 50L
    ) {
        // Runs on the shared default scope after visibleDelay, 50 ms by default, and stamps the
        // current time so two calls with the same message still produce different state.
        commonParams.coroutineScopes.get().default.launch {
            delay(visibleDelay)
            _uiState.update {
                it.copy(
                    snackBar = it.snackBar.copy(
                        timeEvent = SnackbarTimeEvent(System.currentTimeMillis()),
                        visuals = it.snackBar.visuals.copy(
                            actionPerformed = actionPerformed,
                            message = message,
                            duration = duration ?: SnackbarDuration.Indefinite,
                            actionIconResId = actionIconResId,
                            actionIconVector = actionIconVector
                        )
                    )
                )
            }
        }
    }

    private fun showCfuSnackBar(show: Boolean = true, cfuUrl: String = "") {
        // When shown, the snackbar's action carries ShareCFUURL, which goes back through
        // processAction to showShareURL.
        if (show) {
            val textUtils = commonUtilsParams.textUtils.get()
            showSnackBar(
                message = textUtils.getString(R.string.cfu_update_available),
                actionIconResId = R.drawable.ic_share,
                actionPerformed = LaylaDashboardUiAction.ShareCFUURL(cfuUrl)
            )
        } else {
            clearSnackBarState()
        }
    }

    /**
     * A null time event and an empty message mark the snackbar as hidden; the other visuals are
     * left as they were.
     */
    private fun clearSnackBarState() {
        _uiState.update {
            it.copy(
                snackBar = it.snackBar.copy(
                    timeEvent = null,
                    visuals = it.snackBar.visuals.copy(
                        actionPerformed = null,
                        message = ""
                    )
                )
            )
        }
    }

    private fun updateCfuState() {
        viewModelScope.launch {
            val deviceManager = getLaylaDeviceManager() ?: return@launch
            // Nothing changes unless the device is connected and supports CFU; a non-empty URL
            // shows the share snackbar and dismisses the update at once, while an empty one clears
            // the snackbar.
            if (deviceManager.isConnected && deviceManager is CFUProvider) {
                if (!android.text.TextUtils.isEmpty(deviceManager.cfuUpdateURL)) {
                    showCfuSnackBar(show = true, cfuUrl = deviceManager.cfuUpdateURL)
                    deviceManager.dismissCFUUpdate()
                } else {
                    showCfuSnackBar(show = false)
                }
            }
        }
    }
}
