/*
 * Backs the product info screen by gathering device details, firmware version and firmware update
 * state into one InfoUIState flow. On creation, updateDeviceInfo reads the selected device's name,
 * edition and image from the disk caches, and updateFwInfo reads the firmware version and hands
 * the current device manager to updateDfuState. updateDfuState collects the firmware update state
 * and maps each emission through setDfuState, which starts further collectors for connection state
 * and live firmware version. User actions arrive through processAction: a firmware tap checks the
 * battery and opens either the low-battery or the caution dialog, and proceeding navigates to the
 * update screen and sends a download or install action. The Job fields hold the long-running
 * collectors so that each refresh, including the one rerun on ON_RESUME, can cancel them before
 * starting new ones.
 */
package com.daltanor.audio.ui.product.info

import com.daltanor.audio.ui.components.SnackbarTimeEvent
import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.common.PermissionViewModel
import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams
import com.daltanor.audio.ui.components.CustomSnackBarVisuals
import com.daltanor.common.R
import com.daltanor.common.domain.model.Screen
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.device.action.DfuUIAction
import com.daltanor.device.action.FeatureAction
import com.daltanor.device.manager.DashboardProvider
import com.daltanor.device.manager.DeviceManager
import com.daltanor.device.manager.DfuProvider
import com.daltanor.device.manager.ReleaseNotesProvider
import com.daltanor.device.manager.battery.BatteryProvider
import com.daltanor.device.manager.connection.EarbudConnectionProvider
import com.daltanor.device.manager.firmwareversion.FirmwareVersionProvider
import com.daltanor.device.manager.firmwareversion.V2P4FirmwareVersionProvider
import com.daltanor.device.model.Battery
import com.daltanor.device.state.FirmwareUpdateState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import dagger.Lazy
import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.lifecycle.Lifecycle
import com.daltanor.device.state.ReleaseNotesState
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Besides passing its dependencies to PermissionViewModel, it keeps commonCacheParams and
 * commonUtilsParams as properties because the disk caches and the text and locale helpers are used
 * directly here.
 */
