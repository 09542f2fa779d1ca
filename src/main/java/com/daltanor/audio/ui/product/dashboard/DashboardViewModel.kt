/*
 * Drives the device dashboard screen by turning lifecycle events and UI actions into one
 * DashboardUiState flow, plus navigation calls and device actions. ON_CREATE fetches the current
 * device manager and starts collectors in viewModelScope for its feature list, notes, extra
 * configuration and earbud connection flows, so they stop when the view model is cleared.
 * ON_RESUME refreshes the device name, re-checks firmware updates (CFU or DFU) and may start the
 * review flow, while ON_STOP restores the cached animation flag. Snackbars, the bottom sheet,
 * highlights and the Synapse dialog are all fields copied into the same state. Mutable fields such
 * as appUiState, productName, the snackbar flag and two Job handles carry state between these
 * steps, and shared preference counters feed the rating prompt.
 */
package com.daltanor.audio.ui.product.dashboard

import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import com.daltanor.device.state.FirmwareUpdateState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.common.PermissionViewModel
import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams
import com.daltanor.audio.ui.components.CustomSnackBarVisuals
import com.daltanor.audio.ui.components.list.ItemSelectable
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.product.common.getPairProductImageUrls
import com.daltanor.audio.ui.product.common.getProductImageUrl
import com.daltanor.common.R
import com.daltanor.common.domain.model.Connection.StateOption
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.FeatureItemWidget
import com.daltanor.common.domain.model.Screen
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.LocaleUtils
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.data.entity.AppUiState
import com.daltanor.device.action.FeatureAction
import com.daltanor.device.manager.DashboardProvider
import com.daltanor.device.manager.DeviceManager
import com.daltanor.device.manager.DfuProvider
import com.daltanor.device.manager.ExtraConfigProvider
import com.daltanor.device.manager.cfu.CFUProvider
import com.daltanor.device.manager.connection.EarbudConnectionProvider
import com.daltanor.device.manager.equalizer.v2.V2EqualizerProvider
import com.daltanor.device.manager.fittest.FitTestProvider
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.device.manager.mic.equalizer.v2.V2MicEqualizerProvider
import com.daltanor.device.model.ProductImage
import com.daltanor.device.utils.AnalyticsHelper
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import com.daltanor.domain.repository.memory.AppUiStateMemCache
import com.daltanor.stt.api.AudioCommand
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import dagger.Lazy
import com.daltanor.audio.ui.components.SnackbarTimeEvent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info

/**
 * Exposes screen state as the uiState and showFitTestDialog StateFlows; the UI feeds back through
 * processLifecycleEvent, processAction, highlightFeaturesFromCommands and
 * updateFeatureScrollPosition.
 */
