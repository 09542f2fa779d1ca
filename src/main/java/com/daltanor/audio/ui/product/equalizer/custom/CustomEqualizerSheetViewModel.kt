/*
 * Drives a sheet for tuning a custom equalizer by hand or from stored presets. Construction starts
 * one coroutine that reads the selected device from disk caches and loads its preset list. It then
 * subscribes to whichever equalizer, custom-band, power and media-remote flows the current device
 * manager offers. Those collectors and the `processAction` handlers share `eqItem`,
 * `isUserBandChanged`, `presetValues` and `_uiState`. User edits update `_uiState` first and are
 * then sent to the device. Standby or a disabled equalizer control navigates back.
 */
package com.daltanor.audio.ui.product.equalizer.custom

import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.common.PermissionViewModel
import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams
import com.daltanor.audio.ui.components.ItemChip
import com.daltanor.audio.ui.product.common.equalizer.V2EqCustomiseWidgetBandColor
import com.daltanor.common.R
import com.daltanor.common.domain.model.Equalizer
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.device.action.CustomEqualizerUIAction
import com.daltanor.device.manager.DeviceManager
import com.daltanor.device.manager.customequalizer.CustomEqualizerProvider
import com.daltanor.device.manager.equalizer.EqualizerProvider
import com.daltanor.device.manager.media.remote.MediaRemoteProvider
import com.daltanor.device.manager.power.PowerProvider
import com.daltanor.device.model.MediaControlType
import com.daltanor.device.model.Power
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.Lazy
import androidx.lifecycle.Lifecycle.Event
import timber.log.Timber

