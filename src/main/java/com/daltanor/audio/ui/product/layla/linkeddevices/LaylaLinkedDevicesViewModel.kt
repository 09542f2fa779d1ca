/*
 * Drives the Layla link-settings screen: it reads the link list from the current device manager,
 * lets the user pick up to three devices in priority order, and writes that order back.
 * processAction is the single entry point for UI actions, and every change is published through
 * the one uiState flow as a copy of LaylaLinkedDevicesUIState. selectedDevices holds the chosen
 * items in priority order, and originalDevices holds the last list read from the device; the
 * Update button is enabled only while the two selections differ. Construction starts the first
 * scan, and an update ends by navigating back.
 */
package com.daltanor.audio.ui.product.layla.linkeddevices

import com.daltanor.audio.ui.components.SnackbarTimeEvent
import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.common.CommonItem
import com.daltanor.audio.ui.common.primer.PermissionPrimerViewModel
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams
import com.daltanor.audio.ui.components.CustomSnackBarVisuals
import com.daltanor.common.R
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.Screen
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.device.manager.impl.layla.LaylaDeviceManager
import com.daltanor.device.manager.layla.link.LaylaLinkProvider
import com.daltanor.device.manager.layla.remap.LaylaRemapProvider
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.Lazy
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close

/**
 * Preference key that records the command-mode dialog being dismissed with its checkbox checked;
 * the reads and writes below spell the same key as a literal.
 */
private const val sharedPreferenceCommandMode = "layla_command_mode"

/**
 * commonParams and navigatorRepository are used through the base class. The item mapper is
 * injected lazily and is only resolved when link state arrives.
 */
