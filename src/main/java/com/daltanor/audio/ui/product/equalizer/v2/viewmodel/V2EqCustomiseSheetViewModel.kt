/*
 * Drives an equalizer customisation bottom sheet through a single UiState flow that the sheet
 * reads. When the current device manager is a V2EqualizerProvider, construction reads the band
 * titles, range and step from its settings. It then keeps collecting the device's equalizer state
 * in viewModelScope and rebuilds the preset chips and their selection on each emission. Band data
 * for one item arrives through loadEQData, and processAction then routes slider moves, preset
 * picks, resets and dismiss requests, turning some of them into device commands. The presetValues
 * field must be refreshed before toPresets or getSelectedPresetIndex read it, and chips are only
 * built while UiState holds none.
 */
package com.daltanor.audio.ui.product.equalizer.v2.viewmodel

import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.common.PermissionViewModel
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams
import com.daltanor.audio.ui.components.ItemChip
import com.daltanor.audio.ui.product.common.equalizer.V2EqCustomiseWidgetBandLabel
import com.daltanor.audio.ui.product.equalizer.v2.mapper.V2EqUIDataMapper
import com.daltanor.audio.ui.product.equalizer.v2.model.V2EqUIData
import com.daltanor.audio.ui.product.equalizer.v2.sheet.V2EqCustomiseSheetAction
import com.daltanor.audio.ui.product.equalizer.v2.sheet.V2EqCustomiseSheetUiState
import com.daltanor.common.R
import com.daltanor.common.domain.model.Equalizer
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.device.manager.equalizer.v2.V2EqualizerProvider
import com.daltanor.device.model.V2EqualizerAction
import dagger.Lazy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Constructor parameters are handed to PermissionViewModel except the mapper, which stays lazy and
 * is only resolved when a notify-mode state has to be turned into UI data, and commonUtilsParams,
 * which is also kept for preference and text lookups.
 */