class CustomEqualizerSheetViewModel(
    commonRepositoryParams: CommonRepositoryParams,
    commonParams: CommonParams,
    private val commonCacheParams: CommonCacheParams,
    private val commonUtilsParams: CommonUtilsParams,
    navigatorRepository: Lazy<NavigatorRepository>
) : PermissionViewModel(commonParams, commonUtilsParams, commonRepositoryParams, navigatorRepository) {


    /**
     * Selected equalizer from the latest `equalizerState` emission. While it is null, band
     * emissions are dropped and reset does nothing.
     */
    private var eqItem : Equalizer? = null
    /**
     * Set only by `handleSetBandValue` and cleared by the next `customEqualizerState` emission. It
     * is a single flag, not a count, so at most one emission is skipped however many changes were
     * sent.
     */
    private var isUserBandChanged : Boolean = false
    private val _uiState = MutableStateFlow(CustomEqualizerSheetUiState())
    val uiState: StateFlow<CustomEqualizerSheetUiState> get() = _uiState.asStateFlow()
    /**
     * Triples of pid, name and per-band integer values, read once per device. Until they load, no
     * preset can match.
     */
    private var presetValues: List<Triple<Int, String, List<Int>>> = emptyList()

    init {
        getEqualizerInfo()
    }

    private fun getEqualizerInfo(){
        // Without a selected device or a device manager, the coroutine returns before subscribing
        // to anything, leaving the default state.
        viewModelScope.launch {
            val device =
                commonCacheParams.knownDevicesDiskCache.get().currentSelectedDevice ?: return@launch
            val cloudDevice = commonCacheParams.cloudDeviceDiskCache.get().getDevice(device.deviceKey)

            presetValues =
                commonCacheParams.customEqualizerListDiskCache.get().getCustomEqualizerPresets(cloudDevice.deviceId)
            val deviceManager =
                commonParams.deviceManagerFactory.get().provideCurrentDeviceManager()
                    ?: return@launch
            // The two `is` checks are independent, so a manager implementing both interfaces feeds
            // both parts of the state.
            if (deviceManager is EqualizerProvider) {
                deviceManager.initUI()
                // An emission with no selected equalizer changes nothing, including `eqItem`.
                deviceManager.equalizerState.onEach { equalisers ->
                    getEqualizer(equalisers.values)?.let {
                        eqItem = it
                        _uiState.update { old ->
                            old.copy(
                                title = getTitle(it),
                                description = getDescription(it),
                                imageResId = getImage(it),
                                presets = toPresets(equalisers.values),
                                presetValues = presetValues,
                                isResetVisible = it.band.defaultValues.isNotEmpty(),
                                colors = it.band.colors.map { color ->
                                    V2EqCustomiseWidgetBandColor(
                                        colorStops = color.colorStops,
                                        colorRange = color.colorRange
                                    )
                                }
                            )
                        }
                    }
                }.launchIn(viewModelScope)
            }

            // Step and maximum are read once, not observed.
            if (deviceManager is CustomEqualizerProvider) {
                _uiState.update { old ->
                    old.copy(
                        bandStep = deviceManager.customBandStepValue,
                        bandMax = deviceManager.customBandMaxValue
                    )
                }
                // Band values that arrive before `eqItem` is set are dropped, not replayed.
                deviceManager.customEqualizerState.onEach { state ->
                    val equalizer = eqItem ?: return@onEach
                    // The device echoes back a band change the user just sent; skip that one update
                    if (isUserBandChanged){
                        isUserBandChanged = false
                        return@onEach
                    } else {
                        val names = state.values.map { it.bandName }
                        val values = state.values.map { it.value }
                        _uiState.update { old ->
                            old.copy(
                                bandNames = names,
                                bandValues = values,
                                presets = toPresets(pid = getSelectedPresetPid(values), items = emptyList()),
                                isResetEnabled = equalizer.band.defaultValues.map { it.toInt().toFloat() } != values
                            )
                        }

                    }
                }.launchIn(viewModelScope)
            }
            // Both run whatever the checks above found; each returns early if the manager lacks
            // its interface.
            updateMediaRemotePower(deviceManager)
            updateSynapseControlState(deviceManager)
        }
    }

    /**
     * An `iconResId` of -1 falls back to the generic custom icon.
     */
    private fun getImage(item: Equalizer): Int =
        if (item.iconResId != -1) item.iconResId else R.drawable.ic_eq_custom

    /**
     * The custom description appears only when the equalizer is selected, custom and has a preset;
     * any other mix uses the fine-tune text.
     */
    private fun getDescription(item: Equalizer): String = if (item.selected && item.isCustom && item.hasPreset)
        commonUtilsParams.textUtils.get().getString(R.string.eq_custom_desc)
    else
        commonUtilsParams.textUtils.get().getString(R.string.eq_use_sliders_to_fine_tune_eq_preset)

    private fun getEqualizer(items: List<Equalizer>): Equalizer? = items.firstOrNull { it.selected }


    /**
     * Truncates each slider value to Int and compares the whole list, in order, with each preset.
     * The first match wins and -1 means none. For example, [1.9, -2.0] becomes [1, -2] and matches
     * a preset (5, name, [1, -2]), returning 5.
     */
    private fun getSelectedPresetPid(values: List<Float>): Int {

        presetValues.forEach { preset ->
            Timber.i(
                "[isDefault] Custom EQ " +
                        "-> pid: ${preset.first} " +
                        "| name: ${preset.second} " +
                        "| presets: ${preset.third}")
            val presets = preset.third
            if (values.map { it.toInt() } == presets) {
                return preset.first
            }
        }
        return -1
    }

    /**
     * Equalizers without default band values are titled with the generic custom string.
     */
    private fun getTitle(item: Equalizer): String = if (item.band.defaultValues.isNotEmpty())
        item.title
    else
        commonUtilsParams.textUtils.get().getString(R.string.custom)

    private fun goBack() {
        navigatorRepository.get().backToPrevious()
    }

    /**
     * Updates only `bandValues` locally, leaving preset chips and `isResetEnabled` to the next
     * band emission. `isUserBandChanged` is not set, so that emission is applied.
     */
    private fun handleReset(deviceManager: DeviceManager?) {
        val item = eqItem ?: return
        if (item.band.defaultValues.isNotEmpty()) {
            val values = item.band.defaultValues.map { it.toInt().toFloat() }
            _uiState.update { old ->
                old.copy(bandValues = values)
            }

            if (deviceManager is CustomEqualizerProvider) {
                deviceManager.sendAction(CustomEqualizerUIAction.SetBandValues(item.band.defaultValues))
            }
        }
    }

    private fun handleSetBandValue(
        action: CustomEqualizerSheetUiAction.SetBandValue,
        deviceManager: DeviceManager?
    ) {
        // Replaces only the slot at `action.index`. For example, [0, 0, 0] with index 1 and value
        // 4 becomes [0, 4, 0]; an out-of-range index leaves the list unchanged.
        val values = _uiState.value.bandValues.mapIndexed { index, value ->
            if (index == action.index) {
                action.value.toFloat()
            } else {
                value
            }
        }
        val selectedPresetPid = getSelectedPresetPid(values)
        val item = eqItem

        _uiState.update { old ->
            old.copy(bandValues = values,
                presets = toPresets(pid = selectedPresetPid, items = emptyList()),
                isResetEnabled = (values != item?.band?.defaultValues?.map{it.toInt().toFloat()})
            )
        }

        // The flag is raised before `sendAction`, so it is already set when an emission caused by
        // this send is collected.
        if (deviceManager is CustomEqualizerProvider) {
            isUserBandChanged = true
            deviceManager.sendAction(
                CustomEqualizerUIAction.SetBandValue(
                    action.index,
                    action.value
                )
            )
        }
    }

    private fun handleSetPreset(
        action: CustomEqualizerSheetUiAction.SetPreset,
        deviceManager: DeviceManager?
    ) {
        // Looks the pid up in the copy held in `_uiState`, not the field. An unknown pid or an
        // empty preset does nothing, and the preset's integers are sent unchanged.
        val presets = _uiState.value.presetValues.find { it.first == action.pid }?.third
        if (!presets.isNullOrEmpty()) {
            val values = presets.map { it.toFloat() }
            _uiState.update { old ->
                old.copy(
                    bandValues = values,
                    presets = toPresets(pid = getSelectedPresetPid(values), items = emptyList())
                )
            }
            if (deviceManager is CustomEqualizerProvider) {
                deviceManager.sendAction(CustomEqualizerUIAction.SetBandValues(presets))
            }
        }
    }

    /**
     * Works in two modes. While `_uiState` has no chips, it builds them from `items` only if some
     * item is selected, custom and has a preset, adding one chip per item that is neither custom
     * nor has a preset. Once chips exist, `items` is ignored and only selection is recomputed; for
     * example, chips 3 and 5 with pid 5 select only 5, and pid -1 selects none.
     */
    private fun toPresets(items: List<Equalizer> = emptyList(), pid: Int = -1): List<ItemChip> {
        return buildList {
            if (_uiState.value.presets.isEmpty()) {
                if (items.isEmpty())
                    return@buildList

                if (items.any { it.selected && it.isCustom && it.hasPreset }) {

                    items.forEachIndexed { index, equalizer ->
                        if (!equalizer.isCustom && !equalizer.hasPreset) {
                            add(
                                ItemChip(
                                    id = equalizer.pid,
                                    index = index,
                                    selected = equalizer.pid == pid,
                                    title = equalizer.shortTitle.ifEmpty { equalizer.title }
                                )
                            )
                        }
                    }
                }
            } else
                return _uiState.value.presets.map { it.copy(selected = (it.id == pid)) }
        }
    }

	private fun updateMediaRemotePower(deviceManager: DeviceManager) {
		if (deviceManager !is PowerProvider) return
		// Every standby emission calls `goBack`, not just the first.
		deviceManager.powerState.onEach { state ->
			if (state.power == Power.Standby) {
				goBack()
			}
		}.launchIn(viewModelScope)
	}

    private fun updateSynapseControlState(deviceManager: DeviceManager) {
        if (deviceManager !is MediaRemoteProvider) return
        deviceManager.mediaRemoteState.onEach { state ->
            val info = state.controls.find {
                it.type == MediaControlType.Equalizer
            }
            // An absent equalizer control is ignored; only one present and disabled navigates
            // back.
            if (info != null) {
                if (!info.enabled) {
                    goBack()
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * The manager is fetched on every action and may be null. The handlers then update only local
     * state, because the `is` checks fail for null.
     */
    fun processAction(action: CustomEqualizerSheetUiAction) {
        val deviceManager =
            commonParams.deviceManagerFactory.get().provideCurrentDeviceManager()
        when (action) {
            is CustomEqualizerSheetUiAction.SetBandValue -> {
                handleSetBandValue(action, deviceManager)
            }

            is CustomEqualizerSheetUiAction.SetPreset -> {
                handleSetPreset(action, deviceManager)
            }

            CustomEqualizerSheetUiAction.Reset -> {
                handleReset(deviceManager)
            }

            CustomEqualizerSheetUiAction.BackPreviousScreen -> {
                goBack()
            }
        }
    }

    /**
     * Only logs the event; no state changes.
     */
    fun processLifecycleEvent(event: Event) {
        when (event) {
            Event.ON_CREATE -> Timber.i("[processLifecycleEvent] ON_CREATE")
            else -> Timber.d("Else block => $event")
        }

    }
}
