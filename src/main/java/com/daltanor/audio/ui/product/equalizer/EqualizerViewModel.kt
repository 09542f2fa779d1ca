/*
 * The view model runs an equalizer screen. On creation it finds the currently selected known
 * device in the disk caches and loads that device's custom presets. If the current device manager
 * is an EqualizerProvider, it initialises that manager's UI and turns each equalizerState emission
 * into an EqualizerUiState of grouped list items and tabs. User actions come in through
 * processAction and go to the device manager as EqualizerUIAction commands; the view model never
 * marks a selection itself and waits for the next emission instead. Other collectors watch power
 * and media-remote state and navigate back when the screen should close. Every collector runs in
 * viewModelScope.
 */
package com.daltanor.audio.ui.product.equalizer

import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.common.PermissionViewModel
import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams
import com.daltanor.audio.ui.components.TabItem
import com.daltanor.audio.ui.components.list.ItemSelectable
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.product.micequalizer.MicEqualizerUiAction
import com.daltanor.common.R
import com.daltanor.common.domain.model.Equalizer
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.device.action.EqualizerUIAction
import com.daltanor.device.manager.DeviceManager
import com.daltanor.device.manager.equalizer.EqualizerProvider
import com.daltanor.device.manager.media.remote.MediaRemoteProvider
import com.daltanor.device.manager.power.PowerProvider
import com.daltanor.device.model.MediaControlType
import com.daltanor.device.model.Power
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.daltanor.audio.ui.utils.LabelFormatter
import dagger.Lazy
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Tune

