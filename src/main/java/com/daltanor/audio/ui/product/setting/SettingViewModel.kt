/*
 * Drives the settings screen by keeping one SettingUiState flow that the UI reads, fed by
 * lifecycle events through processLifecycleEvent and user actions through processAction. On
 * ON_CREATE it first shows only the general group, then finds a device manager and rebuilds the
 * list each time that manager's settingsListItemState emits. It uses the selected device when it
 * is connected, or the cached device found by the hash in jsonData when it is not, and layers
 * firmware-update and auto-standby state on top from further flows. Toggles and standby choices go
 * to the current device manager, and other actions navigate or flip dialog flags. jsonData must be
 * stored before the reconnect and hash lookups read it, and ON_RESUME patches the rename row using
 * the name fields that list building fills.
 */
package com.daltanor.audio.ui.product.setting

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.common.primer.PermissionPrimerViewModel
import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams
import com.daltanor.audio.ui.components.CustomSnackBarVisuals
import com.daltanor.audio.ui.components.list.ItemDefaults
import com.daltanor.audio.ui.components.list.ItemPriorityRole
import com.daltanor.audio.ui.components.list.ItemSelectable
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.common.R
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.FeatureItemWidget
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.domain.model.Screen
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.PairingHelper
import com.daltanor.device.action.AutoStandbyUIAction
import com.daltanor.device.action.SettingFeatureAction
import com.daltanor.device.manager.AutoStandbyProvider
import com.daltanor.device.manager.DeviceManager
import com.daltanor.device.manager.DfuProvider
import com.daltanor.device.manager.SettingProvider
import com.daltanor.device.manager.chroma.ChromaProvider
import com.daltanor.device.manager.connection.EarbudConnectionProvider
import com.daltanor.device.manager.impl.layla.LaylaDeviceManager
import com.daltanor.device.manager.tutorial.TutorialProvider
import com.daltanor.device.manager.tutorial.V2AmeliaTutorialProvider
import com.daltanor.device.state.FirmwareUpdateState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import dagger.Lazy
import androidx.lifecycle.Lifecycle.Event
import timber.log.Timber
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.LinkOff
import com.daltanor.audio.ui.components.SnackbarTimeEvent

/**
 * commonParams and navigatorRepository are not kept as fields here, so the methods below reach
 * them through the superclass's properties, while the other constructor arguments are held
 * privately.
 */