class V2EqCustomiseSheetViewModel(
    commonRepositoryParams: CommonRepositoryParams,
    commonParams: CommonParams,
    private val commonUtilsParams: CommonUtilsParams,
    private val eqStateMapper: Lazy<V2EqUIDataMapper>,
    navigatorRepository: Lazy<NavigatorRepository>,
) : PermissionViewModel(commonParams, commonUtilsParams, commonRepositoryParams, navigatorRepository) {

    companion object {
        /**
         * Shared-preferences key for the flag that loadEQData reads into UiState and
         * onBandValuesEnabledWithTenClicks sets to true.
         */
        private const val BAND_VALUES_ENABLED_WITH_TEN_CLICKS = "bandValuesEnabledWithTenClicks"
    }

    /**
     * Resolved once when the view model is built; every handler checks it against
     * V2EqualizerProvider and sends nothing when it is not one, while initialize fetches its own
     * copy.
     */
    private val deviceManager =
        commonParams.deviceManagerFactory.get().provideCurrentDeviceManager()

    /**
     * Every handler writes through update, so each change is applied to the latest state rather
     * than to a stale copy.
     */
    private val _uiState = MutableStateFlow(V2EqCustomiseSheetUiState())
    val uiState = _uiState.asStateFlow()

    // Preset id, title and band values of each selectable preset
    private var presetValues: List<Triple<Int, String, List<Int>>> = emptyList()
    /**
     * Baseline for isResetEnabled in the slider and preset handlers; only loadEQData sets it, so
     * before that it is empty and any non-empty band list counts as changed.
     */
    private var _defaultBandValues: List<Float> = emptyList()

    private var isInitialized = false

    /**
     * This block sits after the property initializers, so _uiState and presetValues already exist
     * when initialize subscribes and writes to them.
     */
    init {
        isInitialized = true  // Mark as initialized before calling initialize()
        initialize()
        isInitialized = false  // Then set to false after initialization completes
    }

    /**
     * Flattens legend labels into (band index, label id) pairs; labels id 1 over bands [0, 1] and
     * id 2 over band [2] give [(0, 1), (1, 1), (2, 2)], and no labels give an empty list.
     */
    private fun getBandValuesIndexes(items: List<V2EqCustomiseWidgetBandLabel>) =
        items.fold(arrayListOf<Pair<Int, Int>>()) { acc, value ->
            acc.addAll(value.bandIndexes.map { it to value.id })
            acc
        }

    /**
     * Returns the presetValues position of the first preset whose values equal the input truncated
     * to Int, or -1 when none match. Truncation is toward zero, so [3.7, -2.6] is compared as [3,
     * -2]. Presets with empty values are never stored, so an empty input always yields -1.
     */
    private fun getSelectedPresetIndex(values: List<Float>): Int {
        for (preset in presetValues) {
            if (values.map { it.toInt() } != preset.third) continue
            // The position is looked up again by preset id, so when two entries share an id the
            // first one's position is returned.
            for ((i, other) in presetValues.withIndex()) {
                if (other.first != preset.first) continue
                return i
            }
            break
        }
        return -1
    }

    /**
     * Builds the chips the first time and afterwards only moves the selection. While UiState holds
     * no presets, chips come from items; once any exist, items is ignored and each chip is copied
     * with selected set where its index equals selectedIndex, so -1 selects none and callers
     * passing no items rely on chips already built.
     */
    private fun toPresets(
        items: List<Equalizer> = emptyList(),
        selectedIndex: Int = -1
    ) = if (_uiState.value.presets.isEmpty()) {
        val filteredData = items.let {
            // Chips are only offered while a selected custom entry with a preset exists; otherwise
            // the result is an empty list.
            if (it.find { headset -> headset.selected && headset.isCustom && headset.hasPreset } != null) {
                it.withIndex().mapNotNull { (index, value) ->
                    if (value.isCustom || value.hasPreset || !value.enabled) return@mapNotNull null
                    // Entries that toPresetsAndCustomValues left out, such as ones with empty
                    // default values, have no position here and get no chip.
                    val presetIndex = presetValues.indexOfFirst { it.first == value.pid }
                    if (presetIndex < 0) return@mapNotNull null
                    // An empty shortTitle falls back to title, and everything from the first "("
                    // is cut, so "Bass Boost (Pro)" becomes "Bass Boost".
                    val title = value.shortTitle.ifEmpty { value.title }
                    // The chip index is the entry's position in presetValues, and selection
                    // is decided by comparing against it.
                    ItemChip(
                        id = value.pid,
                        index = presetIndex,
                        title = title.substringBefore("(").trim(),
                        selected = (selectedIndex == presetIndex)
                    )
                }
            } else {
                null
            }
        }

        filteredData ?: listOf()
    } else {
        // Preserve existing preset item identities and only update the selection state.
        _uiState.value.presets.map { it.copy(selected = selectedIndex == it.index) }
    }

    /**
     * Both lists stay empty unless a selected custom entry with a preset exists. The selected entry
     * that is not a plain enabled preset supplies its band values as one flat list.
     */
    private fun toPresetsAndCustomValues(items: List<Equalizer>): Pair<List<Triple<Int, String, List<Int>>>, List<Float>> {
        // Same condition toPresets uses for its chips, so chips and stored preset values are built
        // from the same case.
        val hasCustomPreset = items.any { it.selected && it.isCustom && it.hasPreset }

        val presetValues: ArrayList<Triple<Int, String, List<Int>>> = ArrayList()
        val customValues: ArrayList<Float> = ArrayList()

        if (hasCustomPreset) {
            items.forEach { data ->
                if (!data.isCustom && !data.hasPreset && data.enabled) {
                    val title = data.shortTitle.ifEmpty { data.title }
                    val defaultValues = data.band.defaultValues
                    // Skipping empty defaults means handleSetPreset never finds an empty list to
                    // apply for a stored preset.
                    if (defaultValues.isNotEmpty()) {
                        val category = Triple(
                            data.pid,
                            title,
                            defaultValues
                        )
                        presetValues.add(category)
                    }
                } else if (data.selected) {
                    // Each selected entry other than a plain preset appends its values, so two
                    // such entries produce one concatenated list.
                    customValues.addAll(data.band.values.map { it.toFloat() })
                }
            }
        }

        return Pair(presetValues, customValues)
    }

    private fun initialize() {
        val deviceManager =
            commonParams.deviceManagerFactory.get().provideCurrentDeviceManager() ?: return
        if (deviceManager is V2EqualizerProvider) {
            // Band titles, maximum level and step are read once here; later state emissions don't
            // refresh them.
            _uiState.update {
                it.copy(
                    band = it.band.copy(
                        names = deviceManager.equalizerSettings.customBandTitles,
                        maxLevel = deviceManager.equalizerSettings.customBandMaxLevel,
                        levelStep = deviceManager.equalizerSettings.customBandStep
                    )
                )
            }
            // Emissions are handled one after another in viewModelScope, so the collection stops
            // when the view model is cleared.
            deviceManager.equalizerState.onEach { state ->
                val selectedEqData = state.values.firstOrNull { it.selected }
                // A state with no selected entry counts as not in notify mode.
                val isInNotifyMode = selectedEqData?.isNotify ?: false

                // Handle notify mode without multiple custom EQs - close sheet
                if (!deviceManager.equalizerSettings.hasMultipleCustomEqs && isInNotifyMode) {
                    // Only close bottom sheet if it was opened (eid > 0)
                    if (_uiState.value.eid > 0 && _uiState.value.band.values.isNotEmpty()) {
                        dismissBottomSheet()
                    }
                    // Returning here leaves presets and band data as they were for this emission.
                    return@onEach
                }

                // Hide band labels in notify mode
                if (isInNotifyMode) {
                    _uiState.update { it.copy(showBandLabel = false) }
                }

                // presetValues is assigned before the update below because toPresets and
                // getSelectedPresetIndex read the field, not the returned list.
                val (presetCategories, customValues) = toPresetsAndCustomValues(state.values)
                this.presetValues = presetCategories
                // Selection comes from matching the selected entry's own values against the stored
                // presets; a custom entry whose values equal a preset's defaults marks that
                // preset's chip.
                _uiState.update {
                    it.copy(
                        presets = toPresets(state.values, getSelectedPresetIndex(customValues)),
                        presetValues = this.presetValues,
                    )
                }

                // Outside notify mode only presets change here; band values change only through
                // loadEQData or the action handlers.
                if (!isInNotifyMode) return@onEach

                // Reload UI data if exactly one enabled item is active
                eqStateMapper.get().mapFromEntity(state.values).filter { it.isEnabled.value }
                    .singleOrNull { it.isActive.value }.apply {
                        // When no item or several items are active, singleOrNull gives null and
                        // nothing is reloaded.
                        this?.let(::loadEQData)
                    }
            }.launchIn(viewModelScope)
        }

    }

    /**
     * Replaces one slider value, reselects the matching chip and updates the reset flag on every
     * move, but sends SetBandValue only when changeFinished is true, so intermediate moves stay
     * local. Values [0, 2, 4] with index 1 and value 6 become [0, 6, 4]; an index outside the list
     * changes no value.
     */
    private fun handleSetBandValue(action: V2EqCustomiseSheetAction.SetBandValue) {
        val bandValues =
            _uiState.value.band.values
                .mapIndexed { index, value -> if (index != action.index) value else action.value.toFloat() }
        val selectedPresetIndex = getSelectedPresetIndex(bandValues)
        _uiState.update {
            it.copy(
                band = it.band.copy(
                    values = bandValues
                ),
                presets = toPresets(selectedIndex = selectedPresetIndex),
                isResetEnabled = bandValues != _defaultBandValues,
            )
        }
        // eid is read after the update and carries the id that loadEQData stored.
        if (action.changeFinished) (deviceManager as? V2EqualizerProvider)?.sendAction(
            action = V2EqualizerAction.SetBandValue(
                _uiState.value.eid,
                action.index,
                action.value
            )
        )
    }

    /**
     * Applies a preset chosen by pid; an unknown pid or an empty value list returns before
     * anything changes. Band values and chip selection change locally even for a device that isn't
     * a V2EqualizerProvider, and the device receives the whole list as SetBandValues without an
     * eid.
     */
    private fun handleSetPreset(action: V2EqCustomiseSheetAction.SetPreset) {
        val presetValueList = presetValues.find {
            it.first == action.pid
        }?.third?.takeIf(Collection<Int>::isNotEmpty) ?: return
        val bandValues = presetValueList.map(Int::toFloat)
        val selectedIndex = presetValues.indexOfFirst { it.first == action.pid }
        _uiState.update {
            it.copy(
                band = it.band.copy(
                    values = bandValues
                ),
                presets = toPresets(selectedIndex = selectedIndex),
                isResetEnabled = bandValues != _defaultBandValues,
            )
        }
        if (deviceManager !is V2EqualizerProvider) return
        viewModelScope.launch {
            deviceManager.sendAction(action = V2EqualizerAction.SetBandValues(presetValueList))
        }
    }

    /**
     * Fills the sheet with one item's band data. It first clears any pending dismiss request, then
     * stores the defaults used by later reset checks. Reset stays hidden when the item has no
     * defaults.
     */
    fun loadEQData(eqItem: V2EqUIData) {
        onSheetDismissed()
        _defaultBandValues = eqItem.defaultBandValues
        val bandValues = eqItem.bandValues
        val bandLegends = eqItem.bandLegends
        val bandValuesEnabledWithTenClicks =
            commonUtilsParams.sharedPreferencesUtils.get()
                .getBooleanValue(BAND_VALUES_ENABLED_WITH_TEN_CLICKS)
        _uiState.update {
            it.copy(
                eid = eqItem.id,
                title = eqItem.name,
                imageUrl = eqItem.imageUrl,
                imageResId = eqItem.placeHolderDrawableResId,
                description = commonUtilsParams.textUtils.get()
                    .getString(R.string.eq_use_sliders_to_fine_tune_eq_preset),
                groupName = eqItem.type.name,
                band = it.band.copy(
                    values = bandValues,
                    defaultValues = eqItem.defaultBandValues.map { value -> value.toFloat() },
                    labels = bandLegends,
                    labelIndexes = getBandValuesIndexes(bandLegends),
                    colors = eqItem.band.colors
                ),
                isResetEnabled = eqItem.defaultBandValues != eqItem.bandValues,
                isResetVisible = eqItem.defaultBandValues.isNotEmpty(),
                isBandValuesEnabledWithTenClicks = bandValuesEnabledWithTenClicks
            )
        }
    }

    /**
     * Restores the defaults that loadEQData put into UiState, disables reset and asks the device
     * to reset the bands for the current eid; for a device that isn't a V2EqualizerProvider
     * nothing changes at all.
     */
    private fun resetCustomBandValues(action: V2EqCustomiseSheetAction.Reset) {
        if (deviceManager !is V2EqualizerProvider) return
        _uiState.update {
            it.copy(
                band = it.band.copy(
                    values = _uiState.value.band.defaultValues.map { value -> value.toFloat() }
                ),
                isResetEnabled = false
            )
        }
        deviceManager.sendAction(
            action = V2EqualizerAction.ResetBandValues(_uiState.value.eid)
        )
    }

    /**
     * Resets the flag that dismissBottomSheet sets.
     */
    fun onSheetDismissed() {
        _uiState.update { it.copy(shouldDismiss = false) }
    }

    private fun showSnackbar(message: String, actionLabel: String? = null) {
        _uiState.update {
            it.copy(
                showSnackbar = true,
                snackbarMessage = message,
                snackbarActionLabel = actionLabel
            )
        }
    }

    /**
     * Visibility, message and action label are reset together.
     */
    fun hideSnackbar() {
        _uiState.update {
            it.copy(
                showSnackbar = false,
                snackbarMessage = "",
                snackbarActionLabel = null
            )
        }
    }

    /**
     * Persists the flag as true so later loadEQData calls read it into
     * isBandValuesEnabledWithTenClicks; the current UiState only gains the snackbar.
     */
    private fun onBandValuesEnabledWithTenClicks() {
        commonUtilsParams.sharedPreferencesUtils.get()
            .add(BAND_VALUES_ENABLED_WITH_TEN_CLICKS, true)
        showSnackbar(commonUtilsParams.textUtils.get().getString(R.string.v2_eq_band_values_display_success))
    }

    /**
     * Shows the loading state for 3000 ms in viewModelScope and then clears it.
     */
    private fun refreshData() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            kotlinx.coroutines.delay(3000)
            _uiState.update { it.copy(isLoading = false) }
        }
    }

    /**
     * Routes each sheet action to its handler; navigation back and band label visibility are
     * handled inline.
     */
    fun processAction(action: V2EqCustomiseSheetAction) {
        when (action) {
            is V2EqCustomiseSheetAction.SetBandValue -> handleSetBandValue(action)
            is V2EqCustomiseSheetAction.SetPreset -> handleSetPreset(action)
            is V2EqCustomiseSheetAction.Reset -> resetCustomBandValues(action)
            is V2EqCustomiseSheetAction.RefreshContent -> refreshData()
            is V2EqCustomiseSheetAction.BackPreviousScreen -> navigatorRepository.get()
                .backToPrevious()
            is V2EqCustomiseSheetAction.BandValuesEnabledWithTenClicks -> onBandValuesEnabledWithTenClicks()
            is V2EqCustomiseSheetAction.DismissSheet -> dismissBottomSheet()
            is V2EqCustomiseSheetAction.ShowBandLabel -> _uiState.update { it.copy(showBandLabel = action.show) }
        }
    }

    /**
     * Sets shouldDismiss, which stays true until onSheetDismissed or loadEQData clears it.
     */
    fun dismissBottomSheet() {
        _uiState.update { it.copy(shouldDismiss = true) }
    }
}