class EqualizerViewModel(
    commonRepositoryParams: CommonRepositoryParams,
    commonParams: CommonParams,
    private val commonCacheParams: CommonCacheParams,
    private val commonUtilsParams: CommonUtilsParams,
    navigatorRepository: Lazy<NavigatorRepository>,
) : PermissionViewModel(
    commonParams = commonParams,
    commonUtilsParams = commonUtilsParams,
    commonRepositoryParams = commonRepositoryParams,
    navigatorRepository = navigatorRepository,
) {
    /**
     * Written by the equalizer collector and by showCustomEq; each equalizer emission replaces
     * items, tabs, hasGroup and activeTab together.
     */
    private val _uiState = MutableStateFlow(EqualizerUiState())
    /**
     * Filled once in init from the custom equalizer disk cache for the selected device; stays an
     * empty list when init returns early at the device lookup.
     */
    private var presetDefaultValues = listOf<Triple<Int, String, List<Int>>>()

    init {
        viewModelScope.launch {

            // With no selected device, init stops here, so no collectors start and uiState keeps
            // its default value.
            val knownDevice =
                commonCacheParams.knownDevicesDiskCache
                    .get()
                    .currentSelectedDevice ?: return@launch
            val device = commonCacheParams.cloudDeviceDiskCache.get().getDevice(knownDevice.deviceKey)

            presetDefaultValues =
                commonCacheParams.customEqualizerListDiskCache
                    .get()
                    .getCustomEqualizerPresets(
                        device.deviceId,
                    )

            // When there is no current manager, init stops after presets have already been loaded,
            // and no power or media-remote monitoring starts.
            val deviceManager =
                commonParams.deviceManagerFactory
                    .get()
                    .provideCurrentDeviceManager() ?: return@launch
            // A manager that is not an EqualizerProvider gets no equalizer collection, but the
            // power and media-remote checks below still run for it.
            if (deviceManager is EqualizerProvider) {
                deviceManager.initUI()

                deviceManager.equalizerState.onEach {
                    // Each emission rebuilds the whole list from scratch, so items always match
                    // the latest device state rather than being patched.
                    val (groupList, eqList) = toEqGroupList(it.values)

                    // showCustomEq is set back to false on every emission, so any state change
                    // from the device clears the custom-editor flag set by showCustomEq.
                    _uiState.update { uiState ->
                        uiState.copy(
                            items = eqList,
                            tabItems = groupList,
                            hasGroup = groupList.size > 1,
                            activeTab = getActiveGroupId(it.values),
                            showCustomEq = false,
                        )
                    }
                }.launchIn(viewModelScope)
            }
            // These two run after the EqualizerProvider branch and apply to any manager type.
            updateMediaRemotePower(deviceManager)
            updateSynapseControlState(deviceManager)
        }
    }

    val uiState get() = _uiState.asStateFlow()

    // Group of the only selected equalizer; 0 when none or more than one is selected.
    private fun getActiveGroupId(list: List<Equalizer>): Int =
        list.singleOrNull { it.selected }
            ?.groupId ?: 0

    fun processAction(action: EqualizerAction) {
        when (action) {
            is EqualizerAction.SetEQ -> selectEq(action.index)
            is EqualizerAction.SetEQGroup -> selectEqGroup(action.id)
            // Only a local flag change; nothing is sent to the device.
            EqualizerAction.ShowCustomEq -> showCustomEq()
            EqualizerAction.BackPreviousScreen -> goBack()
        }
    }

    private fun goBack() {
        navigatorRepository.get().backToPrevious()
    }

    /**
     * Looks up the current manager again on each action; if it is missing or not an
     * EqualizerProvider, the index is dropped without any feedback.
     */
    private fun selectEq(eqIndex: Int) {
        viewModelScope.launch {
            val deviceManager = commonParams.deviceManagerFactory.get().provideCurrentDeviceManager()
            if (deviceManager is EqualizerProvider) {
                deviceManager.sendAction(EqualizerUIAction.SetEQ(eqIndex))
            }
        }
    }

    private fun selectEqGroup(value: Int) {
        viewModelScope.launch {
            val deviceManager = commonParams.deviceManagerFactory.get().provideCurrentDeviceManager()
            if (deviceManager is EqualizerProvider) {
                deviceManager.sendAction(EqualizerUIAction.SetEQGroup(value))
            }
        }
    }

    private fun showCustomEq() {
        _uiState.update { uiState ->
            uiState.copy(showCustomEq = true)
        }
    }

    /**
     * Groups items by groupValue in the order each group first appears. Example: groupValues 1, 1,
     * 2 give the map {1: [a, b], 2: [c]}, which becomes two tabs with ids 1 and 2, each titled by
     * the groupTitle of its first item. With a single group, there is one tab with id -1 and an
     * empty title, so hasGroup is false.
     */
    private fun toEqGroupList(eqValues: List<Equalizer>): Pair<List<TabItem>, List<EqualizerGroupItem>> {
        val listItems = toEqList(eqValues)
        val map = mutableMapOf<Int, MutableList<EqualizerListItem>>()
        listItems.forEach {
            // getOrPut creates the group list the first time a groupValue is seen, and later items
            // are appended in their original order.
            val group = map.getOrPut(it.groupValue) { mutableListOf() }
            group.add(it)
        }

        val groups = mutableListOf<EqualizerGroupItem>()
        val tabItems = mutableListOf<TabItem>()
        // mutableMapOf keeps insertion order, so tabs and groups stay in the same order and
        // tabItems[i] matches groups[i].
        map.forEach { (key, value) ->
            val groupName =
                if (map.size > 1) {
                    // value is never empty, because each map entry is created together with its
                    // first item.
                    value.first().groupTitle
                } else {
                    ""
                }

            val groupId =
                if (map.size > 1) {
                    value.first().groupValue
                } else {
                    -1
                }
            val group =
                EqualizerGroupItem(
                    title = groupName,
                    items = value,
                )
            val tabItem =
                TabItem(
                    id = groupId,
                    title = groupName,
                )
            tabItems.add(tabItem)
            groups.add(group)
        }

        return Pair(tabItems, groups)
    }

    /**
     * index is the item's position in the full device list, not its position inside its group.
     */
    private fun toEqList(eqValues: List<Equalizer>): MutableList<EqualizerListItem> {
        val listItems = mutableListOf<EqualizerListItem>()
        eqValues.forEachIndexed { index, equalizer ->
            listItems.add(
                EqualizerListItem(
                    id = equalizer.id,
                    headline =
                        ItemText(
                            text = equalizer.title,
                        ),
                    trailingWidgets =
                        if (equalizer.isCustom && equalizer.selected) {
                            listOf(
                                ItemWidget.IconButton(
                                    imageVector = Icons.Outlined.Tune,
                                    contentDescription =
                                        LabelFormatter.combine(
                                            (
                                                commonUtilsParams.textUtils
                                            ).get().getString(R.string.custom),
                                            equalizer.title,
                                        ),
                                ),
                            )
                        } else {
                            listOf()
                        },
                    leadingWidgets =
                        listOf(
                            ItemWidget.Image(
                                imageResId = equalizer.iconResId,
                                contentDescription = equalizer.title,
                            ),
                        ),
                    index = index,
                    trailingWidgetActions = listOf(MicEqualizerUiAction.ShowCustomEq),
                    isCustom = equalizer.isCustom,
                    selectable =
                        ItemSelectable(
                            selected = equalizer.selected,
                            semanticRole = androidx.compose.ui.semantics.Role.RadioButton,
                        ),
                    groupId = equalizer.groupId,
                    groupValue = equalizer.groupValue,
                    groupTitle = equalizer.groupTitle,
                ),
            )
        }

        return listItems
    }

    private fun updateMediaRemotePower(deviceManager: DeviceManager) {
        if (deviceManager is PowerProvider) {
            // Each emission in Standby calls goBack, so repeated standby emissions navigate back
            // repeatedly.
            deviceManager.powerState
                .onEach { power ->
                    if (power.power == Power.Standby) {
                        goBack()
                    }
                }.launchIn(viewModelScope)
        }
    }

    private fun updateSynapseControlState(deviceManager: DeviceManager) {
        if (deviceManager is MediaRemoteProvider) {
            // If the state has no Equalizer control, nothing happens; only an Equalizer control
            // that is present and disabled closes the screen, and this is checked again on every
            // emission.
            deviceManager.mediaRemoteState
                .onEach { state ->
                    state.controls
                        .firstOrNull { it.type == MediaControlType.Equalizer }
                        ?.let { control ->
                            if (!control.enabled) {
                                goBack()
                            }
                        }
                }.launchIn(viewModelScope)
        }
    }
}