class LaylaLinkedDevicesViewModel(
    commonParams: CommonParams,
    private val commonUtilsParams: CommonUtilsParams,
    commonRepositoryParams: CommonRepositoryParams,
    private val laylaLinkedItemMapper: Lazy<LaylaLinkedItemMapper>,
    navigatorRepository: Lazy<NavigatorRepository>
) : PermissionPrimerViewModel(commonParams, commonUtilsParams, commonRepositoryParams, navigatorRepository) {

    private var jsonData = ""
    private val _uiState = MutableStateFlow(LaylaLinkedDevicesUIState())
    val uiState: StateFlow<LaylaLinkedDevicesUIState> = _uiState.asStateFlow()

    /**
     * Selected items in the order they were picked. An item's index plus one is its priority
     * badge, so the order of this list is the priority order sent to the device.
     */
    private var selectedDevices = ArrayList<CommonItem>()

    init {
        initUI()
    }

    /**
     * Last list mapped from link state. Its selected ids, in list order, are the baseline that the
     * Update button is compared against.
     */
    private var originalDevices: List<CommonItem> = emptyList()

    /**
     * Routes each UI action to one handler. UpdateLinkDevice sets the progress flag before the
     * update coroutine starts, so the spinner shows at once.
     */
    fun processAction(action: LaylaLinkedDevicesAction) {
        when (action) {
            LaylaLinkedDevicesAction.BackPreviousScreen -> backPreviousScreen()

            LaylaLinkedDevicesAction.ScanDevices -> scanDevices()

            LaylaLinkedDevicesAction.UpdateLinkDevice -> {
                showProgress()
                updateLinkDevices()
            }

            LaylaLinkedDevicesAction.ViewSupportedDevices -> navigatorRepository.get().navigateTo(Screen.LaylaSupportedDeviceListScreen(""))

            is LaylaLinkedDevicesAction.SelectDevice -> selectDevice(action.index, action.selected)

            is LaylaLinkedDevicesAction.DismissCommandDialog -> dismissCommandMode(action.isChecked)

            is LaylaLinkedDevicesAction.AudioSequenceDialog -> audioSequenceDialog(action.show)

            is LaylaLinkedDevicesAction.ShowSnackBar -> showSnackBar(action.message)
        }
    }

    /**
     * Toggles one device, found by matching its id to the index argument, and rebuilds badges,
     * default labels and enabled flags from selectedDevices.
     */
    private fun selectDevice(index: Int, selected: Boolean) {
        val devices = _uiState.value.devices
        val selectedCount = devices.count { it.selected }

        // Selecting appends the device to selectedDevices, so its badge is its pick order; for
        // example, picking ids 4, 9 and 2 gives badges 1, 2 and 3, and only id 4 gets the default
        // label.
        val updatedDevices = if (selected) {
            if (selectedCount <= MAX_DEVICES_TO_SELECT) {
                selectedDevices.add(devices.first { it.id == index })
                devices.map {
                    if (it.id == index) {
                        val priority = selectedDevices.indexOf(it) + 1
                        val subText = if (priority == 1) {
                            commonUtilsParams.textUtils.get().getString(R.string.layla_default)
                        } else ""
                        it.copy(selected = true, badgeText = priority.toString(), footNote = subText)
                    } else it
                }.let {
                    // Once a third device is selected, every unselected device is disabled so that
                    // a fourth cannot be picked.
                    val tempSelectedCount = it.count { it.selected }
                    if (tempSelectedCount == MAX_DEVICES_TO_SELECT) {
                        it.map {
                            if (!it.selected) it.copy(enabled = false) else it
                        }
                    } else it
                }
            } else emptyList()
        } else {
            // Deselecting removes the device and renumbers the rest by their remaining order. For
            // example, with 4, 9 and 2 picked, dropping 4 makes 9 priority 1 with the default
            // label and 2 priority 2, and all unselected devices are enabled again.
            selectedDevices.removeIf { it.id == index }
            devices.map {
                if (it.id == index) it.copy(selected = false, badgeText = "", footNote = "") else it
            }.map {
                if (it.selected) {
                    val priority = selectedDevices.indexOfFirst { item -> item.id == it.id } + 1
                    val subText = if (priority == 1) {
                        commonUtilsParams.textUtils.get().getString(R.string.layla_default)
                    } else ""
                    it.copy(badgeText = priority.toString(), footNote = subText)
                } else it.copy(enabled = true)
            }
        }

        _uiState.update { it.copy(devices = updatedDevices) }
        // Ids are compared as ordered lists, so reordering the same devices also enables Update:
        // an original [4, 9] against a new [9, 4] counts as a change.
        val newSelectedIds = selectedDevices.map { it.id }
        val originalSelectedIds = originalDevices.filter { it.selected }.map { it.id }
        enableUpdateButton(newSelectedIds != originalSelectedIds)
    }

    private fun initUI() {
        updateAppBar()
        scanDevices(true)
    }

    /**
     * Proceeds only when the current device manager is a LaylaLinkProvider. It asks the manager to
     * read the link state, then rebuilds the list on every laylaLinkState emission. Each emission
     * resets originalDevices and selectedDevices, so selections that have not been sent are
     * replaced by the device's state.
     */
    private fun scanDevices(isInit: Boolean = false) {
        enableUpdateButton(false)
        viewModelScope.launch {
            val deviceManager = commonParams.deviceManagerFactory.get().provideCurrentDeviceManager()

            if (deviceManager !is LaylaLinkProvider) return@launch

            showProgress()

            deviceManager.readLaylaLink(true)
            deviceManager.laylaLinkState.onEach { linkState ->
                var deviceList = laylaLinkedItemMapper.get().mapFromEntity(linkState)
                originalDevices = deviceList
                selectedDevices = ArrayList(deviceList.filter { item -> item.selected })
                updateLinkButtonText(selectedDevices)

                // Hide priority badge when 3 devices selected
                if (selectedDevices.size == MAX_DEVICES_TO_SELECT) {
                    // Same limit as in selectDevice: when three devices are already linked, the
                    // unselected ones start out disabled.
                    deviceList = deviceList.map {
                        if (!it.selected) it.copy(enabled = false) else it
                    }
                }

                // Scan is enabled and the spinner shown according to the link state's own progress
                // flag. The showProgress set before the read is therefore cleared once an emission
                // reports no progress.
                _uiState.update {
                    it.copy(
                        devices = deviceList,
                        showEmptyList = deviceList.isEmpty(),
                        isScanEnabled = !linkState.showProgress,
                        showProgress = linkState.showProgress)
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Sends the current selection to the device, then reads remap data, updates dashboard feature
     * states and goes back. The Update button is disabled first to block a second press while the
     * coroutine runs.
     */
    private fun updateLinkDevices() {
        enableUpdateButton(false)
        val devices = _uiState.value.devices
        // Each selected item gives an (id, priority) pair read back from its badge; for example,
        // id 9 with badge "2" becomes 9 to 2. Selected items carry a numeric badge set by
        // selectDevice or the mapper.
        val deviceIdList = devices.filter { it.selected }.map {
            it.id to it.badgeText.toInt()
        }

        viewModelScope.launch {
            val deviceManager = commonParams.deviceManagerFactory.get().provideCurrentDeviceManager()

            // Each step runs only if the current manager implements that capability. Linking comes
            // before the remap read and the dashboard feature-state updates.
            if (deviceManager is LaylaLinkProvider) {
                deviceManager.linkDevice(deviceIdList)
            }

            showProgress()
            if (deviceManager is LaylaRemapProvider) {
                deviceManager.readLaylaRemap()
            }

            if (deviceManager is LaylaDeviceManager) {
                deviceManager.updateDashboardFeatureState(FeatureIds.FEATURE_LINK_DEVICE)
                deviceManager.updateDashboardFeatureState(FeatureIds.FEATURE_LAYLA_REMAP)
            }

            backPreviousScreen()
        }
    }

    private fun enableUpdateButton(enabled: Boolean) {
        viewModelScope.launch {
            _uiState.update { it.copy(isUpdateEnabled = enabled) }
        }
    }

    private fun showProgress() {
        _uiState.update { it.copy(showProgress = true) }
    }

    /**
     * Returns true while the command-mode preference is unset or false, that is, while the user
     * has not opted out of the dialog.
     */
    private fun checkIfNeedToShowCommandModeDialog(): Boolean {
        val sharedPreferencesUtils = commonUtilsParams.sharedPreferencesUtils.get()
        return !sharedPreferencesUtils.getBooleanValue("layla_command_mode")
    }

    /**
     * With the defaults, the snack bar is indefinite, has a close icon, no resource icon (-1) and
     * no action.
     */
    private fun showSnackBar(
        message: String,
        actionIconVector: ImageVector = Icons.Filled.Close,
        actionIconResId: Int = -1,
        duration: SnackbarDuration = SnackbarDuration.Indefinite,
        actionPerformed: (() -> Unit)? = null,
    ) {
        val visuals = CustomSnackBarVisuals(
            message = message,
            duration = duration,
            actionIconVector = actionIconVector,
            actionIconResId = actionIconResId,
            actionPerformed = actionPerformed
        )
        // A fresh timeEvent on each call lets the same message be shown twice in a row, because the
        // state still changes.
        _uiState.update { it.copy(snackBar = it.snackBar.copy(timeEvent = SnackbarTimeEvent(System.currentTimeMillis()), visuals = visuals)) }
    }

    /**
     * Called on resume. It drops the time event and empties the message, so the snack bar state
     * holds nothing to show.
     */
    private fun clearSnackBarState() {
        _uiState.update { it.copy(snackBar = it.snackBar.copy(timeEvent = null, visuals = it.snackBar.visuals.copy(message = ""))) }
    }

    private fun updateAppBar() {
        viewModelScope.launch {
            val commandMode = checkIfNeedToShowCommandModeDialog()
            _uiState.update {
                it.copy(
                    showCommandModeDialog = commandMode,
                    headerTitle = commonUtilsParams.textUtils.get().getString(R.string.link_settings)
                )
            }
        }
    }

    /**
     * isLink is true only when no device is selected.
     */
    private fun updateLinkButtonText(selectedDevices: ArrayList<CommonItem>) {
        _uiState.update { it.copy(isLink = selectedDevices.isEmpty()) }
    }

    private fun backPreviousScreen() {
        navigatorRepository.get().backToPrevious()
    }

    /**
     * The dialog always closes. The opt-out is stored only when the checkbox was checked; once
     * stored, updateAppBar no longer shows the dialog on later visits.
     */
    private fun dismissCommandMode(isChecked: Boolean) {
        if (isChecked) {
            val sharedPreferencesUtils = commonUtilsParams.sharedPreferencesUtils.get()
            sharedPreferencesUtils.add("layla_command_mode", true)
        }
        _uiState.update { it.copy(showCommandModeDialog = false) }
    }

    private fun audioSequenceDialog(show: Boolean) {
        _uiState.update { it.copy(showAudioDeviceSequenceDialog = show) }
    }

    /**
     * Stores the given jsonData on every event. Only ON_RESUME changes the UI state, by clearing
     * the snack bar.
     */
    fun processLifecycleEvent(event: Lifecycle.Event, jsonData: String = "") {
        this.jsonData = jsonData
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                Timber.i("[processLifecycleEvent] ON_RESUME")
                // hide showSnackBar state
                clearSnackBarState()
            }
            else -> Timber.d("Else block => $event")
        }
    }

    companion object {
        /**
         * Largest number of devices that can be selected and given a priority at once.
         */
        const val MAX_DEVICES_TO_SELECT = 3
    }
}
