/*
 * Drives the firmware or voice prompt update screen by turning a device's update progress into one
 * observable DfuUIState. On ON_CREATE, initAction looks up the current device manager and marks an
 * update as in progress. It then starts collecting the hero image config, the release notes and
 * the firmware update state, all in viewModelScope. handleFirmwareState maps each
 * FirmwareUpdateState to a DfuState, and setDfuState renders that as titles, progress and a button
 * action. After Installing or Rebooting, it waits, rescans, reconnects and reads settings before
 * it reports success or failure. Button actions come back through processAction, and
 * lifecycleEventData decides the voice prompt wording and where close goes.
 */
package com.daltanor.audio.ui.product.dfu

import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.common.ConnectViewModel
import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams
import com.daltanor.audio.ui.product.common.ProgressLayoutState
import com.daltanor.audio.ui.product.common.getPairProductImageUrls
import com.daltanor.audio.ui.product.common.getProductImageUrl
import com.daltanor.common.R
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.domain.model.Screen
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.device.action.DfuUIAction
import com.daltanor.device.manager.DeviceManager
import com.daltanor.device.manager.DfuProvider
import com.daltanor.device.manager.ExtraConfigProvider
import com.daltanor.device.manager.ReleaseNotesProvider
import com.daltanor.device.model.ProductImage
import com.daltanor.device.state.FirmwareUpdateState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.filterIsInstance
import com.daltanor.device.state.ReleaseNotesState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import dagger.Lazy
import androidx.lifecycle.Lifecycle.Event
import timber.log.Timber

/**
 * commonParams, commonRepositoryParams and navigatorRepository are used in the methods below
 * without being stored here, so they are reached through ConnectViewModel.
 */