class InfoViewModel(
    commonRepositoryParams: CommonRepositoryParams,
    commonParams: CommonParams,
    private val commonCacheParams: CommonCacheParams,
    private val commonUtilsParams: CommonUtilsParams,
    navigatorRepository: Lazy<NavigatorRepository>

) : PermissionViewModel(
    commonParams = commonParams,
    commonUtilsParams = commonUtilsParams,
    commonRepositoryParams = commonRepositoryParams,
    navigatorRepository = navigatorRepository
) {

    /**
     * Only setDfuState writes this: it is true after a Download mapping and false after Update or
     * None, and ProceedUpdateFirmware reads it to choose between DownloadFirmware and
     * InstallFirmware.
     */
    private var isDownload: Boolean = false

    /**
     * setDfuState cancels and replaces this job and fwVersionJob, and updateDfuState does the same
     * for dfuUpdateJob and releaseNotesJob, so at most one collector of each kind writes to
     * _uiState.
     */
    private var dfuConnectionJob: Job? = null
    private var dfuUpdateJob: Job? = null
    private var releaseNotesJob: Job? = null
    private var fwVersionJob: Job? = null

    /**
     * Every change goes through update with copy, so coroutines running in viewModelScope each
     * apply an atomic read-modify-write and do not overwrite one another's fields.
     */
    private val _uiState = MutableStateFlow(InfoUIState())

    val uiState: StateFlow<InfoUIState> = _uiState.asStateFlow()

    private var lifecycleEventData: InfoUILifecycleEventData? = null
    /**
     * first holds the firmware's original version string and second the placeholder shown for an
     * all-zero version; the pair holds an empty string and "-" until setFwVersionString first
     * runs.
     */
    private var pairVersionString = Pair("", "-")


    /**
     * A callback that returns to the main screen when permission is lost is registered first; both
     * loaders then launch their own coroutines, so construction does not wait on disk or device
     * reads.
     */
    init {
        onPermissionDisabled { navigateToMainScreen() }
        updateDeviceInfo()
        updateFwInfo()

    }



    /**
     * Global navigation functions
     */
    private fun navigateToMainScreen() {

        // navigatorRepository is a dagger Lazy, so the repository is only obtained on the first
        // get().
        navigatorRepository.get()
            .navigateTo(Screen.MainScreen(backStackNeeded = false))
    }

    private fun backPreviousScreen() {
        navigatorRepository.get()
            .backToPrevious()
    }


    /**
     * A null time event with an empty message is the cleared state. The other visuals fields are kept.
     */
    private fun clearSnackBarState() {
        this._uiState.update { state ->
            state.copy(
                snackBar = state.snackBar.copy(
                    timeEvent = null,
                    visuals = state.snackBar.visuals.copy(
                        message = ""
                    )
                )
            )
        }
    }

    private fun confirmUpdate() {
        // confirmUpdate reads the battery value once at the moment of the tap instead of
        // collecting it, so the dialog choice reflects only that snapshot.
        viewModelScope.launch {

            // Retrieve the current DeviceManager
            val deviceManager =
                commonParams.deviceManagerFactory.get().provideCurrentDeviceManager()



            // Check the type of DeviceManager
            when (deviceManager) {

                is BatteryProvider -> {
                    // If the current manager is not a BatteryProvider, the tap does nothing and
                    // neither dialog opens.
                    val battery = deviceManager.batteryState.value.battery

                    // Worked case: a TWS pair at 80% left and 60% right counts as low because
                    // either bud below 75 is enough, while a single device at exactly 75 does not.
                    // Any other Battery type counts as low, so the caution dialog is reached only
                    // with a known, sufficient level.
                    val isLowBattery: Boolean = when (battery) {
                        is Battery.TWS -> {
                            // For TWS, check if either left or right percentage is less than 75
                            (battery.leftPercentage < 75 || battery.rightPercentage < 75)
                        }

                        is Battery.Single -> {
                            // For Single, check if percentage is less than 75
                            (battery.percentage < 75)

                        }

                        else -> {
                            true
                        }
                    }

                    Timber.i("[confirmUpdate] DFU: Battery level -> isLowBattery: $isLowBattery")

                    // Only one of the two dialog flags is raised here, and each stays raised until
                    // its own dismiss action lowers it.
                    if (isLowBattery) {
                        showLowBatteryDialog(true)
                    } else {
                        showDfuCautionDialog(true)
                    }
                }

                else -> {
                }
            }


        }

    }

    /**
     * The action is sent without waiting for a result; the notes that are shown come from the
     * releaseNotesState collector in updateDfuState.
     */
    private fun sendDfuReleaseNotes(deviceManager: DeviceManager) {
        viewModelScope.launch {
            when (deviceManager) {
                is DfuProvider -> {
                    deviceManager.sendAction(DfuUIAction.ViewReleaseNotes)
                }
            }
        }
    }

    private fun setDfuState(dfuState: InfoUIDfuState) {
        // isDownload is recorded first, so a later ProceedUpdateFirmware acts on the state from
        // the most recent emission.
        this.isDownload = (dfuState == InfoUIDfuState.Download)
        val provider =
            commonParams.deviceManagerFactory.get().provideCurrentDeviceManager()
        // Cancelling before relaunching keeps one connection collector alive; otherwise every
        // firmware-state emission would add another collector writing hasDfu and dfuState.
        dfuConnectionJob?.cancel()
        if (provider is EarbudConnectionProvider) {
            dfuConnectionJob = viewModelScope.launch {
                // Each call starts a collector that runs until the next call or until viewModelScope
                // is cancelled, so the connection state keeps updating the label after this call returns.
                provider.earbudConnectionState.collect { earbudConnectionState ->
                    this@InfoViewModel._uiState.update { currentState ->
                        currentState.copy(
                            hasDfu = (dfuState != InfoUIDfuState.None),
                            dfuState = dfuState,
                            isDeviceActive = (earbudConnectionState.state == com.daltanor.common.domain.model.Connection.StateOption.Connected)
                        )
                    }
                }
            }
        } else {
            // A device without earbud connection reporting is always treated as active.
            this@InfoViewModel._uiState.update { currentState ->
                currentState.copy(
                    hasDfu = (dfuState != InfoUIDfuState.None),
                    dfuState = dfuState,
                    isDeviceActive = true
                )
            }
        }


        // For the V2P4 provider, the version label is kept live from a flow, which differs from
        // the single read of FirmwareVersionProvider in updateFwInfo.
        fwVersionJob?.cancel()
        if (provider is V2P4FirmwareVersionProvider) {
            fwVersionJob = viewModelScope.launch {
                provider.firmwareVersionState.collect { firmwareVersionState ->
                    val (version, vParts) = firmwareVersionState.versions.first().let {
                        Pair(
                            it.originalString,
                            it.subversionNumbers
                        )
                    }
                    setFwVersionString(version.toString())

                    // A version whose first three parts are all zero is shown as the placeholder
                    var parts = pairVersionString.first
                    // Example: subversionNumbers of [0, 0, 0] or an empty list shows "-", while
                    // [1, 2, 0] shows originalString, because missing positions count as zero.
                    if ((vParts.getOrElse(0) { 0 } == 0L) &&
                        (vParts.getOrElse(1) { 0 } == 0L) &&
                        (vParts.getOrElse(2) { 0 } == 0L)
                    ) {
                        parts = pairVersionString.second
                    }

                    // Setting showFirmwareVersion to true here brings the label back after
                    // updateFwInfo has hidden it during a refresh.
                    this@InfoViewModel._uiState.update { currentState ->
                        currentState.copy(
                            showFirmwareVersion = true,
                            firmwareVersion = "$parts"

                        )
                    }
                }
            }
        }
    }

    /**
     * The placeholder is always reset to "-" together with the new version string.
     */
    private fun setFwVersionString(value: String) {
        pairVersionString = Pair(value, "-")
    }

    private fun showDfuCautionDialog(isShowDfuCautionDialog: Boolean = true) {
        this._uiState.update { state ->
            state.copy(
                isDfuCaution = isShowDfuCautionDialog
            )
        }
    }

    /**
     * With true, the result follows live connection state: while only the left or only the right
     * bud is connected, it closes the caution dialog and shows the connect-both message, and any
     * other state clears the snackbar. The collector is not stored in a Job field, so it runs
     * until viewModelScope ends.
     */
    private fun showDfuSnackBar(isShowDfuSnackBar: Boolean = true) {
        if (isShowDfuSnackBar) {
            val provider =
                commonParams.deviceManagerFactory.get().provideCurrentDeviceManager()
            if (provider is EarbudConnectionProvider) {
                viewModelScope.launch {
                    provider.earbudConnectionState.collect { earbudConnectionState ->
                        if (earbudConnectionState.state != com.daltanor.common.domain.model.Connection.StateOption.LeftConnected &&
                            earbudConnectionState.state != com.daltanor.common.domain.model.Connection.StateOption.RightConnected
                        ) {
                            clearSnackBarState()
                        } else {
                            _uiState.update { state ->
                                state.copy(
                                    isDfuCaution = false
                                )
                            }
                            // The default Indefinite duration is kept, so the message stays on
                            // screen until a connection change clears it.
                            showSnackBar(
                                commonUtilsParams.textUtils.get().getString(R.string.firmware_update_available_connect_both_buds),
                                actionIconVector = null,
                                actionIconResId = -1,
                                actionIconContentDescription = commonUtilsParams.textUtils.get()
                                    .getString(R.string.cancel),
                                actionPerformed = null
                            )

                        }


                    }
                }
            }
        } else {
            clearSnackBarState()
        }
    }

    private fun showEarbudUnlinkedStateSnackBar(
        isShowSnackBar: Boolean = true,
        message: String = ""
    ) {
        if (isShowSnackBar) {
            when (val provider =
                commonParams.deviceManagerFactory.get().provideCurrentDeviceManager()) {
                is EarbudConnectionProvider -> {
                    viewModelScope.launch {
                        provider.earbudConnectionState.collect { earbudConnectionState ->
                            val isAllEabudsDisconnected =
                                (earbudConnectionState.state == com.daltanor.common.domain.model.Connection.StateOption.Connected)
                            // The message is shown for any connection state other than Connected,
                            // and the snackbar is cleared once Connected is reported.
                            if (!isAllEabudsDisconnected) {
                                showSnackBar(
                                    message = message,
                                    actionIconVector = null,
                                    actionIconResId = -1,
                                    actionIconContentDescription = "",
                                    actionPerformed = null
                                )

                            } else {
                                clearSnackBarState()
                            }
                        }
                    }
                }
            }
        } else {
            clearSnackBarState()
        }
    }

    private fun showLowBatteryDialog(isShowLowBatteryDialog: Boolean = true) {
        this._uiState.update { state ->
            state.copy(
                isLowBattery = isShowLowBatteryDialog
            )
        }
    }

    /**
     * Every call stores a new SnackbarTimeEvent stamped with the current time, so repeating the
     * same message still gives a distinct state value, which a StateFlow would otherwise treat as
     * equal and not emit.
     */
    private fun showSnackBar(
        message: String,
        actionIconVector: ImageVector? = null,
        actionIconResId: Int = -1,
        actionIconContentDescription: String = "",
        duration: SnackbarDuration = SnackbarDuration.Indefinite,
        actionPerformed: Any? = null
    ) {

        val customSnackbar = CustomSnackBarVisuals(
            message = message,
            duration = duration,
            actionIconResId = actionIconResId,
            actionIconVector = actionIconVector,
            actionIconContentDescription = actionIconContentDescription,
            actionPerformed = actionPerformed
        )

        this._uiState.update { currentState ->
            currentState.copy(
                snackBar = currentState.snackBar.copy(
                    timeEvent = SnackbarTimeEvent(System.currentTimeMillis()),
                    visuals = customSnackbar,
                )
            )
        }
    }


    private fun updateDeviceInfo() {
        viewModelScope.launch {
            val razerDeviceCurrentDevice =
                commonCacheParams.knownDevicesDiskCache.get().currentSelectedDevice

            // If no device is selected or it has no deviceKey, the product fields keep their
            // current values.
            razerDeviceCurrentDevice?.deviceKey?.let { deviceKey ->
                // Obtain the specific CloudDevice using `deviceKey`
                val cloudDevice = commonCacheParams.cloudDeviceDiskCache.get().getDevice(deviceKey)


                // first is the product name and second the optional edition, which becomes an
                // empty string when null.
                val nameEdition =
                    cloudDevice.getNameAndEdition(
                        localeUtils = commonUtilsParams.localeUtils.get()
                    )
                val deviceImageUrl =
                    cloudDevice.images.deviceInfoImage

                this@InfoViewModel._uiState.update { currentState ->
                    currentState.copy(
                        productImageUrl = deviceImageUrl,
                        productName = nameEdition.first,
                        productEdition = nameEdition.second.orEmpty(),
                        productImagePlaceholderResId = R.drawable.ic_product_ph_device_info
                    )
                }
            }

        }
    }

    private fun updateDfuState(provider: DeviceManager) {
        // Both jobs are cancelled up front, so the collectors from an earlier refresh, such as one
        // triggered by ON_RESUME, are replaced rather than duplicated.
        dfuUpdateJob?.cancel()
        releaseNotesJob?.cancel()

        when (provider) {
            is DfuProvider -> {
                var updateInformation =
                    provider.firmwareUpdateSettings?.preUpdateWarning?.description?.text
                // A missing warning at any level of the nullable chain becomes an empty string, so
                // the concatenation below never shows "null".
                if (updateInformation == null) {
                    updateInformation = ""
                }

                var notice = (commonUtilsParams.textUtils.get()).getString(R.string.caution_desc)
                // Example: with warning text W, the caution description becomes W, a newline, then
                // the caution_desc string; with no warning, only caution_desc is used.
                notice = if (updateInformation.isNotEmpty()) {
                    "$updateInformation\n$notice"
                } else {
                    notice
                }

                _uiState.update { currentState ->
                    currentState.copy(
                        dfuCautionDescription = notice
                    )
                }

                // NotAvailable sets hasDfu to false, and Available marks a download and requests
                // release notes. Either completed state marks an install, requests release notes
                // and starts the connect-both snackbar. Other states are only logged and leave the
                // UI as it is.
                dfuUpdateJob = viewModelScope.launch {
                    provider.firmwareUpdateState.collect { firmwareUpdateState ->
                        when (firmwareUpdateState) {
                            FirmwareUpdateState.NotAvailable -> {
                                setDfuState(InfoUIDfuState.None)
                            }

                            FirmwareUpdateState.Available -> {
                                setDfuState(InfoUIDfuState.Download)
                                sendDfuReleaseNotes(provider)
                            }

                            FirmwareUpdateState.TransferCompleted,
                            FirmwareUpdateState.DownloadCompleted -> {
                                setDfuState(InfoUIDfuState.Update)
                                sendDfuReleaseNotes(provider)
                                showDfuSnackBar()

                            }

                            else -> {
                                Timber.d("Else block => $firmwareUpdateState")
                            }
                        }
                    }
                }
            }
        }

        when (provider) {
            is ReleaseNotesProvider -> {
                releaseNotesJob = viewModelScope.launch {
                    // filterIsInstance passes on only ReleaseNotesState values, so anything else,
                    // including null, never reaches dfuReleaseNotes.
                    provider.releaseNotesState.filterIsInstance<ReleaseNotesState>().collect { releaseNotesState ->
                        _uiState.update { currentState ->
                            currentState.copy(
                                dfuReleaseNotes = releaseNotesState.releaseNotes
                            )
                        }
                    }
                }
            }
        }
    }

    private fun updateFwInfo() {
        viewModelScope.launch {

            // Both flags are cleared first, so a refresh hides the firmware and update entries
            // from the previous pass until fresh values arrive.
            _uiState.update { currentState ->
                currentState.copy(
                    hasDfu = false,
                    showFirmwareVersion = false
                )
            }

            (commonParams.deviceManagerFactory.get()
                .provideCurrentDeviceManager())?.let { provider ->

                when (provider) {
                    is FirmwareVersionProvider -> {
                        val firmwareVersions = provider.firmwareVersions
                        if (firmwareVersions.isEmpty()) {
                            // Returning from let also skips updateDfuState below, so a device with
                            // an empty version list gets no update-state tracking in this refresh.
                            return@let
                        }

                        val (version, vParts) = firmwareVersions.first().let {
                            Pair(
                                it.originalString,
                                it.subversionNumbers
                            )
                        }
                        setFwVersionString(version.toString())

                        // A version whose first three parts are all zero is shown as the placeholder
                        var parts = pairVersionString.first
                        if ((vParts.getOrElse(0) { 0 } == 0L) &&
                            (vParts.getOrElse(1) { 0 } == 0L) &&
                            (vParts.getOrElse(2) { 0 } == 0L)
                        ) {
                            parts = pairVersionString.second
                        }

                        _uiState.update { currentState ->
                            currentState.copy(
                                showFirmwareVersion = true,
                                firmwareVersion = "$parts"

                            )
                        }

                    }

                    else -> {

                    }
                }

                // This runs for any non-null manager, including one that is not a
                // FirmwareVersionProvider, so update state is tracked even when no version is
                // shown.
                updateDfuState(provider)
            }

        }

    }


    private fun updateOrDownload(isDownload: Boolean) {
        viewModelScope.launch {

            val provider =
                commonParams.deviceManagerFactory.get().provideCurrentDeviceManager()
            // Navigation and the action both happen only for a DashboardProvider; other managers
            // leave the screen as it is. Example: after an Available emission isDownload is true,
            // so DownloadFirmware is sent, and after DownloadCompleted it is false, so
            // InstallFirmware is sent.
            when (provider) {
                is DashboardProvider -> {
                    navigatorRepository.get()
                        .navigateTo(
                            Screen.FirmwareUpdateScreen(data = "")
                        )

                    if (isDownload) {
                        provider.sendAction(FeatureAction.DownloadFirmware)
                    } else {
                        provider.sendAction(FeatureAction.InstallFirmware)

                    }
                }
            }


        }
    }

    /**
     * Interfaces
     */


    fun processAction(action: InfoUIAction) {
        when (action) {
            InfoUIAction.BackPreviousScreen -> {
                backPreviousScreen()
            }
            InfoUIAction.FirmwareButtonClick -> {
                confirmUpdate()
            }

            InfoUIAction.DismissDfuCautionDialog -> {
                showDfuCautionDialog(false)
            }

            // The caution dialog is closed before the update starts, and the isDownload value
            // passed is the one left by the latest setDfuState call.
            InfoUIAction.ProceedUpdateFirmware -> {
                showDfuCautionDialog(false)
                updateOrDownload(isDownload)
            }

            InfoUIAction.DismissLowBatteryDialog -> {
                showLowBatteryDialog(false)
            }
        }
    }

    fun processLifecycleEvent(event: Lifecycle.Event, data: InfoUILifecycleEventData? = null) {
        // The data is replaced on every event, including when null is passed.
        this.lifecycleEventData = data
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                Timber.i("ON_RESUME")
                // Only ON_RESUME triggers work: it reruns updateFwInfo, which reaches
                // updateDfuState and restarts the update and release-notes collectors; other
                // events are only logged.
                updateFwInfo()
            }

            else -> {
                Timber.d("Else block => $event")
            }
        }
    }


}