@Suppress("NullableToStringCall")
class DashboardViewModel(
    commonRepositoryParams: CommonRepositoryParams,
    commonParams: CommonParams,
    private val commonCacheParams: CommonCacheParams,
    private val commonUtilsParams: CommonUtilsParams,
    navigatorRepository: Lazy<NavigatorRepository>
) : PermissionViewModel(commonParams, commonUtilsParams, commonRepositoryParams, navigatorRepository) {

    /**
     * Every write uses update with copy, and update retries its lambda on contention, so
     * coroutines writing different fields at the same time keep each other's changes.
     */
    private val _uiState = MutableStateFlow(DashboardUiState())
    /**
     * Kept apart from uiState; the fit test collector writes it and DismissFitTestDialog resets it
     * to false.
     */
    private val _showFitTestDialog = MutableStateFlow(false)
    val showFitTestDialog: StateFlow<Boolean> = _showFitTestDialog.asStateFlow()

    private val _shareEvent = MutableSharedFlow<DashboardUiAction>()
    val shareEvent: SharedFlow<DashboardUiAction> get() = _shareEvent
    val uiState: StateFlow<DashboardUiState> get() = _uiState

    /**
     * Replaced during ON_CREATE by the memory cache copy, then changed in place by
     * disableAnimation and updateFeatureScrollPosition, which write it back to the cache so a
     * later ON_CREATE sees the change.
     */
    private var appUiState: AppUiState = AppUiState()
    /**
     * Overwritten by every processLifecycleEvent call, including with null when no data is passed;
     * getJsonData reads whatever value is here when it runs.
     */
    private var eventData: LifecycleEventItem? = null
    /**
     * True from ON_START until ON_STOP, and the onPermissionDisabled callback in init only
     * navigates while it is true.
     */
    private var isPermissionDisabled = false

    /**
     * Set by updateDeviceName and copied into the TakeOverSynapse dialog state, so the dialog
     * shows the local name when one exists.
     */
    private var productName = ""

    /**
     * The view model can outlive one ON_CREATE, so this flag limits pairDevice to once per
     * instance.
     */
    private var pairingShown = false
    /**
     * One-shot flag read from the key_dashboard payload; the first commonState emission clears it
     * instead of showing a snackbar.
     */
    private var showSnackBarState = false

    private var laylaAudioModeDialogShowed = false
    /**
     * Stays null until setReviewFlowTrigger is called; while null the rating check passes every
     * test and then does nothing.
     */
    private var reviewFlowTrigger: ReviewFlowTrigger? = null
    /**
     * Handle to the firmwareUpdateState collector, cancelled before a new one starts on each
     * resume so only one collector stays active.
     */
    private var dfuStateJob: Job? = null
    /**
     * Shared by showDfuSnackBar(Boolean) and showEarbudUnlinkedStateSnackBar; each cancels the
     * other's collector, so whichever ran last decides which snackbar earbud connection changes
     * produce.
     */
    private var dfuSnackBarJob: Job? = null

    /**
     * Must be called before ON_RESUME for that resume's rating check to reach the review flow.
     */
    fun setReviewFlowTrigger(trigger: ReviewFlowTrigger) {
        this.reviewFlowTrigger = trigger
    }

    /**
     * The callback navigates to the main screen only while the screen is started, because
     * isPermissionDisabled is false before ON_START and after ON_STOP.
     */
    init {
        onPermissionDisabled {
            if (isPermissionDisabled)
                navigatorRepository.get()
                    .navigateTo(Screen.MainScreen(false))
        }
    }

    /**
     * The payload is stored before dispatching so methods that read it through getJsonData can see
     * it.
     */
    fun processLifecycleEvent(event: Lifecycle.Event, data: LifecycleEventItem? = null) {
        this.eventData = data

        when (event) {
            // initDashboard launches a coroutine and returns, so ON_START and ON_RESUME can be
            // handled before the dashboard setup has finished.
            Lifecycle.Event.ON_CREATE -> initDashboard()
            Lifecycle.Event.ON_START -> {
                Timber.i("[processLifecycleEvent] ON_START")
                isPermissionDisabled = true
            }

            Lifecycle.Event.ON_RESUME -> {
                Timber.i("[processLifecycleEvent] ON_RESUME")
                // Clearing first removes the previous screen visit's message before updateDfuState
                // may post a firmware snackbar.
                clearSnackBarState()
                updateDeviceName()
                updateDfuState()
                checkIfCanAskForRating()
            }

            Lifecycle.Event.ON_STOP -> {
                Timber.i("[processLifecycleEvent] ON_STOP")
                isPermissionDisabled = false
                // reset animation here
                setComponentAnimation()
            }

            else -> Timber.d("Else block => $event")
        }
    }

    /**
     * Collectors started here run until viewModelScope ends; when there is no current device
     * manager the coroutine returns and uiState keeps its defaults.
     */
    private fun initDashboard() {
        laylaAudioModeDialogShowed = false
        viewModelScope.launch {
            // When the memory cache has nothing, a new AppUiState(true) is used instead.
            appUiState = commonCacheParams.appUIStateMemCache.get().getCache()
                ?: AppUiState(true)

            val deviceManager =
                commonParams.deviceManagerFactory.get()
                    .provideCurrentDeviceManager() ?: return@launch

            // updateDeviceInfo suspends on disk cache reads, so the feature list, notes and
            // connection collectors start only after it returns.
            updateDeviceInfo(deviceManager)
            updateFeatureList(deviceManager)
            updateCommonState(deviceManager)
            updateConnectionState(deviceManager)

            // Asks the device to fill the dashboard only if this manager reads settings here and
            // has not finished reading them.
            if (deviceManager.readSettingsInDashboard && !deviceManager.isReadCompleted)
                deviceManager.populateDashboard()

            // Marked after pairDevice returns, so later ON_CREATE events on this instance skip
            // pairing.
            if (!pairingShown) {
                deviceManager.pairDevice()
                pairingShown = true
            }
        }
    }

    /**
     * Looks up the current manager for each action; if it is not a DashboardProvider the action is
     * dropped, including the navigation-only ones such as ShowSettings.
     */
    fun processAction(action: DashboardUiAction) {
        viewModelScope.launch {
            val deviceManager =
                commonParams.deviceManagerFactory.get()
                    .provideCurrentDeviceManager()
            if (deviceManager !is DashboardProvider) return@launch
            when (action) {
                is DashboardUiAction.ShowProgress -> {
                    // Sets the blocked flag to action.show, so the same action both sets and
                    // clears it.
                    _uiState.update { state ->
                        state.copy(
                            blocked = action.show
                        )
                    }
                }

                is DashboardUiAction.AnimationStateEnd -> {
                    // The fit test dialog is considered only after the intro animation reports its
                    // end, and the animation flag is cached as off first.
                    disableAnimation()
                    checkIfNeedToShowFitTest()
                }

                is DashboardUiAction.ShowFitTest -> {
                    // Opening a feature screen also raises the persisted use count that
                    // checkIfCanAskForRating compares.
                    navigatorRepository.get()
                        .navigateTo(Screen.FitTestScreen(""))
                    useFeature()
                }

                is DashboardUiAction.DismissFitTestDialog -> {
                    _showFitTestDialog.value = false
                }

                is DashboardUiAction.ShowKnownDevices -> {
                    // The known devices list is reached by going back, not by navigating to a new
                    // screen.
                    navigatorRepository.get().backToPrevious()
                }

                is DashboardUiAction.ShowSettings -> {
                    navigatorRepository.get()
                        .navigateTo(Screen.SettingScreen("", true))
                }

                is DashboardUiAction.FeatureWidget -> {
                    // A switch sends ToggleChanged with the feature id and the switch's new
                    // checked value; an icon button goes to the Synapse takeover handling.
                    when (val widget = action.widget) {
                        is ItemWidget.Switch -> deviceManager.sendAction(
                            FeatureAction.ToggleChanged(action.id, widget.checked)
                        )

                        is ItemWidget.IconButton -> showTakeOverSynapseDialog(
                            deviceManager,
                            action
                        )

                        else -> Timber.d("[processAction] Action Widget -> Action not handled")
                    }
                }

                is DashboardUiAction.FeatureChroma -> {
                    navigatorRepository.get()
                        .navigateTo(Screen.ChromaScreen("", true))
                    useFeature()
                }

                is DashboardUiAction.FeatureEqualizer -> {
                    // Managers that implement V2EqualizerProvider get the V2 screen; all others
                    // get the older equalizer screen.
                    val v2 = deviceManager is V2EqualizerProvider

                    if (v2)
                        navigatorRepository.get()
                            .navigateTo(Screen.V2EqScreen("", true))
                    else
                        navigatorRepository.get()
                            .navigateTo(Screen.EqualizerScreen("", true))
                    useFeature()
                }

                is DashboardUiAction.FeatureMicEqualizer -> {

                    // Same split as the audio equalizer: V2MicEqualizerProvider managers open the
                    // V2 mic screen.
                    val v2 = deviceManager is V2MicEqualizerProvider

                    if (v2)
                        navigatorRepository.get()
                            .navigateTo(Screen.V2MicEqScreen("", true))
                    else
                        navigatorRepository.get()
                            .navigateTo(Screen.MicEqualizerScreen("", true))
                    useFeature()
                }

                is DashboardUiAction.FeatureRemap -> {
                    navigatorRepository.get()
                        .navigateTo(Screen.RemapScreen("", true))
                    useFeature()
                }

                is DashboardUiAction.ShowDeviceInfo -> navigatorRepository
                    .get()
                    .navigateTo(Screen.InfoScreen("", true))

                is DashboardUiAction.ShareCFUURL -> showShareURL(action.cfuURL)

                is DashboardUiAction.ShowSnackBar -> showSnackBar(action.message)

                is DashboardUiAction.ShowBottomSheet -> {
                    // featureIndex identifies which feature opened the sheet; userAction is passed
                    // through into the bottom sheet state.
                    showBottomSheet(
                        action.show,
                        action.userAction,
                        action.featureIndex
                    )
                }

                is DashboardUiAction.ShowSpeechRecognition -> {
                    // Only flips the speech recognition flag; the UI decides what to show from it.
                    _uiState.update { state ->
                        state.copy(
                            showSpeechRecognition = action.show
                        )
                    }
                }

                else -> Timber.d("[processAction] Action -> Action not handled")
            }
        }
    }

    /**
     * Highlights features mentioned in commands via STT for 2 seconds.
     */
    fun highlightFeaturesFromCommands(commands: List<AudioCommand>) {
    viewModelScope.launch {
        // Maps STT function names to feature ids and then to ordinals; unknown names give null and
        // are dropped, and the Set removes duplicates, so setANCMode plus setANCLevel yields one
        // FEATURE_ANC ordinal.
        val featureIds = commands.mapNotNull { command ->
            when (command.function) {
                "setMicEQPreset" -> FeatureIds.FEATURE_MIC_EQUALIZER
                "setUltraLowLatencyMode" -> FeatureIds.FEATURE_HS_MODE
                "setCustomMicEQ" -> FeatureIds.FEATURE_MIC_EQUALIZER
                "setInCallAudioMix" -> FeatureIds.FEATURE_HS_AUDIO
                "setRoller" -> FeatureIds.FEATURE_ROLLER_ROLE
                "setAudioEQPreset" -> FeatureIds.FEATURE_EQ
                "setGamingMode" -> FeatureIds.FEATURE_GAMING_MODE
                "setANCMode" -> FeatureIds.FEATURE_ANC
                "setCustomAudioEQ" -> FeatureIds.FEATURE_EQ
                "setANCLevel" -> FeatureIds.FEATURE_ANC
                "setMicSidetone" -> FeatureIds.FEATURE_MIC_SIDETONE
                else -> null
            }?.ordinal
        }.toSet()

        // These ordinals match the ids in featureIds and in each list item, which also come from
        // FeatureIds.ordinal.
        _uiState.update { it.copy(highlightedFeatureIds = featureIds) }

        // Clear highlights after 2 seconds
        delay(2_000)
        // After the delay the whole set is replaced with an empty one.
        _uiState.update { it.copy(highlightedFeatureIds = emptySet()) }
    }
    }

    // reads a value for the given key from the JSON payload of the last lifecycle event
    private fun getJsonData(key: String): Any? {
        // Returns null for an empty key, no stored event, blank JSON, text not starting with { or
        // [, a missing key or any parse error, so callers treat null as absent.
        if (key.isEmpty()) return null
        val eventData = this.eventData ?: return null
        val jsonData = eventData.jsonData
        if (jsonData.isNullOrEmpty() || jsonData.trim().isEmpty()) {
            Timber.w("JSON data is null or empty, cannot parse key: $key")
            return null
        }
        return try {
            // Text starting with [ passes this check, but JSONObject rejects array text with a
            // JSONException, which the catch below turns into null.
            if (!jsonData.trim().startsWith("{") && !jsonData.trim().startsWith("[")) {
                Timber.w("Invalid JSON format, data doesn't start with { or [: $jsonData")
                return null
            }
            val json = JSONObject(jsonData)
            if (json.has(key)) {
                // get returns the value with its JSON type, such as Boolean, Integer, String or
                // JSONObject, so callers cast it; {"key_dashboard":true} yields Boolean true.
                json.get(key)
            } else {
                Timber.d("Key '$key' not found in JSON data")
                null
            }
        } catch (e: JSONException) {
            Timber.e(e, "JSONException while parsing data: $jsonData")
            null
        } catch (e: Exception) {
            Timber.e(e, "Unexpected error while parsing JSON for key '$key': $jsonData")
            null
        }
    }

    private fun updateCommonState(deviceManager: DeviceManager) {
        // The key must hold a JSON boolean; a missing key, blank payload or no event data gives
        // null, which becomes false.
        showSnackBarState = (getJsonData("key_dashboard") as Boolean?) ?: false
        // Every note the manager emits after that first skip becomes a snackbar with the default
        // Info icon and indefinite duration.
        deviceManager.commonState.onEach { state ->
            // the first note is skipped when the dashboard was opened with key_dashboard set
            if (showSnackBarState) {
                showSnackBarState = false
                return@onEach
            }

            showSnackBar(state.note)
        }.launchIn(viewModelScope)
    }

    /**
     * Stops before touching the image when no device is selected; the AI flag comes from the cloud
     * record for the selected device's key.
     */
    private suspend fun updateDeviceInfo(deviceManager: DeviceManager) {
        val razerDevice =
            commonCacheParams.knownDevicesDiskCache.get().currentSelectedDevice ?: return
        val deviceInfo = commonCacheParams.cloudDeviceDiskCache.get()
            .getDevice(razerDevice.deviceKey)

        _uiState.update { state ->
            state.copy(
                isAIDeviceManager = deviceInfo.supportAIAssistant
            )
        }

        // Only ExtraConfigProvider managers give a hero image; for the rest the product image
        // keeps its defaults.
        if (deviceManager !is ExtraConfigProvider)
            return

        // Configuration is initialised before collecting so the extra config flow has something to
        // emit.
        deviceManager.initConfiguration()
        deviceManager.extraConfigState.onEach { config ->
            when (val heroImage = config.heroImage) {
                is ProductImage.Single -> {
                    // A single image fills the first three fields of the product image
                    // positionally with the image URL, the placeholder drawable and the product
                    // label.
                    _uiState.update { state ->
                        state.copy(
                            productImage = state.productImage.copy(
                                getProductImageUrl(heroImage),
                                R.drawable.ic_product_ph,
                                commonUtilsParams.textUtils.get().getString(
                                    R.string.product
                                )
                            ),
                            heroMotionSceneLayout = config.heroImageMotionScene,
                            animateComponent = appUiState.animateDashboardComponent
                        )
                    }
                }

                is ProductImage.TWS -> {
                    // A two-bud image starts with both sides enabled; the earbud connection
                    // collector in updateConnectionState later sets pairEnabled from the real
                    // connection state.
                    Timber.d("[updateDeviceInfo] Image desc: $productName")
                    _uiState.update { state ->
                        state.copy(
                            productImage = state.productImage.copy(
                                pairImageUrls = getPairProductImageUrls(heroImage),
                                pairImagePlaceholderResIds = Pair(
                                    R.drawable.ic_product_ph_left,
                                    R.drawable.ic_product_ph_right,
                                ),
                                pairImageContentDescription = Pair(
                                    commonUtilsParams.textUtils.get().getString(
                                        R.string.product_left_image
                                    ),
                                    commonUtilsParams.textUtils.get().getString(
                                        R.string.product_right_image
                                    )
                                ),
                                pairEnabled = Pair(
                                    first = true, second = true
                                ),
                            ),
                            heroMotionSceneLayout = config.heroImageMotionScene,
                            animateComponent = appUiState.animateDashboardComponent
                        )
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Local name wins over the cloud name, and the edition is shown only without a local name:
     * localDeviceName "My Buds" gives title "My Buds" and an empty subtitle, while null or ""
     * gives the cloud name and edition.
     */
    private fun updateDeviceName() {
        viewModelScope.launch {
            val razerDevice =
                commonCacheParams.knownDevicesDiskCache.get().currentSelectedDevice ?: return@launch
            val cloudDevice = commonCacheParams.cloudDeviceDiskCache.get()
                .getDevice(razerDevice.deviceKey)

            val (deviceName, deviceEdition) = cloudDevice.getNameAndEdition(commonUtilsParams.localeUtils.get())
            // A null local name is first turned into "", so null and "" both fall back to the
            // cloud name.
            val localDeviceName = (razerDevice.localDeviceName ?: "").ifEmpty {
                deviceName
            }
            val localDeviceEdition = if (razerDevice.localDeviceName.isNullOrEmpty()) {
                deviceEdition
            } else {
                ""
            }
            productName = localDeviceName
            Timber.d("[updateDeviceName] Image desc: $productName")
            _uiState.update { state ->
                state.copy(
                    headerTitle = productName,
                    headerSubTitle = localDeviceEdition.orEmpty(),
                    productImage = state.productImage.copy(
                        imageContentDescription = commonUtilsParams.textUtils.get().getString(R.string.product),
                        pairImageContentDescription = Pair(
                            commonUtilsParams.textUtils.get().getString(
                                R.string.product_left_image
                            ),
                            commonUtilsParams.textUtils.get().getString(
                                R.string.product_right_image
                            ),
                        ),
                    )
                )
            }

        }
    }

    /**
     * A CFU URL is shown once and then dismissed on the manager, so the next resume does not show
     * it again. DFU managers instead get a collector of their firmware update state. The
     * collector is replaced on each resume.
     */
    private fun updateDfuState() {
        viewModelScope.launch {
            val dManager =
                commonParams.deviceManagerFactory.get()
                    .provideCurrentDeviceManager()

            // The CFU branch is checked first, so a manager that is both CFUProvider and
            // DfuProvider takes only the CFU path.
            if (dManager is CFUProvider) {
                // Timber.tag applies to the next log call only, which is the URL line below.
                Timber.tag("CFUUpdateManager")
                Timber.d(dManager.cfuUpdateURL)
                // isEmpty treats null and "" alike, so both clear the snackbar instead of offering
                // a share.
                if (!android.text.TextUtils.isEmpty(dManager.cfuUpdateURL)) {
                    showCfuSnackBar(true, dManager.cfuUpdateURL)
                    // Dismissed right after the snackbar is posted, which is why the next resume
                    // finds no URL to show.
                    dManager.dismissCFUUpdate()
                } else {
                    showCfuSnackBar(false)
                }
            } else if (dManager is DfuProvider) {
                val dfuProvider: DfuProvider = dManager
                dfuStateJob?.cancel()
                // Null states are skipped; each non-null state goes to the two-argument
                // updateDfuState overload.
                dfuStateJob = dfuProvider.firmwareUpdateState.onEach { state ->
                    state?.let { updateDfuState(dManager, it) }
                }.launchIn(viewModelScope)
            }
        }
    }

    /**
     * The first positional field, which showSnackBar fills with a SnackbarTimeEvent, is set to
     * null and the message to "".
     */
    private fun clearSnackBarState() {
        _uiState.update { state ->
            state.copy(
                snackBar = state.snackBar.copy(
                    null,
                    visuals = state.snackBar.visuals.copy(message = "")
                )
            )
        }
    }

    /**
     * Read, clamp, add one and store: a stored 3 becomes 4, and a negative stored value is treated
     * as 0 and becomes 1.
     */
    private fun useFeature() {
        var featureUseCount =
            commonUtilsParams.sharedPreferencesUtils.get().getIntValue("featureUseCount")
        if (featureUseCount < 0) featureUseCount = 0
        featureUseCount++
        commonUtilsParams.sharedPreferencesUtils.get().add("featureUseCount", featureUseCount)
    }

    /**
     * Asks for a review only when not yet rated, both the feature use and launch counts are at
     * least 2, no recent ask exists and the device is connected; 2, 2, not asked and connected
     * calls onRequestReviewFlow, but a use count of 1 returns early.
     */
    private fun checkIfCanAskForRating() {
        try {
            var featureUseCount =
                commonUtilsParams.sharedPreferencesUtils.get().getIntValue("featureUseCount")
            if (featureUseCount < 0) featureUseCount = 0
            var launchCount =
                commonUtilsParams.sharedPreferencesUtils.get().getIntValue("launchCount")
            if (launchCount < 0) launchCount = 0

            if (commonUtilsParams.sharedPreferencesUtils.get().getBooleanValue("hasRated")) {
                return
            }
            // Negative counts have already been clamped to 0, so they fail the <= 1 test like
            // fresh installs.
            if ((featureUseCount <= 1 || launchCount <= 1) || (neverBeenAskedRecently() == false)) {
                return
            }

            val dManager =
                commonParams.deviceManagerFactory.get()
                    .provideCurrentDeviceManager()

            // A missing or disconnected manager ends the check quietly, and the next resume tries
            // again.
            if (dManager == null || !dManager.isConnected) return
            reviewFlowTrigger?.onRequestReviewFlow()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * True only if beenAsked is false and more than 24 hours passed since lastAsked; a negative
     * value is clamped to 0, which makes the time test pass for any current clock.
     */
    private fun neverBeenAskedRecently(): Boolean {
        val hasAsked =
            commonUtilsParams.sharedPreferencesUtils.get().getBooleanValue("beenAsked")
        var lastAsked = commonUtilsParams.sharedPreferencesUtils.get().getLongValue("lastAsked")
        if (lastAsked < 0) lastAsked = 0
        // 86400000 ms is 24 hours; lastAsked is stored by MainActivity as a Long since the epoch.
        return !hasAsked && System.currentTimeMillis() - lastAsked > 86400000L
    }

    /**
     * Only earbud managers are watched; for them each connection change updates which buds look
     * enabled in the product image.
     */
    private fun updateConnectionState(deviceManager: DeviceManager) {
    viewModelScope.launch {
        if (deviceManager is EarbudConnectionProvider) {
            deviceManager.earbudConnectionState.onEach { state ->
                if (_uiState.value.showBottomSheet) {
                    _uiState.update { it.copy(isRoleChangedReplying = state.state == StateOption.Connected) }
                }
                // Maps the connection state to pairEnabled through toProductImageItem, so
                // LeftConnected shows only the left bud as enabled.
                _uiState.update { currentState ->
                    currentState.copy(productImage = _uiState.value.productImage.toProductImageItem(state.state))
                }
            }.launchIn(viewModelScope)
        }
    }
    }

    /**
     * Called on each AnimationStateEnd; the collector mirrors shouldShowFitTestDialog into
     * _showFitTestDialog and logs a navigation event whenever it turns true.
     */
    private fun checkIfNeedToShowFitTest() {
        val dManager =
            commonParams.deviceManagerFactory.get()
                .provideCurrentDeviceManager()

        if (dManager is FitTestProvider) {
            dManager.shouldShowFitTestDialog.onEach {
                _showFitTestDialog.value = it

                if (it) {
                    commonParams.analyticsHelper.get().logAnalyticsEvent(
                        "Navigation",
                        "Navigation",
                        eventLabel = "EarbudFitTestDialog",
                    )
                }


            }.launchIn(viewModelScope)
        }
    }

    /**
     * A short firmware snackbar whose action is ShowDeviceInfo, so tapping it runs processAction
     * and opens the info screen.
     */
    private fun showDfuSnackBar() {
        showSnackBar(
            message = commonUtilsParams.textUtils.get()
                .getString(R.string.a_firmware_update_for_your_device_is_aviable),
            actionIconResId = R.drawable.ic_install,
            actionIconContentDescription = commonUtilsParams.textUtils.get()
                .getString(R.string.update_firmware),
            duration = SnackbarDuration.Short,
            actionPerformed = DashboardUiAction.ShowDeviceInfo,
        )
    }

    /**
     * Records hasDfu and picks the snackbar: with an update and earbuds, both buds Connected shows
     * the install prompt and any other state asks to connect both; other managers get the install
     * prompt directly; without an update the single-earbud handling takes over.
     */
    internal fun showDfuSnackBar(state: Boolean) {
        _uiState.update { uiState ->
            uiState.copy(
                hasDfu = state
            )
        }

        if (state) {
            val deviceManager =
                commonParams.deviceManagerFactory.get()
                    .provideCurrentDeviceManager()

            if (deviceManager is EarbudConnectionProvider) {
                // Cancels any earlier collector, including one started by
                // showEarbudUnlinkedStateSnackBar, before starting a new one.
                dfuSnackBarJob?.cancel()
                dfuSnackBarJob = deviceManager.earbudConnectionState.onEach {
                    if (it.state == StateOption.Connected) {
                        showDfuSnackBar()
                    } else {
                        showSnackBar(
                            message = commonUtilsParams.textUtils.get()
                                .getString(R.string.firmware_update_available_connect_both_buds),
                            actionIconResId = R.drawable.ic_install,
                            actionIconContentDescription = commonUtilsParams.textUtils.get()
                                .getString(R.string.cancel),
                            actionPerformed = DashboardUiAction.ShowDeviceInfo,
                        )
                    }

                }.launchIn(viewModelScope)
            } else {
                showDfuSnackBar()

            }
        } else {
            showEarbudUnlinkedStateSnackBar(
                message = commonUtilsParams.textUtils.get()
                    .getString(R.string.limited_functionality_single_earbud_use)
            )

        }
    }

    /**
     * While state is true, earbud managers show the limited functionality snackbar whenever only
     * one bud is connected and clear it for any other state; state false clears the snackbar at
     * once.
     */
    private fun showEarbudUnlinkedStateSnackBar(state: Boolean = true, message: String = "") {

        if (state) {
            val dManager =
                commonParams.deviceManagerFactory.get()
                    .provideCurrentDeviceManager()

            if (dManager is EarbudConnectionProvider) {
                dfuSnackBarJob?.cancel()
                dfuSnackBarJob = dManager.earbudConnectionState.onEach {
                    when (it.state) {
                        StateOption.LeftConnected,
                        StateOption.RightConnected -> {
                            showSnackBar(
                                message = commonUtilsParams.textUtils.get()
                                    .getString(R.string.limited_functionality_single_earbud_use)
                            )
                        }

                        else -> clearSnackBarState()
                    }
                }.launchIn(viewModelScope)
            }
        } else {
            clearSnackBarState()
        }
    }

    /**
     * The share action carries the URL, so tapping it comes back through processAction as
     * ShareCFUURL and reaches showShareURL.
     */
    private fun showCfuSnackBar(show: Boolean = true, cfuUrl: String = "") {
        if (show) {
            showSnackBar(
                message = commonUtilsParams.textUtils.get()
                    .getString(R.string.cfu_update_available),
                actionIconResId = R.drawable.ic_share,
                duration = SnackbarDuration.Short,
                actionPerformed = DashboardUiAction.ShareCFUURL(cfuUrl)
            )
        } else {
            clearSnackBarState()
        }
    }


    /**
     * Each call creates a new time event. The UI can then tell a repeated identical message
     * apart from one it has already shown. The default Indefinite duration keeps it visible until
     * dismissed.
     */
    private fun showSnackBar(
        message: String,
        actionIconVector: ImageVector? = Icons.Outlined.Info,
        actionIconResId: Int = -1,
        actionIconContentDescription: String = "",
        duration: SnackbarDuration = SnackbarDuration.Indefinite,
        actionPerformed: Any? = null,
    ) {

        // Defaults give an Info vector icon, -1 as the resource id and no action, so most callers
        // only pass what differs.
        _uiState.update { state ->
            state.copy(
                snackBar = state.snackBar.copy(
                    SnackbarTimeEvent(System.currentTimeMillis()),
                    visuals = CustomSnackBarVisuals(
                        message = message,
                        actionIconVector = actionIconVector,
                        actionIconResId = actionIconResId,
                        actionIconContentDescription = actionIconContentDescription,
                        duration = duration,
                        actionPerformed = actionPerformed,
                    )
                )
            )
        }

    }

    /**
     * Sets both the top-level flag and the bottom sheet fields, filled positionally with
     * featureIndex, show and userAction; featureIndex defaults to -1 when no feature is involved.
     */
    private fun showBottomSheet(show: Boolean, userAction: Boolean, featureIndex: Int = -1) {
        _uiState.update { state ->
            state.copy(
                showBottomSheet = show,
                bottomSheet = state.bottomSheet.copy(featureIndex, show, userAction)
            )
        }
    }

    /**
     * Only CFU managers act: the URL goes into uiState for the UI to share, the update is
     * dismissed on the manager and a Success analytics event is logged.
     */
    private fun showShareURL(cfuURL: String) {
        val dManager =
            commonParams.deviceManagerFactory.get()
                .provideCurrentDeviceManager()

        if (dManager is CFUProvider) {
            viewModelScope.launch {
                _uiState.update { state ->
                    state.copy(
                        cfuUrl = cfuURL,
                    )
                }
            }
            dManager.dismissCFUUpdate()
            commonParams.analyticsHelper.get()
                .logAnalyticsEvent("Common", "CfuFirmwareUpdate", eventLabel = "Success")
        }
    }

    /**
     * Part of a two-step flow: the button built in getFeatureItem sends TakeOverSynapse with
     * confirmed false, which only shows the dialog with productName, and the dialog's confirmation
     * comes back with confirmed true, which sends the takeover to the device.
     */
    private fun showTakeOverSynapseDialog(
        deviceManager: DeviceManager,
        action: DashboardUiAction.FeatureWidget,
    ) {
        if (deviceManager is DashboardProvider) {
            if (action.action is DashboardUiAction.TakeOverSynapse) {
                _uiState.update { state ->
                    state.copy(
                        synapseAction = DashboardUiAction.TakeOverSynapse(
                            confirm = action.action.confirm,
                            confirmed = action.action.confirmed,
                            productName = productName
                        )
                    )
                }

                if (action.action.confirmed) {
                    deviceManager.sendAction(
                        FeatureAction.TakeOverSynapse
                    )
                }
            } else {
                Timber.d("Else block = ${action.action}")
            }
        }
    }

    /**
     * Each list emission rebuilds both lists from the same items; featureIds also holds ids that
     * getFeatureItems drops, so the two lists can differ in length.
     */
    private fun updateFeatureList(deviceManager: DeviceManager) {
        deviceManager.dashboardListItemState.onEach { state ->
            _uiState.update { uiState ->
                val detachedListItems = getFeatureIds(state.listItems)

                uiState.copy(
                    featureItems = getFeatureItems(state.listItems),
                    featureIds = detachedListItems,
                    featureListScrollPosition = appUiState.featureListScrollPosition
                )
            }
        }.launchIn(viewModelScope)
    }

    // ordinal IDs of the features in the list
    private fun getFeatureIds(list: List<FeatureItem>): List<Int> {
        return list.map { it.id.ordinal }
    }

    /**
     * Each supported FeatureIds value is paired with the action its list row sends; ids without a
     * branch are logged and left out of featureItems.
     */
    private fun getFeatureItems(list: List<FeatureItem>): List<DashboardFeatureListItem> {
        return list.mapNotNull { fi ->
            when (fi.id) {
                FeatureIds.FEATURE_ANC -> getFeatureItem(fi, DashboardUiAction.FeatureAnc())
                FeatureIds.FEATURE_AI_MIC -> getFeatureItem(fi, DashboardUiAction.FeatureAiMic())
                FeatureIds.FEATURE_EQ -> getFeatureItem(fi, DashboardUiAction.FeatureEqualizer)
                FeatureIds.FEATURE_LIGHTING -> getFeatureItem(fi, DashboardUiAction.FeatureLighting)
                FeatureIds.FEATURE_INPUT_SOURCE -> getFeatureItem(
                    fi,
                    DashboardUiAction.FeatureInputSource
                )

                FeatureIds.FEATURE_OUTPUT_SOURCE -> getFeatureItem(
                    fi,
                    DashboardUiAction.FeatureOutputSource
                )

                FeatureIds.FEATURE_AUDIO_MODE -> getFeatureItem(
                    fi,
                    DashboardUiAction.FeatureAudioMode
                )

                FeatureIds.FEATURE_AUDIO_REACTIVE -> getFeatureItem(
                    fi,
                    DashboardUiAction.FeatureAudioReactive
                )

                FeatureIds.FEATURE_SOUND_NORMALIZATION -> getFeatureItem(
                    fi,
                    DashboardUiAction.FeatureSoundNormalization
                )

                FeatureIds.FEATURE_CHROMA -> getFeatureItem(fi, DashboardUiAction.FeatureChroma)
                FeatureIds.FEATURE_DND -> getFeatureItem(fi, DashboardUiAction.FeatureDnd)
                FeatureIds.FEATURE_GAMING_MODE -> getFeatureItem(
                    fi,
                    DashboardUiAction.FeatureGamingMode
                )
                FeatureIds.FEATURE_QUICK_CONNECT -> getFeatureItem(
                    fi,
                    DashboardUiAction.FeatureQuickConnect
                )
                FeatureIds.FEATURE_QUICK_SETTING -> getFeatureItem(
                    fi,
                    DashboardUiAction.FeatureQuickSetting
                )
                FeatureIds.FEATURE_REMAP -> getFeatureItem(fi, DashboardUiAction.FeatureRemap)
                FeatureIds.FEATURE_LOW_POWER_MODE -> getFeatureItem(
                    fi,
                    DashboardUiAction.FeatureLowPowerMode
                )
                FeatureIds.FEATURE_MIC_EQUALIZER -> getFeatureItem(
                    fi,
                    DashboardUiAction.FeatureMicEqualizer
                )
                FeatureIds.FEATURE_MIC_SIDETONE -> getFeatureItem(
                    fi,
                    DashboardUiAction.FeatureMicSidetone
                )
                FeatureIds.FEATURE_MIC_NC -> getFeatureItem(fi, DashboardUiAction.FeatureMicNc)
                FeatureIds.FEATURE_HS_AUDIO -> getFeatureItem(fi, DashboardUiAction.FeatureHsAudio)
                FeatureIds.FEATURE_HS_MODE -> getFeatureItem(fi, DashboardUiAction.FeatureHsMode)
                FeatureIds.FEATURE_ROLLER_ROLE -> getFeatureItem(
                    fi,
                    DashboardUiAction.FeatureRollerRole
                )

                FeatureIds.FEATURE_AUTO_PLAY_PAUSE -> getFeatureItem(
                    fi,
                    DashboardUiAction.FeatureAutoPlayPause
                )

                else -> {
                    Timber.d("Else block => $fi")
                    null
                }
            }
        }
    }

    /**
     * Builds one list row: blocked widgets become buttons and widgets become switches, each with
     * an action list kept at the same index, and an icon URL is preferred over a resource id.
     */
    private fun getFeatureItem(
        featureItem: FeatureItem,
        actionId: DashboardUiAction
    ): DashboardFeatureListItem {

        // button mappings stored in widgetButtons and their parallel actions stored in widgetButtonActions
        val widgetButtons = ArrayList<ItemWidget>()
        val widgetButtonActions = ArrayList<DashboardUiAction>()
        // Only Button variants are kept from the blocked widgets; any other variant is logged and
        // gets neither a widget nor an action, so the index pairing stays aligned.
        featureItem.blockedWidgets.forEach { variant ->
            when (variant) {
                is FeatureItemWidget.Button -> {
                    // EQ and Chroma buttons take over Synapse; all other buttons keep the feature's action
                    val keepsFeatureAction = variant.id != FeatureIds.FEATURE_EQ.ordinal &&
                            variant.id != FeatureIds.FEATURE_CHROMA.ordinal

                    // keepsFeatureAction true keeps the feature's own action. false, for EQ or Chroma button ids,
                    // replaces it with an unconfirmed TakeOverSynapse request, which opens the
                    // confirm dialog.
                    val buttonAction = keepsFeatureAction.takeIf { it }?.run {
                        actionId
                    } ?: run {
                        DashboardUiAction.TakeOverSynapse(confirm = true, confirmed = false)
                    }

                    // The button text is used as its key too, so two buttons with the same text
                    // share a key.
                    widgetButtons.add(
                        ItemWidget.Button(
                            text = variant.text,
                            key = variant.text,
                        )
                    )
                    widgetButtonActions.add(buttonAction)
                }

                else -> Timber.d("Else block => $variant")
            }
        }

        // switch mappings stored in widgetSwitches and their parallel actions stored in widgetSwitchActions
        val widgetSwitches = ArrayList<ItemWidget>()
        val widgetSwitchActions = ArrayList<DashboardUiAction>()
        featureItem.widgets.forEach { variant ->
            when (variant) {
                is FeatureItemWidget.Switch -> {
                    // The switch description is the feature title, a space and the on or off
                    // string, chosen from stateOn.
                    val item = (if (variant.stateOn) commonUtilsParams.textUtils.get()
                        .getString(R.string.switch_on)
                    else commonUtilsParams.textUtils.get()
                        .getString(R.string.switch_off)).let { "${featureItem.title} $it" }
                    widgetSwitches.add(
                        ItemWidget.Switch(
                            contentDescription = item,
                            checked = variant.stateOn,
                            enabled = variant.enabled,
                            containerPadding = PaddingValues(
                                start = 8.dp,
                                end = 12.dp
                            )
                        )
                    )
                    // Every switch gets the feature's own action; the toggled value comes from the
                    // switch's checked state when processAction handles FeatureWidget.
                    widgetSwitchActions.add(actionId)
                }

                else -> Timber.d("Else block => $variant")
            }
        }

        // add the image for the feature to the widgetImages list
        val widgetImages = ArrayList<ItemWidget>()

        val iconUrl = featureItem.iconUrl

        // A non-empty URL wins; with no URL and iconResId -1 the row has no leading image at all.
        if (iconUrl.isNotEmpty()) {
            widgetImages.add(
                ItemWidget.Image(
                    contentDescription = featureItem.title,
                    imageUrl = iconUrl,
                    )
            )
        } else if (featureItem.iconResId != -1) {
            widgetImages.add(
                ItemWidget.Image(
                    contentDescription = featureItem.title,
                    imageResId = featureItem.iconResId,
                    )
            )
        }

        // The row id is the FeatureIds ordinal, the same value used in featureIds and by
        // highlightFeaturesFromCommands.
        return DashboardFeatureListItem(
            id = featureItem.id.ordinal,
            headline = ItemText(text = featureItem.title),
            supportText = ItemText(text = featureItem.description),
            leadingWidgets = widgetImages,
            trailingWidgets = widgetSwitches,
            selectable = ItemSelectable(
                enabled = featureItem.enabled,
                clickable = featureItem.clickable
            ),
            ignored = featureItem.ignored,
            onFlyAction = featureItem.onFlyAction,
            endedFlyAction = featureItem.endedFlyAction,
            action = actionId,

            enabledNote = featureItem.enabledNote,
            disabledNote = featureItem.disabledNote,
            ignoredNote = featureItem.ignoredNote,

            trailingWidgetActions = widgetSwitchActions,
            trailingBlockedWidgets = widgetButtons,
            trailingBlockedWidgetActions = widgetButtonActions
        )
    }


    /**
     * Copies the cached flag into uiState; called on ON_STOP.
     */
    private fun setComponentAnimation() {
        _uiState.update { state ->
            state.copy(
                animateComponent = appUiState.animateDashboardComponent
            )
        }
    }

    /**
     * Changes the shared appUiState in place and stores it, so later reads from uiState or a new
     * ON_CREATE see the animation as off.
     */
    private fun disableAnimation() {
        viewModelScope.launch {
            appUiState.animateDashboardComponent = false
            commonCacheParams.appUIStateMemCache.get().setCache(appUiState)
        }
    }

    /**
     * Stored in the cache and in appUiState; updateFeatureList reads it back on the next list
     * emission.
     */
    fun updateFeatureScrollPosition(position: Int) {
        viewModelScope.launch {
            appUiState.featureListScrollPosition = position
            commonCacheParams.appUIStateMemCache.get().setCache(appUiState)
        }
    }

    /**
     * Maps the earbud connection state to which buds look enabled: Connected and Disconnected both
     * show two, a single side shows only that side, and Unsupported, the default, shows none.
     */
    internal fun DashboardFeatureUiProductImageItem.toProductImageItem(
        tpsState: StateOption = StateOption.Unsupported
    ): DashboardFeatureUiProductImageItem {
        // which buds are shown as enabled for the given connection state
        val budsEnabled = when (tpsState) {
            StateOption.Connected -> Pair(true, true)
            StateOption.LeftConnected -> Pair(true, false)
            StateOption.RightConnected -> Pair(false, true)
            StateOption.Disconnected -> Pair(true, true)
            StateOption.Unsupported -> Pair(false, false)
        }

        return this.copy(
            pairEnabled = budsEnabled
        )
    }

    /**
     * Handles one firmware update state: NotAvailable hands over to the single-earbud handling,
     * Available, TransferCompleted and DownloadCompleted show the update prompt, Transferring
     * sends DownloadFirmware to DashboardProvider managers, and anything else is logged.
     */
    private fun updateDfuState(deviceManager: DeviceManager, firmwareUpdateState: FirmwareUpdateState) {
            when (firmwareUpdateState) {
                FirmwareUpdateState.NotAvailable -> { showDfuSnackBar(false) }
                is FirmwareUpdateState.Transferring ->
                    {
                        if (deviceManager is DashboardProvider) {
                            deviceManager.sendAction(FeatureAction.DownloadFirmware)
                        }
                    }

                FirmwareUpdateState.TransferCompleted -> { showDfuSnackBar(true) }
                FirmwareUpdateState.Available -> { showDfuSnackBar(true) }

                FirmwareUpdateState.DownloadCompleted -> { showDfuSnackBar(true) }

                else -> { Timber.d("Else block => $firmwareUpdateState") }
            }
        }
}