class DfuViewModel(
    commonParams: CommonParams,
    private val commonCacheParams: CommonCacheParams,
    private val commonUtilsParams: CommonUtilsParams,
    commonRepositoryParams: CommonRepositoryParams,
    navigatorRepository: Lazy<NavigatorRepository>,
) : ConnectViewModel(
    commonParams = commonParams, commonRepositoryParams = commonRepositoryParams, navigatorRepository = navigatorRepository
) {
    /**
     * Replaced on every call to processLifecycleEvent, including with null when no data is passed.
     * Every check below treats null as not a voice prompt.
     */
    private var lifecycleEventData: DfuUILifecycleEventData? = null

    /**
     * Every change goes through update with copy, so fields one method does not touch survive
     * another method's writes.
     */
    private val _uiState = MutableStateFlow(DfuUIState())
    val uiState = _uiState.asStateFlow()

    private val handler = CoroutineExceptionHandler { _, exception ->
        Timber.e("caught exception: $exception")
    }

    /**
     * Resolves the lazily injected repository at the moment of navigation instead of at
     * construction.
     */
    private fun navigator(): NavigatorRepository {
        return navigatorRepository.get()
    }

    /**
     * Set by the UpdateSuccess branch of setDfuState and cleared by Transferring and by a rendered
     * TransferCompleted. A TransferCompleted is drawn only while this flag is true.
     */
    private var updateSuccess = false

    /**
     * Handles the Close button. It does nothing when the current manager is not a DfuProvider,
     * which includes a null manager.
     */
    private fun close() {
        viewModelScope.launch {
            var deviceManager =
                commonParams.deviceManagerFactory.get().provideCurrentDeviceManager()
            if (deviceManager !is DfuProvider) {
                return@launch
            }
            // Reads the state once, at the moment of closing. A failed update goes to
            // MainScreen(false) and keeps its failed state and in-progress flag.
            when (deviceManager.firmwareUpdateState.value) {
                is FirmwareUpdateState.UpdateFailed -> {
                    navigator().navigateTo(Screen.MainScreen(false))
                    return@launch
                }

                else -> {
                    // Clears the state and the flag that initAction set, so they do not carry past
                    // this screen.
                    deviceManager.updateFirmwareUpdateState(FirmwareUpdateState.NotAvailable)
                    deviceManager.firmwareUpdateInProgress = false

                    lifecycleEventData?.let {
                        if (it.isVoicePrompt) {
                            navigator().backToPrevious()
                            return@launch
                        }
                    }
                }
            }
            // Reached for every non-failed state except a voice prompt update, which returns to
            // the previous screen instead.
            navigator().navigateTo(Screen.DashboardScreen("", false))
        }
    }

    /**
     * Quietly does nothing when no device manager is current. Otherwise it flags the update and
     * wires the three collectors in a fixed order. updateDfuState runs last and immediately shows
     * Installing before any device state arrives.
     */
    private fun initAction() {
        viewModelScope.launch {
            val deviceManager =
                commonParams.deviceManagerFactory.get().provideCurrentDeviceManager()
                    ?: return@launch
            deviceManager.firmwareUpdateInProgress = true
            updateDeviceInfo(deviceManager)
            updateDfuReleaseNotes(deviceManager)
            updateDfuState(deviceManager)
        }
    }

    /**
     * Asks the device to install, then shows Installing locally after 100 ms without waiting for
     * the device to report that state.
     */
    private fun installFirmware() {
        viewModelScope.launch {
            val deviceManager =
                commonParams.deviceManagerFactory.get().provideCurrentDeviceManager()
            if (deviceManager is DfuProvider) {
                deviceManager.sendAction(DfuUIAction.InstallFirmware)
                delay(100)
                setDfuState(DfuState.Installing)
            }
        }
    }

    // Maps a DFU state to the texts, progress and button shown on the update screen
    private fun setDfuState(state: DfuState) {
        // Defaults to standby progress at 0. Only DownloadCompleted, a voice prompt
        // TransferCompleted and UpdateSuccess switch to StandbySuccess.
        var progressLayoutState: ProgressLayoutState = ProgressLayoutState.StandbyProgress
        var percentage = 0
        // A fresh DfuUIData is built on each call, so any field a branch does not set keeps the
        // class defaults, such as having no button action during progress states.
        val data = DfuUIData()

        // A null lifecycleEventData and a false flag both give false here.
        val isVoicePrompt: Boolean = if (lifecycleEventData != null) {
            lifecycleEventData?.isVoicePrompt == true
        } else {
            false
        }
        Timber.i("[setDfuState] DFU: lifecycleEventData ${if (lifecycleEventData != null) "NOT NULL" else "NULL"} -> isVoicePrompt: $isVoicePrompt")

        val textUtils = commonUtilsParams.textUtils.get()
        // For Transferring(42, …), dfuProgress becomes 42 and percentageText becomes "42%". The
        // voice prompt case blanks the description and the release notes.
        when (state) {
            is DfuState.Transferring -> {
                percentage = state.percentage
                if (isVoicePrompt) {
                    data.title = textUtils.getString(R.string.installing_voice_prompt)
                    data.description = ""
                    data.releaseNotes = ""
                } else {
                    data.title = textUtils.getString(R.string.installing_firmware)
                    data.description = textUtils.getString(R.string.do_not_turn_off_your_razer_s_or_mobile_device_the_installation_process)
                    // Release notes are copied from the current uiState when rendering, so notes
                    // that arrive later appear only on the next setDfuState call.
                    data.releaseNotes = uiState.value.dfuReleaseNotes
                }
                data.percentageText = "${state.percentage}%"
                // Any new transfer cancels a previously recorded success, so a following
                // TransferCompleted is ignored until UpdateSuccess is seen again.
                updateSuccess = false
            }

            is DfuState.Downloading -> {
                percentage = state.percentage
                data.title = textUtils.getString(R.string.downloading_firmware)
                data.description = textUtils.getString(R.string.do_not_turn_off_your_razer_s_or_mobile_device_the_installation_process)
                data.releaseNotes = uiState.value.dfuReleaseNotes
                data.percentageText = "${state.percentage}%"
            }

            is DfuState.DownloadCompleted -> {
                // The only state that offers the install button. Pressing it leads to
                // installFirmware through processAction.
                progressLayoutState = ProgressLayoutState.StandbySuccess
                data.title = textUtils.getString(R.string.install_firmware)
                data.description = textUtils.getString(R.string.fw_ready_to_install)
                data.releaseNotes = uiState.value.dfuReleaseNotes
                data.button1Text = textUtils.getString(R.string.install_firmware)
                data.buttonAction = DfuAction.InstallFirmware
            }

            // Progress stays at 0 here, and in the firmware case percentageText keeps its default
            // value.
            DfuState.Installing -> {
                if (isVoicePrompt) {
                    data.title = textUtils.getString(R.string.installing_voice_prompt)
                    data.description = ""
                    data.releaseNotes = ""
                    data.percentageText = ""
                } else {
                    data.title = textUtils.getString(R.string.installing_firmware)
                    data.description = textUtils.getString(R.string.do_not_turn_off_your_razer_s_or_mobile_device_the_installation_process)
                    data.releaseNotes = uiState.value.dfuReleaseNotes
                }
            }

            DfuState.Rebooting -> {
                if (isVoicePrompt) {
                    data.title = textUtils.getString(R.string.installing_voice_prompt)
                    data.description = ""
                    data.releaseNotes = ""
                    data.percentageText = ""
                } else {
                    data.title = textUtils.getString(R.string.installing_firmware)
                    data.description = textUtils.getString(R.string.do_not_turn_off_your_razer_s_or_mobile_device_the_installation_process)
                    data.releaseNotes = uiState.value.dfuReleaseNotes
                    // The text reads "100%" while dfuProgress stays 0, because percentage is not
                    // set in this branch.
                    data.percentageText = "100%"
                }
            }

            DfuState.TransferCompleted -> {
                // Without a preceding UpdateSuccess, this returns before the final update, so the
                // screen keeps whatever it showed last. With one, a voice prompt shows Done and a
                // firmware update shows the installing texts at "0%".
                if (!updateSuccess) {
                    return
                }
                if (isVoicePrompt) {
                    data.title = textUtils.getString(R.string.language_voice_prompt_updated)
                    data.description = ""
                    data.button1Text = textUtils.getString(R.string.done)
                    data.releaseNotes = ""
                    progressLayoutState = ProgressLayoutState.StandbySuccess
                    data.buttonAction = DfuAction.Close
                } else {
                    data.title = textUtils.getString(R.string.installing_firmware)
                    data.description = textUtils.getString(R.string.do_not_turn_off_your_razer_s_or_mobile_device_the_installation_process)
                    data.releaseNotes = uiState.value.dfuReleaseNotes
                    data.percentageText = "0%"
                }
                // Clears the flag again, so a second TransferCompleted in a row is ignored.
                updateSuccess = false
            }

            DfuState.UpdateSuccess -> {
                progressLayoutState = ProgressLayoutState.StandbySuccess
                updateSuccess = true
                if (isVoicePrompt) {
                    data.title = textUtils.getString(R.string.language_voice_prompt_updated)
                    data.description = ""
                    data.button1Text = textUtils.getString(R.string.done)
                    data.releaseNotes = ""
                    data.percentageText = ""
                    data.buttonAction = DfuAction.Close
                } else {
                    data.title = textUtils.getString(R.string.fw_update_completed)
                    data.description = textUtils.getString(R.string.fw_update_completed_desc)
                    data.button1Text = textUtils.getString(R.string.done)
                    data.releaseNotes = ""
                    data.percentageText = ""
                    data.buttonAction = DfuAction.Close
                }

                // Analytics are logged only for firmware updates, and on each run of this branch.
                // The reconnect path and a device-reported UpdateSuccess both reach it.
                if (!isVoicePrompt) {
                    val analyticsHelper = commonParams.analyticsHelper.get()
                    analyticsHelper.logAnalyticsEvent(
                        eventCategory = "Common",
                        eventAction = "FirmwareUpdate",
                        eventLabel = "Success"
                    )
                }

                // Applied before the final update below. Because that update copies the current
                // value, showReleaseNotes stays false.
                _uiState.update {
                    it.copy(showReleaseNotes = false)
                }
            }

            else -> {
                // Covers every other DfuState, UpdateFailed included. It opens the error dialog
                // and then still falls through to record the state with 0 progress and blank data.
                showError(true)
            }
        }

        Timber.i("[setDfuState] DFU: $state, percentage: $percentage")

        _uiState.update {
            it.copy(
                dfuState = state,
                dfuProgress = percentage,
                layoutState = progressLayoutState,
                dfuData = data
            )
        }
    }

    /**
     * Showing the dialog only sets the flag. Dismissing it also leaves for MainScreen with its
     * default arguments.
     */
    private fun showError(show: Boolean) {
        _uiState.update {
            it.copy(showDfuErrorDialog = show)
        }
        if (!show) {
            navigator().navigateTo(Screen.MainScreen())
        }
    }

    /**
     * Only ExtraConfigProvider managers have a hero image. The configuration is initialised before
     * the collector is launched, and the collector runs for the life of viewModelScope.
     */
    private suspend fun updateDeviceInfo(deviceManager: DeviceManager) {
        if (deviceManager !is ExtraConfigProvider) {
            return
        }
        deviceManager.initConfiguration()
        deviceManager.extraConfigState.onEach { extraConfig ->
            when (val heroImage = extraConfig.heroImage) {
                is ProductImage.Single -> {
                    // The single-image case fills the single URL, placeholder and description, and
                    // copy keeps the pair fields as they were.
                    _uiState.update {
                        it.copy(
                            heroMotionScene = extraConfig.heroImageMotionScene,
                            productImage = it.productImage.copy(
                                imageUrl = getProductImageUrl(heroImage),
                                imagePlaceholderResId = R.drawable.ic_product_ph,
                                imageContentDescription = commonUtilsParams.textUtils.get().getString(R.string.product)
                            )
                        )
                    }
                }

                is ProductImage.TWS -> {
                    Timber.e("image ${heroImage.imageUrl}")
                    // The TWS case fills left and right URLs, placeholders and descriptions as
                    // pairs, and copy keeps the single-image fields as they were.
                    _uiState.update {
                        it.copy(
                            heroMotionScene = extraConfig.heroImageMotionScene,
                            productImage = it.productImage.copy(
                                pairImageUrls = getPairProductImageUrls(heroImage),
                                pairImagePlaceholderResIds = Pair(
                                    R.drawable.ic_product_ph_left,
                                    R.drawable.ic_product_ph_right,
                                ),
                                pairImageContentDescription = Pair(
                                    commonUtilsParams.textUtils.get()
                                        .getString(R.string.product_left_image),
                                    commonUtilsParams.textUtils.get()
                                        .getString(R.string.product_right_image),
                                ),
                            )
                        )
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * The ViewReleaseNotes request runs in its own coroutine, so the code below proceeds without
     * waiting for it.
     */
    private fun updateDfuReleaseNotes(deviceManager: DeviceManager) {
        viewModelScope.launch {
            if (deviceManager is DfuProvider) {
                deviceManager.sendAction(DfuUIAction.ViewReleaseNotes)
            }
        }

        //FOR VOICE PROMPT
        if (lifecycleEventData?.isVoicePrompt == true) {
            // A voice prompt update hides release notes and never subscribes to them.
            _uiState.update {
                it.copy(
                    showReleaseNotes = false
                )
            }
            return
        }

        if (deviceManager is ReleaseNotesProvider) {
            // filterIsInstance passes only non-null ReleaseNotesState emissions.
            val flowReleaseNotesState = deviceManager.releaseNotesState.filterIsInstance<ReleaseNotesState>()
            viewModelScope.launch {
                // Each emission replaces the notes text and makes the notes visible.
                flowReleaseNotesState.collectLatest {
                    _uiState.update { uiState ->
                        uiState.copy(
                            dfuReleaseNotes = it.releaseNotes,
                            showReleaseNotes = true
                        )
                    }
                }
            }
        }
    }

    /**
     * Managers that are not DfuProviders get no update state at all, and the screen keeps its
     * initial DfuUIState.
     */
    private fun updateDfuState(deviceManager: DeviceManager) {
        if (deviceManager !is DfuProvider) {
            return
        }

        // The error description is set once up front, so the error dialog has text before any
        // failure occurs.
        _uiState.update { uiState ->
            uiState.copy(
                dfuErrorDescription = commonUtilsParams.textUtils.get().getString(R.string.error_update)
            )
        }
        setDfuState(DfuState.Installing)

        val firmwareUpdateState = deviceManager.firmwareUpdateState
        // onEach handles states one at a time. Because handleFirmwareState suspends during the
        // reconnect sequence, later states wait until it returns, and null states are skipped.
        firmwareUpdateState.onEach { state ->
            state?.let { handleFirmwareState(deviceManager, it) }
        }.launchIn(viewModelScope)
    }

    /**
     * Translates one device-reported state into a DfuState. Installing and Rebooting also run the
     * post-install reconnect.
     */
    private suspend fun handleFirmwareState(
        deviceManager: DeviceManager,
        state: FirmwareUpdateState
    ) {
        when (state) {
            is FirmwareUpdateState.Installing, is FirmwareUpdateState.Rebooting -> {
                if (state is FirmwareUpdateState.Rebooting) {
                    setDfuState(DfuState.Rebooting)
                } else {
                    setDfuState(DfuState.Installing)
                }
                // Waits 15 s after the device starts installing or rebooting before any rescan.
                delay(15000)

                // Rescan the selected device and reconnect to it after the install
                val selectedDevice =
                    commonCacheParams.knownDevicesDiskCache.get().currentSelectedDevice ?: run {
                        // With no selected device in the cache, nothing can be reconnected, so the
                        // update is reported as failed.
                        Timber.i("[updateDfuState] DFU: No device selected!")
                        setDfuState(DfuState.UpdateFailed)
                        return
                    }
                Timber.i("[updateDfuState] DFU: Scanning device before connection...")
                commonRepositoryParams.scanRepository.get().startScan(selectedDevice.scanParams)

                // The scan window depends on the device shape: 3 s for a single device and 5 s for
                // a TWS pair.
                val scanDelayTime = when (selectedDevice) {
                    is RazerDevice.SingleDevice -> 3000L
                    is RazerDevice.TWSDevice -> 5000L
                }
                delay(scanDelayTime)
                commonRepositoryParams.scanRepository.get().stopScan()
                // The found-device count is only logged. Connection is attempted whatever the scan
                // returned.
                Timber.i("[updateDfuState] DFU: Scan device completed -> ${commonRepositoryParams.scanRepository.get().deviceList.size}")

                delay(100)

                // Any Exception escaping connect, readAllSettings or the retry ends in
                // UpdateFailed. The inner catch blocks handle only timeouts.
                try {
                    Timber.i("[updateDfuState] DFU: Connecting to device ${selectedDevice.deviceKey} ...")
                    deviceManager.connect(selectedDevice)
                    delay(2000)

                    // Connection is judged by isConnected after a fixed 2 s wait, not by a
                    // callback.
                    if (!deviceManager.isConnected) {
                        Timber.i("[updateDfuState] DFU: Connecting to device ${selectedDevice.deviceKey} failed!")
                        setDfuState(DfuState.UpdateFailed)
                        return
                    }

                    try {
                        // Settings are read on the shared singleThread scope's context and are
                        // bounded to 15 s each time. Success here is what marks the update
                        // complete.
                        withContext(commonParams.coroutineScopes.get().singleThread.coroutineContext) {
                            withTimeout(15000) {
                                deviceManager.readAllSettings()
                            }
                        }
                        Timber.i("[updateDfuState] DFU: Connecting to device ${selectedDevice.deviceKey} successful!")
                        setDfuState(DfuState.UpdateSuccess)
                    } catch (e: TimeoutCancellationException) {
                        // Reading the settings timed out: reconnect once and try again
                        Timber.e(e)
                        // The retry runs disconnect, a 1 s wait, connect, a 2 s wait and the
                        // connection check, followed by one more read. That gives at most two read
                        // attempts in total.
                        deviceManager.disconnect()
                        Timber.i("[updateDfuState] DFU: Connecting to device ${selectedDevice.deviceKey} timed out exception!")
                        delay(1000)

                        Timber.i("[updateDfuState] DFU: Connecting to device ${selectedDevice.deviceKey} ...")
                        // Same 2 s wait as the first connect before isConnected() is checked.
                        deviceManager.connect(selectedDevice)
                        delay(2000)

                        if (!deviceManager.isConnected) {
                            Timber.i("[updateDfuState] DFU: Connecting to device ${selectedDevice.deviceKey} failed!")
                            setDfuState(DfuState.UpdateFailed)
                            return
                        }

                        try {
                            withContext(commonParams.coroutineScopes.get().singleThread.coroutineContext) {
                                withTimeout(15000) {
                                    deviceManager.readAllSettings()
                                }
                            }
                            Timber.i("[updateDfuState] DFU: Connecting to device ${selectedDevice.deviceKey} successful!")
                            setDfuState(DfuState.UpdateSuccess)
                        } catch (e: TimeoutCancellationException) {
                            Timber.e(e)
                            deviceManager.disconnect()
                            Timber.i("[updateDfuState] DFU: Connecting to device ${selectedDevice.deviceKey} timed out exception!")
                            // A second timeout disconnects and reports failure without further
                            // retries.
                            setDfuState(DfuState.UpdateFailed)
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                    setDfuState(DfuState.UpdateFailed)
                }
            }

            is FirmwareUpdateState.Transferring -> {
                Timber.i("[updateDfuState] DFU: Transferring")
                // Forwards both the percentage and the device-provided display text into the
                // DfuState.
                setDfuState(DfuState.Transferring(state.percentage, state.displayText))
            }

            FirmwareUpdateState.TransferCompleted -> {
                Timber.i("[updateDfuState] DFU: TransferCompleted")
                setDfuState(DfuState.TransferCompleted)
            }

            is FirmwareUpdateState.Downloading -> {
                Timber.i("[updateDfuState] DFU: Downloading")
                setDfuState(DfuState.Downloading(state.percentage, state.displayText))
            }

            FirmwareUpdateState.DownloadCompleted -> {
                Timber.i("[updateDfuState] DFU: DownloadCompleted")
                setDfuState(DfuState.DownloadCompleted)
            }

            is FirmwareUpdateState.UpdateFailed -> {
                Timber.i("[updateDfuState] DFU: UpdateFailed")
                setDfuState(DfuState.UpdateFailed)
            }

            FirmwareUpdateState.UpdateSuccess -> {
                Timber.i("[updateDfuState] DFU: UpdateSuccess")
                setDfuState(DfuState.UpdateSuccess)
            }

            else -> {}
        }
    }

    /**
     * Entry point for screen button actions. ShowError carries whether the dialog should open or
     * close.
     */
    fun processAction(action: DfuAction) {
        when (action) {
            DfuAction.Close -> close()
            DfuAction.InstallFirmware -> installFirmware()
            is DfuAction.ShowError -> showError(action.show)
        }
    }

    /**
     * Every event overwrites lifecycleEventData, and the data defaults to null. A later event sent
     * without data therefore switches subsequent renders to firmware wording. Only ON_CREATE
     * starts the update flow.
     */
    fun processLifecycleEvent(event: Event, data: DfuUILifecycleEventData? = null) {
        lifecycleEventData = data

        when (event) {
            Event.ON_CREATE -> {
                Timber.i("ON_CREATE")
                initAction()
            }

            else -> {
                Timber.d("Else block = $event")
            }
        }
    }
}