class SettingViewModel(
    commonRepositoryParams: CommonRepositoryParams,
    private val pairingHelper: Lazy<PairingHelper>,
    commonParams: CommonParams,
    private val commonCacheParams: CommonCacheParams,
    private val commonUtilsParams: CommonUtilsParams,
    navigatorRepository: Lazy<NavigatorRepository>
) : PermissionPrimerViewModel(
    commonParams, commonUtilsParams, commonRepositoryParams, navigatorRepository
) {

    /**
     * All writes go through update with a copy of the current state, so each change replaces the
     * whole immutable SettingUiState instead of changing it in place.
     */
    private val _uiState = MutableStateFlow(SettingUiState())
    val uiState: StateFlow<SettingUiState> = _uiState.asStateFlow()

    /**
     * Holds the JSON text of every cached device once getKnownDevices finishes, and is an empty
     * string before that or when the cache returns null.
     */
    private var knownDevices: String = ""
    /**
     * Uppercased cloud name of the device, with the edition on a second line when there is one;
     * updateSettingCommon sets it and updateDeviceName uses it as the fallback name.
     */
    private var deviceName: String = ""
    /**
     * Rewritten each time the device rows are built: the local name if set, otherwise the header
     * text, always uppercased; updateDeviceName compares against it before patching the rename
     * row.
     */
    private var deviceNewName: String = ""
    /**
     * Replaced on every processLifecycleEvent call, and the default argument is empty, so an event
     * passed without data clears it and getJsonData then returns null.
     */
    private var jsonData: String = ""

    /**
     * The permission callback is registered before the connection observer starts, and both run
     * once per ViewModel instance.
     */
    init {
        onPermissionDisabled {
            navigatorRepository.get().navigateTo(Screen.MainScreen(false))
        }

        // If no current device manager exists at construction time, nothing is observed here, and
        // later connections do not start the observer.
        updateConnectionState()
    }

    // #region UI Actions
    private fun actionWidgetSwitch(action: SettingUiAction, stateOn: Boolean) {
        if (action is SettingUiAction.GestureState && !stateOn) {
            _uiState.update { it.copy(showGestureDisabledDialog = true) }
        }
    }

    private fun backPreviousScreen() {
        navigatorRepository.get().backToPrevious()
    }

    /**
     * Resets the time event and message so that the same snackbar is not shown again.
     */
    private fun clearSnackBarState() {
        // Keeps the rest of the snackbar state and its visuals, blanking only the message and the
        // time event that showSnackBar stamps.
        _uiState.update {
            it.copy(
                snackBar = it.snackBar.copy(
                    timeEvent = null,
                    visuals = it.snackBar.visuals.copy(
                        message = ""
                    )
                )
            )
        }
    }

    /**
     * Runs on the shared default scope from commonParams rather than viewModelScope, and silently
     * does nothing when jsonData has no device hash.
     */
    private fun deviceReconnect() {
        commonParams.coroutineScopes.get().default.launch {
            // Null when jsonData is empty, cannot be parsed or lacks the key, and in each of those
            // cases no navigation happens.
            val data = getJsonData("key_device_hash") ?: return@launch

            // For a stored hash of 12345 the result is
            // {"key_device_hash":12345,"key_scan_required":true}, which is passed as the argument
            // string to the pair screen.
            val params = JSONObject()
                .put("key_device_hash", data as Int)
                .put("key_scan_required", true)
                .toString()

            // Navigate to device
            navigatorRepository.get().navigateTo(
                Screen.PairScreen(params, false)
            )
        }
    }

    /**
     * Called three ways: (true, false) opens the dialog and logs it, (false, false) closes it, and
     * (false, true) closes it and removes the selected device.
     */
    private fun forgetDevice(willConfirm: Boolean = false, isConfirmed: Boolean = false) {
        if (willConfirm) {
            commonParams.analyticsHelper.get().logAnalyticsEvent(
                "Navigation",
                "Navigation",
                eventLabel = "ForgetDeviceDialog"
            )
        }
        // The dialog flag always follows willConfirm, so a confirmed call also hides the dialog
        // before the removal runs.
        _uiState.update { it.copy(showForgetDeviceDialog = willConfirm) }

        // Removal runs in viewModelScope, so navigation and the success event only happen after
        // the cache and manager cleanup completes.
        if (isConfirmed) {
            viewModelScope.launch {
                // If no device is selected the cleanup is skipped, but the screen still navigates
                // and still logs the removal as a success.
                val device =
                    commonCacheParams.knownDevicesDiskCache.get().currentSelectedDevice
                if (device != null) {
                    // Cache removal and Bluetooth unpairing run on the IO dispatcher, and
                    // unpairing only happens when the device has a classic MAC address.
                    withContext(Dispatchers.IO) {
                        commonCacheParams.knownDevicesDiskCache.get().removeDevice(device)
                        device.classicMacAddress?.let { pairingHelper.get().unPairDevice(it) }
                    }

                    // The manager is looked up for this specific device rather than the current
                    // one, and it may be null, which is why disconnect uses a safe call.
                    val deviceManager = commonParams.deviceManagerFactory.get().provideDeviceManager(device)
                    // Chroma config is keyed by the primary device address for a TWS device and by
                    // the BLE device address for a single device.
                    if (deviceManager is ChromaProvider) {
                        when (device) {
                            is RazerDevice.TWSDevice ->
                                deviceManager.removeChromaConfig(device.primaryDevice.address)

                            is RazerDevice.SingleDevice ->
                                deviceManager.removeChromaConfig(device.bleDevice.address)
                        }
                    }

                    if (deviceManager is LaylaDeviceManager) {
                        deviceManager.unpairDevice()
                    }

                    // Disconnect comes after the chroma and unpair steps, so those steps still
                    // have the manager while it is connected.
                    deviceManager?.disconnect()
                }

                // The cache is read again after the removal, so the check sees the list without
                // the device just removed.
                val knownDevices =
                    commonCacheParams.knownDevicesDiskCache.get().getCache()
                // Only a non-null empty cache leads to the add-device screen; a null cache or any
                // remaining device leads to the known-devices list.
                if (knownDevices != null && knownDevices.isEmpty()) {
                    navigatorRepository.get().navigateTo(
                        Screen.AddDeviceScreen("", false)
                    )
                } else {
                    navigatorRepository.get().navigateTo(
                        Screen.KnownDevicesScreen("", false)
                    )
                }

                commonParams.analyticsHelper.get().logAnalyticsEvent(
                    "Common",
                    "RemoveDevice",
                    eventLabel = "Success"
                )
            }
        }
    }

    /**
     * Parses jsonData again on each call and returns the raw value, which callers cast as needed,
     * for example to Int for the device hash.
     */
    private fun getJsonData(key: String): Any? {
        if (key.isEmpty()) return null
        if (jsonData.isEmpty()) return null
        return try {
            // JSONObject's get throws when the key is missing, so a missing key reaches the catch
            // and returns null just like malformed JSON does.
            JSONObject(jsonData)[key]
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Fills knownDevices from the disk cache in viewModelScope and logs how long the read took.
     */
    private fun getKnownDevices() {
        viewModelScope.launch {
            val startTime = System.currentTimeMillis()

            knownDevices =
                commonCacheParams.knownDevicesDiskCache.get().getAllJsonDevices().orEmpty()

            val timeTaken = System.currentTimeMillis() - startTime

            // The elapsed milliseconds are divided by 1000 in integer arithmetic, so a read of 850
            // ms logs 0 and a read of 2300 ms logs 2.
            Timber.d("readKnownDevicesFromCache: ${timeTaken / 1000}")
        }
    }

    /**
     * Runs on ON_CREATE; after the first render it only attaches flow observers, and those
     * observers produce every later list update.
     */
    private fun getSettingFeatures() {
        viewModelScope.launch {
            // [DO-NOT-REMOVE] init settingList and show at setting list on first-render
            _uiState.update {
                // A null device skips the device group, so this first list holds only the four
                // general rows.
                it.copy(settingFeatures = getSettingList(null))
            }

            val device =
                commonCacheParams.knownDevicesDiskCache.get().currentSelectedDevice
            // Without any current device manager the screen keeps the general-only list, and no
            // device rows, firmware or standby state appear.
            val deviceManager =
                commonParams.deviceManagerFactory.get().provideCurrentDeviceManager() ?: return@launch

            // Only a connected manager with a selected device gets the firmware and auto-standby
            // overlays; the cached path below builds rows alone.
            if (device != null && deviceManager.isConnected) {
                updateSettingCommon(device, deviceManager)
                updateSettingDfuState(deviceManager)
                updateSettingAutoStandby(deviceManager)
            } else {
                // The disconnected path needs the hash passed in jsonData at ON_CREATE, and it
                // stops quietly if the hash, the cached device or its manager is missing.
                val deviceHash =
                    getJsonData("key_device_hash") ?: return@launch
                val cachedDevice =
                    commonCacheParams.knownDevicesDiskCache.get().getKnownDeviceByHash(deviceHash as Int)
                val deviceManagerByHash =
                    commonParams.deviceManagerFactory.get().provideDeviceManagerByHash(deviceHash)
                        ?: return@launch

                if (cachedDevice != null) {
                    // Rows come from the manager found by hash, while the connection text in the
                    // header still comes from the current manager in getSettingListDevice.
                    updateSettingCommon(cachedDevice, deviceManagerByHash)

                    // The reconnect snackbar depends on the type of the current manager, not the
                    // hash manager, and its action routes back through processAction to
                    // deviceReconnect.
                    if (deviceManager is LaylaDeviceManager) {
                        showSnackBar(
                            commonUtilsParams.textUtils.get()
                                .getString(R.string.device_disconnected_please_reconnect_again),
                            Icons.Filled.Refresh,
                            actionPerformed = SettingUiAction.DeviceReconnect
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds the grouped list: group 1 holds the device rows and appears only when a device is
     * given, and group 2 holds the general rows.
     */
    private fun getSettingList(
        device: RazerDevice?,
        featureItemList: List<FeatureItem> = emptyList()
    ) : List<SettingsItem> {
        val result = mutableListOf<SettingsItem>()

        // The device rows are built before the general rows, which fills deviceNewName as a side
        // effect.
        device?.let {
            val settingListDevice = getSettingListDevice(it, featureItemList)

            // Listing the group - device
            result.add(
                SettingsItem(
                    id = 1,
                    groupItem = SettingsRowGroupItem(
                        title = commonUtilsParams.textUtils.get()
                            .getString(R.string.device_settings)
                    ),
                    items =  settingListDevice
                )
            )
        }

        // getSettingListCommon always returns four rows, so the general group is added on every
        // call.
        val settingListCommon = getSettingListCommon()
        if (settingListCommon.isNotEmpty()) {
            result.add(
                SettingsItem(
                    id = 2,
                    groupItem = SettingsRowGroupItem(
                        title = commonUtilsParams.textUtils.get()
                            .getString(R.string.general_settings)
                    ),
                    items = settingListCommon
                )
            )
        }

        // Listing the group - general
        // 1) CSFeedback
        // 2) Feedback
        // 3) FAQ
        // 4) About
        return result
    }

    /**
     * Returns the four general rows in a fixed order, each with a newly built action object that
     * processAction matches by type.
     */
    private fun getSettingListCommon() : List<SettingsListItem> {
        return listOf(
            SettingsListItem(
                headline = ItemText(text = commonUtilsParams.textUtils.get().getString(R.string.cs_report_bug)),
                action = SettingUiAction.CustomerSupport()
            ),
            SettingsListItem(
                headline = ItemText(text = commonUtilsParams.textUtils.get().getString(R.string.feedback_feature_request)),
                action = SettingUiAction.Feedback()
            ),
            SettingsListItem(
                headline = ItemText(text = commonUtilsParams.textUtils.get().getString(R.string.faq)),
                action = SettingUiAction.FAQ()
            ),
            SettingsListItem(
                headline = ItemText(text = commonUtilsParams.textUtils.get().getString(R.string.about)),
                action = SettingUiAction.About()
            )
        )
    }

    /**
     * Builds the header row, the rename row, one row per recognised feature, and then moves any
     * tutorial row to the end; it also overwrites deviceNewName.
     */
    private fun getSettingListDevice(
        device: RazerDevice,
        featureItemList: List<FeatureItem>
    ) : List<SettingsListItem> {
        // The connection status comes from the current device manager, even when the rows are
        // built for a cached device found by hash.
        val deviceManager =
            commonParams.deviceManagerFactory.get().provideCurrentDeviceManager()

        var connect = commonUtilsParams.textUtils.get().getString(R.string.connected)
        var highlight = false
        // A null manager counts as disconnected, which changes the support text and raises the
        // header to High priority.
        if (deviceManager?.isConnected != true) {
            connect = commonUtilsParams.textUtils.get()
                .getString(R.string.disconnected)
            highlight = true
        }

        // Title
        val headerDeviceName =
            commonCacheParams.cloudDeviceDiskCache.get()
                .getDevice(device.deviceKey)
                .getNameAndEdition(commonUtilsParams.localeUtils.get())

        // A cloud name "NAME" with edition "PRO" gives "NAME\nPRO"; a null or empty edition gives
        // just "NAME".
        val headerText =
            if (!headerDeviceName.second.isNullOrEmpty()) {
                "${headerDeviceName.first}\n${headerDeviceName.second}"
            } else {
                headerDeviceName.first
            }

        // Local device name, falling back to the header text
        deviceNewName = device.localDeviceName.orEmpty()
        // A local name "my buds" becomes "MY BUDS", and an empty local name falls back to the
        // header text, uppercased too.
        deviceNewName = deviceNewName.ifEmpty { headerText }.uppercase()

        // The header is always the first row of the device group, and updateSettingDfuState relies
        // on that when it patches item 0 of group 0.
        val result = mutableListOf(
            // DEVICE - Header
            SettingsListItem(
                headline = ItemText(text = headerText.uppercase()),
                supportText = ItemText(text = connect),
                trailingWidgets = listOf(
                    ItemWidget.IconButton(
                        imageVector = Icons.Outlined.Info,
                        text = commonUtilsParams.textUtils.get().getString(R.string.device_information),
                    ),
                    ItemWidget.IconButton(
                        imageVector = Icons.Outlined.LinkOff,
                        text = commonUtilsParams.textUtils.get().getString(R.string.forget_device),
                    )
                ),
                selectable = ItemSelectable(clickable = false),
                hasDivider = false,
                priorityLevel = if (highlight) ItemPriorityRole.High else ItemPriorityRole.Normal,
                trailingWidgetActions = listOf(
                    SettingUiAction.DeviceInformation,
                    SettingUiAction.ForgetDevice(willConfirm = true)
                )
            ),

            // DEVICE - Edit Name
            SettingsListItem(
                headline = ItemText(text = deviceNewName),
                trailingWidgets = listOf(
                    ItemWidget.IconButton(
                        imageVector = Icons.Outlined.Edit,
                        text = commonUtilsParams.textUtils.get().getString(R.string.edit_name),
                    )
                ),
                selectable = ItemSelectable(clickable = false),
                trailingWidgetActions = listOf(SettingUiAction.RenameDevice())
            )
        )

        // DEVICE - Settings Loop
        featureItemList.forEachIndexed { index, featureItem ->
            when (featureItem.id) {
                // FEATURE - Switch ONLY
                FeatureIds.FEATURE_GESTURE_STATE,
                FeatureIds.FEATURE_AUDIO_PROMPT,
                FeatureIds.FEATURE_ANC_VOICE_PROMPT,
                FeatureIds.FEATURE_MIC_PROMPT_STATE,
                FeatureIds.FEATURE_COMPATIBILITY_MODE -> {
                    // The trailing widgets and their actions are collected in step, so each switch
                    // has its action at the same position in the two lists.
                    val widgets = mutableListOf<ItemWidget>()
                    val actions = mutableListOf<SettingUiAction>()
                    // Only Switch widgets become UI widgets; any other widget type is logged and
                    // left out of the row.
                    featureItem.widgets.forEach { widget ->
                        when (widget) {
                            is FeatureItemWidget.Switch -> {
                                widgets.add(
                                    ItemWidget.Switch(
                                        enabled = widget.enabled,
                                        checked = widget.stateOn
                                    )
                                )

                                // The action id is the feature's position in featureItemList, not
                                // its feature id, so the third feature carries id 2.
                                val action = when (featureItem.id) {
                                    FeatureIds.FEATURE_GESTURE_STATE -> {
                                        SettingUiAction.GestureState(id = index)
                                    }

                                    FeatureIds.FEATURE_AUDIO_PROMPT -> {
                                        SettingUiAction.AudioPrompt(id = index)
                                    }

                                    FeatureIds.FEATURE_ANC_VOICE_PROMPT -> {
                                        SettingUiAction.AncVoicePrompt(id = index)
                                    }

                                    FeatureIds.FEATURE_MIC_PROMPT_STATE -> {
                                        SettingUiAction.MicPromptState(id = index)
                                    }

                                    FeatureIds.FEATURE_COMPATIBILITY_MODE -> {
                                        SettingUiAction.CompatibilityMode(id = index)
                                    }

                                    else -> {
                                        Timber.d("Else block => $widget")
                                        null
                                    }
                                }
                                if (action != null) {
                                    actions.add(action)
                                }
                            }

                            else -> Timber.d("Else block => $widget")
                        }
                    }

                    // The row id also uses the list index, which ties the row to the action ids
                    // set above.
                    result.add(
                        SettingsListItem(
                            id = index,
                            headline = ItemText(text = featureItem.title),
                            supportText = ItemText(text = featureItem.description),
                            trailingWidgets = widgets,
                            selectable = ItemSelectable(
                                enabled = featureItem.enabled,
                                clickable = featureItem.enabled
                            ),
                            trailingWidgetActions = actions
                        )
                    )
                }

                // FEATURE - Clickable
                FeatureIds.FEATURE_AUTO_STANDBY,
                FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE,
                FeatureIds.FEATURE_FIT_TEST,
                FeatureIds.FEATURE_TUTORIAL -> {
                    // Only auto standby keeps the index; the language, fit test and tutorial
                    // actions carry no id because they only open other screens.
                    val action =
                        when (val featureId = featureItem.id) {
                            FeatureIds.FEATURE_AUTO_STANDBY -> {
                                SettingUiAction.AutoStandby(id = index)
                            }

                            FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE -> {
                                SettingUiAction.PromptLanguage()
                            }

                            FeatureIds.FEATURE_FIT_TEST -> {
                                SettingUiAction.FitTest()
                            }

                            FeatureIds.FEATURE_TUTORIAL -> {
                                SettingUiAction.Tutorial()
                            }

                            else -> {
                                Timber.d("Else block => $featureId")
                                null
                            }
                        }

                    // A null action is still allowed here, and such a row has no action for
                    // processAction to route.
                    result.add(
                        SettingsListItem(
                            headline = ItemText(text = featureItem.title),
                            supportText = ItemText(text = featureItem.description),
                            selectable = ItemSelectable(
                                enabled = featureItem.enabled,
                                clickable = featureItem.enabled
                            ),
                            action = action
                        )
                    )
                }


                // FEATURE - UNDEFINED
                else -> Timber.d("Else block => $featureItem")
            }
        }

        // Move Feature - Tutorial to Last Compose Row
        val tutorialRows = result.filter { it.action is SettingUiAction.Tutorial }
        // filter keeps the original order, so [header, rename, Tutorial, FitTest] becomes [header,
        // rename, FitTest, Tutorial]; with no tutorial row nothing changes.
        result.removeAll(tutorialRows)
        result.addAll(tutorialRows)

        return result
    }

    /**
     * The name shown in the list is patched later by updateDeviceName when ON_RESUME follows the
     * return from the rename screen.
     */
    private fun renameDevice() {
        navigatorRepository.get().navigateTo(Screen.RenameNameScreen(""))
    }

    /**
     * The choice is dropped without notice when no device is selected or when the current manager
     * does not implement AutoStandbyProvider.
     */
    private fun sendAutoStandBy(action: AutoStandbyUIAction) {
        viewModelScope.launch {
            commonCacheParams.knownDevicesDiskCache.get().currentSelectedDevice?.let {
                val deviceManager = commonParams.deviceManagerFactory.get().provideCurrentDeviceManager()

                if (deviceManager is AutoStandbyProvider) {
                    deviceManager.sendAction(action)
                }
            }
        }
    }

    /**
     * Like sendAutoStandBy, the toggle only reaches a manager that implements SettingProvider, and
     * only while a device is selected.
     */
    private fun sendToggleAction(action: SettingFeatureAction) {
        viewModelScope.launch {
            commonCacheParams.knownDevicesDiskCache.get().currentSelectedDevice?.let {
                val deviceManager = commonParams.deviceManagerFactory.get().provideCurrentDeviceManager()

                if (deviceManager is SettingProvider) {
                    deviceManager.sendAction(action)
                }
            }
        }
    }

    /**
     * Closing and opening share this method; only opening logs the navigation event.
     */
    private fun showAutoStandByDialog(show: Boolean = true) {
        _uiState.update { it.copy(showAutoStandbyDialog = show) }

        if (show) {
            commonParams.analyticsHelper.get().logAnalyticsEvent(
                "Navigation",
                "Navigation",
                eventLabel = "AutoStandbyDialog"
            )
        }
    }

    /**
     * With a selected device it opens the product feedback screen, otherwise the list screen, and
     * both get {"key_is_cs_feedback": true or false}.
     */
    private fun showCSFeedback(isCSFeedback: Boolean) {
        val params = JSONObject()
            .put("key_is_cs_feedback", isCSFeedback)
            .toString()

        // Navigate CS Feedback
        val currentDevice = commonCacheParams.knownDevicesDiskCache.get().currentSelectedDevice
        if (currentDevice != null) {
            navigatorRepository.get().navigateTo(Screen.CSFeedbackProductScreen(params, true))
        } else {
            navigatorRepository.get().navigateTo(Screen.CSFeedbackListScreen(params, true))
        }

        // The analytics label follows the flag: true gives CustomerSupportScreen and false gives
        // FeedbackScreen.
        val label: String =
            if (isCSFeedback) "CustomerSupportScreen"
            else "FeedbackScreen"

        commonParams.analyticsHelper.get().logAnalyticsEvent(
            "Navigation",
            "Navigation",
            eventLabel = label
        )
    }

    private fun showDeviceInfo() {
        navigatorRepository.get().navigateTo(Screen.InfoScreen(""))
    }

    private fun showFAQ() {
        // The web view title and URL both come from string resources, so the FAQ target can change
        // without code changes.
        val params = JSONObject()
            .put("web_view_type", "web_view_type_website")
            .put("web_view_title", commonUtilsParams.textUtils.get().getString(R.string.faq))
            .put(
                "web_view_url",
                commonUtilsParams.textUtils.get().getString(R.string.url_faq)
            )
        navigatorRepository.get().navigateTo(Screen.WebViewScreen(params.toString()))
    }

    private fun showFitTest() {
        navigatorRepository.get().navigateTo(Screen.FitTestScreen(""))
    }

    /**
     * Defaults to a close icon, no icon resource (-1), indefinite duration and no action, which
     * the reconnect snackbar overrides with a refresh icon and an action.
     */
    private fun showSnackBar(
        message: String,
        actionIconVector: ImageVector = Icons.Filled.Close,
        actionIconResId: Int = -1,
        duration: SnackbarDuration = SnackbarDuration.Indefinite,
        actionPerformed: Any? = null
    ) {
        val visuals = CustomSnackBarVisuals(
            actionIconVector = actionIconVector,
            actionIconResId = actionIconResId,
            message = message,
            duration = duration,
            actionPerformed = actionPerformed
        )
        // Each call stamps the current time as the time event, so showing the same message twice
        // still produces a different state for the UI to react to.
        _uiState.update {
            it.copy(
                snackBar = it.snackBar.copy(
                    timeEvent = SnackbarTimeEvent(System.currentTimeMillis()),
                    visuals = visuals
                )
            )
        }
    }

    /**
     * Uses the manager of the selected device and checks TutorialProvider first; a manager that
     * implements neither interface leads to no navigation.
     */
    private fun showTutorial() {
        viewModelScope.launch {
            val device =
                commonCacheParams.knownDevicesDiskCache.get().currentSelectedDevice
                    ?: return@launch

            val deviceManager = commonParams.deviceManagerFactory.get()
                .provideDeviceManager(device)

            when (deviceManager) {
                is TutorialProvider -> {
                    Timber.d("[showTutorial] Navigate to GestureTutorialScreen")
                    navigatorRepository.get().navigateTo(
                        Screen.GestureTutorialScreen("")
                    )
                }

                is V2AmeliaTutorialProvider -> {
                    Timber.d("[showTutorial] Navigate to V2TutorialScreen")
                    navigatorRepository.get().navigateTo(
                        Screen.V2TutorialScreen("")
                    )
                }
            }
        }
    }

    private fun showVoicePrompt() {
        navigatorRepository.get().navigateTo(Screen.VoicePromptScreen(""))
    }

    /**
     * Called once from init; whenever the current manager reports that the left or right earbud is
     * connected, an open auto-standby dialog is closed.
     */
    private fun updateConnectionState() {
        val deviceManager =
            commonParams.deviceManagerFactory.get().provideCurrentDeviceManager() ?: return

        // The outer launch only starts the collector, and launchIn ties the collection to
        // viewModelScope, so it ends when the ViewModel is cleared.
        viewModelScope.launch {
            if (deviceManager is EarbudConnectionProvider) {
                deviceManager.earbudConnectionState.onEach {
                    if (it.state == com.daltanor.common.domain.model.Connection.StateOption.LeftConnected ||
                        it.state == com.daltanor.common.domain.model.Connection.StateOption.RightConnected
                    ) {
                        // DIALOG - Confirmed Connected
                        showAutoStandByDialog(false)
                    }
                }.launchIn(viewModelScope)
            }
        }
    }

    /**
     * Runs on each ON_RESUME and uses the local device name, or deviceName when the local name is
     * empty, for the rename row.
     */
    private fun updateDeviceName() {
        viewModelScope.launch {
            val device =
                commonCacheParams.knownDevicesDiskCache.get().currentSelectedDevice
                    ?: return@launch

            val name = device.localDeviceName.orEmpty()
                .ifEmpty {
                    deviceName
                }

            // Prevent duplicate rendering
            if (name != deviceNewName || name == deviceName) {
                // Only rows whose action is RenameDevice get the new headline; every other row and
                // group is copied unchanged.
                val settingFeatures = _uiState.value.settingFeatures.map { item ->
                    item.copy(
                        id = item.id,
                        groupItem = item.groupItem,
                        items = item.items.map { childItem ->
                            when (childItem.action) {
                                is SettingUiAction.RenameDevice -> {
                                    // Change the device name to new name when click renamed
                                    childItem.copy(
                                        headline = ItemText(
                                            text = name
                                        )
                                    )
                                }

                                else -> childItem
                            }
                        }
                    )
                }
                _uiState.update {
                    it.copy(settingFeatures = settingFeatures)
                }
            }
        }
    }

    /**
     * Each emission replaces autoStandbyItems with the state's values, and managers without
     * AutoStandbyProvider leave the list untouched.
     */
    private fun updateSettingAutoStandby(deviceManager: DeviceManager) {
        if (deviceManager is AutoStandbyProvider) {
            deviceManager.autoStandbyState.onEach { state ->
                _uiState.update {
                    it.copy(autoStandbyItems = state.values)
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Sets deviceName first so that updateDeviceName has a fallback, then rebuilds the whole
     * settings list on every emission of the manager's list state.
     */
    private fun updateSettingCommon(device: RazerDevice, deviceManager: DeviceManager) {
        // Init device name
        val deviceNameAndEdition =
            commonCacheParams.cloudDeviceDiskCache.get()
                .getDevice(device.deviceKey)
                .getNameAndEdition(commonUtilsParams.localeUtils.get())

        deviceName = if (!deviceNameAndEdition.second.isNullOrEmpty())
            "${deviceNameAndEdition.first}\n${deviceNameAndEdition.second}"
        else
            deviceNameAndEdition.first

        deviceName = deviceName.uppercase()

        // Each rebuild resets the header support text to the connection status, so the firmware
        // overlay has to be applied again afterwards.
        deviceManager.settingsListItemState.onEach {
            _uiState.update { item ->
                item.copy(settingFeatures = getSettingList(device, it.featureItems))
            }

            // Reapplies the firmware overlay on the newly built list, and each emission starts a
            // fresh firmware collector for this manager.
            updateSettingDfuState(deviceManager)
        }.launchIn(viewModelScope)
    }

    /**
     * For TransferCompleted, Available and DownloadCompleted the first row of the first group gets
     * the firmware-available text and High priority; all other states leave the list as it is.
     */
    private fun updateSettingDfuState(deviceManager: DeviceManager) {
        if (deviceManager is DfuProvider) {
            deviceManager.firmwareUpdateState.onEach { state ->
                when (state) {
                    FirmwareUpdateState.TransferCompleted,
                    FirmwareUpdateState.Available,
                    FirmwareUpdateState.DownloadCompleted -> {

                        // Indices i and j pick group 0, item 0, which is the device header
                        // whenever the device group is present.
                        val settingFeatures = _uiState.value.settingFeatures.mapIndexed { i, item ->
                            item.copy(
                                id = item.id,
                                groupItem = item.groupItem,
                                items = item.items.mapIndexed { j, childItem ->
                                    if (i == 0 && j == 0) {
                                        childItem.copy(
                                            supportText = ItemText(
                                                text = commonUtilsParams.textUtils.get()
                                                    .getString(
                                                        R.string.firmware_update_available_small
                                                    )
                                            ),
                                            priorityLevel =
                                            ItemPriorityRole.High,
                                        )
                                    } else {
                                        childItem
                                    }
                                }
                            )
                        }
                        _uiState.update {
                            it.copy(settingFeatures = settingFeatures)
                        }
                    }

                    else -> {}
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Single entry point for UI events; the Widget case can call back into this method with the
     * widget's nested action.
     */
    fun processAction(action: SettingUiAction) {
        when (action) {
            // Back - Previous
            SettingUiAction.BackPreviousScreen -> backPreviousScreen()

            // DIALOG - AutoStandBy Dismiss
            SettingUiAction.DismissAutoStandByDialog -> showAutoStandByDialog(false)

            is SettingUiAction.AutoStandBySelected -> {
                sendAutoStandBy(AutoStandbyUIAction.SetAutoStandBy(action.index))
            }

            is SettingUiAction.DeviceInformation -> {
                showDeviceInfo()
            }

            // DIALOG - Forget Device
            is SettingUiAction.ForgetDevice -> forgetDevice(action.willConfirm, action.isConfirmed)

            // Rename
            is SettingUiAction.RenameDevice -> renameDevice()

            // CS Feedback
            is SettingUiAction.Feedback -> showCSFeedback(false)
            is SettingUiAction.CustomerSupport -> showCSFeedback(true)

            // FAQ
            is SettingUiAction.FAQ -> showFAQ()

            // About
            is SettingUiAction.About -> navigatorRepository.get().navigateTo(
                Screen.AboutScreen("")
            )

            // FEATURE - Voice Prompt
            is SettingUiAction.PromptLanguage -> showVoicePrompt()

            is SettingUiAction.AutoStandby -> showAutoStandByDialog()

            is SettingUiAction.Tutorial -> showTutorial()
            is SettingUiAction.FitTest -> showFitTest()



            is SettingUiAction.GestureDialog -> _uiState.update { it.copy(showGestureDisabledDialog = false) }

            is SettingUiAction.Widget -> {
                when (action.widget) {
                    is ItemWidget.Switch -> {
                        sendToggleAction(
                            SettingFeatureAction.ToggleChanged(
                                action.id,
                                action.widget.checked
                            )
                        )
                        // The toggle is sent to the device before the local dialog check runs, so
                        // turning the gesture switch off both disables it on the device and shows
                        // the dialog.
                        actionWidgetSwitch(action.action, action.widget.checked)
                    }

                    is ItemWidget.IconButton -> {
                        // Icon buttons carry the row's trailing action, so the Info button ends up
                        // as DeviceInformation and the forget button as ForgetDevice with
                        // willConfirm set.
                        processAction(action.action)
                    }

                    else -> Timber.d("Else block => ${action.widget}")
                }
            }

            // Device Reconnect
            is SettingUiAction.DeviceReconnect -> {
                deviceReconnect()
            }

            // Unknown
            else -> {
                // Any action type not matched above is only logged.
                Timber.d("Else block => $action")
            }
        }
    }

    /**
     * Stores jsonData before acting on the event, so the hash lookups started by ON_CREATE read
     * the data passed with that event.
     */
    fun processLifecycleEvent(event: Event, jsonData: String = "") {
        this.jsonData = jsonData

        when (event) {
            Event.ON_CREATE -> {
                // Both calls launch coroutines and return right away, so the settings list and the
                // known-device read proceed independently.
                getSettingFeatures()
                getKnownDevices()
            }

            Event.ON_RESUME -> {
                Timber.i("[processLifecycleEvent] ON_RESUME")

                // Covers the return from the rename screen, where the local name may have changed
                // since the list was built.
                updateDeviceName()
            }

            else -> Timber.d("Else block => $event")
        }
    }
    // #endregion
}
