/*
 * Keeps the equalizer preset list for a Bluetooth device and publishes it as a state flow. It
 * builds the list from the presets the firmware reports through the read/write handler and adds
 * preset metadata from cloud manifests cached on disk. UI actions arrive through sendAction.
 * Selecting a preset, resetting it and writing all bands go into small shared flows, which are
 * debounced and collected on the default scope from init; single-band edits run at once under a
 * mutex. Every path rewrites the shared _list field and then pushes it into _state through
 * updateState. syncCloudEqualizer shows any cached cloud data first, then downloads both manifests
 * in parallel and rebuilds the list when nothing was cached or an update is forced.
 */
package com.daltanor.device.manager.equalizer.v2

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.map
import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.Equalizer
import com.daltanor.common.domain.model.EqualizerBand
import com.daltanor.common.domain.model.EqualizerBandLabel
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.utils.LocaleUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.common.utils.getTempCommonProdUrl
import com.daltanor.device.model.V2EqualizerAction
import com.daltanor.device.model.V2EqualizerBandState
import com.daltanor.device.model.V2EqualizerSettings
import com.daltanor.device.model.V2EqualizerState
import com.daltanor.device.utils.AnalyticsHelper
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.model.cloudmanifest.CloudV2EqualizerLabelItem
import com.daltanor.domain.model.cloudmanifest.CloudV2EqualizerListItem
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.disk.CloudV2EqualizerLabelDiskCache
import com.daltanor.domain.repository.disk.CloudV2EqualizerListDiskCache
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

class V2EqualizerProviderImpl(
    private val bleProvider: BleProvider,
    private val localeUtils: LocaleUtils,
    private val textUtils: TextUtils,
    private val dataRepository: DataRepository,
    private val cloudDevice: CloudDevice,
    private val readWriteHandler: V2EqualizerReadWriteHandler,
    private val eqListDiskCache: CloudV2EqualizerListDiskCache? = null,
    private val eqLabelDiskCache: CloudV2EqualizerLabelDiskCache? = null,
    private val eqSettings: V2EqualizerSettings = V2EqualizerSettings(),
    private val analyticsHelper: AnalyticsHelper,
    private val coroutineScopes: CoroutineScopes,
    private val appEnvironmentName: String,
) : V2EqualizerProvider {

    /**
     * Set through setUpdateEqualizerFeature and invoked on the ui scope only after a SetActive
     * action has written a preset to the device.
     */
    private var _updateFeature: (() -> Unit)? = null
    /**
     * Only setBandValue takes this lock; the debounced collectors and the update methods write
     * _list without it.
     */
    private val mutex = Mutex()
    private var _settings = V2EqualizerSettings()
    /**
     * The current merged list shown to the UI; each writer replaces it with a new list instead of
     * mutating it.
     */
    private var _list = listOf<Equalizer>()
    /**
     * Presets built from the disk-cached manifests; an empty list means no cloud data, and merging
     * then keeps the firmware list as it is.
     */
    private var cloudList = listOf<Equalizer>()
    private val _state = MutableStateFlow(V2EqualizerState(values = listOf()))
    /**
     * With one slot of extra buffer, tryEmit in sendAction can succeed while the collector is
     * still busy; when that slot is full, tryEmit returns false and the action is dropped.
     */
    private val actionSetActive = MutableSharedFlow<V2EqualizerAction.SetActive>(extraBufferCapacity = 1)
    private val actionResetBandValues = MutableSharedFlow<V2EqualizerAction.ResetBandValues>(extraBufferCapacity = 1)
    private val actionSetBandValues = MutableSharedFlow<V2EqualizerAction.SetBandValues>(extraBufferCapacity = 1)

    /**
     * The collectors must already be subscribed before sendAction emits, because these shared
     * flows have no replay and an emission with no subscriber is lost.
     */
    init {
        _settings = eqSettings.copy()
        update()
    }

    override fun initEqualizer() {}
    override suspend fun readEqualizer() = readWriteHandler.readEqualizer(bleProvider)
    override suspend fun readCustomEqualizer() = readWriteHandler.readCustomEqualizer(bleProvider)
    override suspend fun parseEqualizer(bytes: ByteArray) = readWriteHandler.parseEqualizer(bytes)
    override suspend fun parseCustomEqualizer(bytes: ByteArray) {}
    override val equalizerSettings: V2EqualizerSettings get() = _settings
    override val equalizerState: StateFlow<V2EqualizerState> get() = _state
    /**
     * Created on first access and shared eagerly on the default scope, seeded with the band values
     * the state holds at that moment.
     */
    override val equalizerBandState: StateFlow<V2EqualizerBandState> by lazy {
        // The band values of the state, as their own flow for the band sliders.
        _state.map { V2EqualizerBandState(it.bandValues) }
            .stateIn(coroutineScopes.default, SharingStarted.Eagerly, V2EqualizerBandState(_state.value.bandValues))
    }

    /**
     * When no item or several items are selected, getSelectedListItem falls back to the last item;
     * an empty list gives the default icon and an empty description.
     */
    override val equalizerFeature: FeatureItem get() {
        val selectedItem = getSelectedListItem(_list)
        return FeatureItem(
            id = FeatureIds.FEATURE_EQ,
            iconResId = selectedItem?.iconResId ?: R.drawable.ic_eq_default,
            title = textUtils.getString(R.string.equalizer),
            description = selectedItem?.title ?: ""
        )
    }

    override fun setUpdateEqualizerFeature(updateDashboardFeature: () -> Unit) {
        _updateFeature = updateDashboardFeature
    }

    /**
     * The 10 ms debounce keeps only the last of quickly repeated selections. The list is marked
     * locally first so the UI moves at once, then the device is written on the single-thread
     * context and its custom values are read back. Id -1 leaves nothing selected, so nothing is
     * written.
     */
    private fun actionSetActive() {
        actionSetActive
            .debounce(timeoutMillis = 10)
            .onEach { action ->
                _list = selectListItem(_list, action.id)
                updateState(_list)
                val equalizer = _list.firstOrNull { it.selected }
                equalizer?.let {
                    withContext(coroutineScopes.singleThread.coroutineContext) {
                        readWriteHandler.setEqualizer(bleProvider, equalizer)
                        readWriteHandler.readCustomEqualizer(bleProvider)
                    }
                    // After the device round trip, the list is rebuilt from firmware values and
                    // the custom bands that were read back are applied to the active preset.
                    updateEqualizerState()
                    updateCustomEqualizerState()
                    updateFeature()
                    // The label falls back to the first settings entry when the action id matches
                    // no entry or more than one.
                    analyticsHelper.logAnalyticsEvent(eventCategory = "Equalizer",
                        eventAction = "SetEqualizer",
                        eventLabel = _settings.list.singleOrNull { it.id == action.id }?.analyticsName
                            ?: _settings.list[0].analyticsName)
                }
            }
            .launchIn(coroutineScopes.default)
    }

    /**
     * An id not found in the list is ignored. Otherwise the preset is made active and its default
     * band values are written, and then the values the handler holds afterwards are copied back
     * into the list.
     */
    private fun actionResetBandValues() {
        actionResetBandValues
            .debounce(timeoutMillis = 50)
            .onEach { action ->
                val equalizer = _list.find { it.id == action.id }
                    ?: return@onEach
                readWriteHandler.setEqualizer(bleProvider, equalizer)
                readWriteHandler.setCustomEqualizer(bleProvider, equalizer.band.defaultValues)
                _list = updateListItemCustomBands(_list, action.id, readWriteHandler.equalizerCustomBandValues)
                updateEqualizerState()
            }
            .launchIn(coroutineScopes.default)
    }

    /**
     * Rebuilds the whole list from the settings, the handler's values and the cloud list, so the
     * enabled flags and cloud fields are worked out again on every call.
     */
    override fun updateEqualizerState() {
        val fwList = getFwList()
        Timber.d("[updateEqualizerState] DEBUG Equalizer V2: =========================================================================")
        fwList.forEach { item -> Timber.d("[updateEqualizerState] DEBUG Equalizer V2: fwList item -> id: id: ${item.id} | title: ${item.title} | selected: ${item.selected} | isNotify: ${item.isNotify}") }
        val newList = mergeFwAndCloud(fwList)
        Timber.d("[updateEqualizerState] DEBUG Equalizer V2: =========================================================================")
        newList.forEach { item -> Timber.d("[updateEqualizerState] DEBUG Equalizer V2: newList item -> id: ${item.id} | title: ${item.title} | selected: ${item.selected} | isNotify: ${item.isNotify}") }
        _list = newList
        updateState(newList)
    }

    /**
     * Copies the handler's custom band values onto the preset whose id matches the handler's
     * current equalizer; empty values leave the list as it is.
     */
    override fun updateCustomEqualizerState() {
        _list = updateListItemCustomBands(_list, readWriteHandler.equalizerValue.id, readWriteHandler.equalizerCustomBandValues)
        updateState(_list)
    }

    /**
     * The 50 ms debounce means that while a slider is dragged, only the last full band array
     * reaches the device; analytics is then logged once for each write that was sent.
     */
    private fun actionSetBandValues() {
        actionSetBandValues
            .debounce(timeoutMillis = 50)
            .onEach { action ->
                readWriteHandler.setCustomEqualizer(bleProvider, action.values)
                _list = updateListItemCustomBands(_list,
                    readWriteHandler.equalizerValue.id,
                    readWriteHandler.equalizerCustomBandValues)
                updateEqualizerState()
                analyticsHelper.logAnalyticsEvent(eventCategory = "Equalizer", eventAction = "SetEqualizerUpdate", eventLabel = "")
            }
            .launchIn(coroutineScopes.default)
    }

    /**
     * Not debounced: each call launches its own coroutine, and the mutex makes the
     * read-modify-write of band values run one call at a time. For example, values [0, 2, 4] with
     * index 1 and value 5 become [0, 5, 4]. The state is updated before the device write, so the
     * UI responds at once.
     */
    private fun setBandValue(action: V2EqualizerAction.SetBandValue) {
        coroutineScopes.default.launch {
            mutex.withLock {
                _list.find { it.id == action.id }?.let { equalizer ->
                    _list = updateListItemCustomBands(_list, action.id, equalizer.band.values.mapIndexed { index, i ->
                        if (index == action.index) {
                            action.value
                        } else {
                            i
                        }
                    })
                    updateState(_list)

                    // When the device has several custom presets, the edited one is made active
                    // first so that the single-band write applies to it.
                    if (_settings.hasMultipleCustomEqs) {
                        readWriteHandler.setEqualizer(bleProvider, equalizer)
                    }
                    readWriteHandler.setCustomEqualizer(bleProvider, action.index, action.value)
                    analyticsHelper.logAnalyticsEvent(eventCategory = "Equalizer", eventAction = "SetEqualizerUpdate", eventLabel = "")
                }
            }
        }
    }

    /**
     * Three action types go into debounced flows and single-band edits go straight to
     * setBandValue; any other action is only logged.
     */
    override fun sendAction(action: V2EqualizerAction) {
        when (action) {
            is V2EqualizerAction.SetActive -> actionSetActive.tryEmit(action)
            is V2EqualizerAction.SetBandValue -> setBandValue(action)
            is V2EqualizerAction.SetBandValues -> actionSetBandValues.tryEmit(action)
            is V2EqualizerAction.ResetBandValues -> actionResetBandValues.tryEmit(action)
            else -> Timber.d("Else block => $action")
        }
    }

    private fun update() {
        actionSetActive()
        actionResetBandValues()
        actionSetBandValues()
    }

    /**
     * Launches on the default scope and returns at once. The empty list passed to updateState only
     * sets the progress flag, so the old values stay visible while loading. Any later updateState
     * call with a non-empty list clears the flag.
     */
    override suspend fun syncCloudEqualizer(updateRequired: Boolean) {
        coroutineScopes.default.launch {
            updateState(listOf(), true)

            Timber.d("[syncCloudEqualizer] DEBUG Equalizer V2: =========================================================================")

            cloudList = getCloudList()

            // With cached data and no forced update, the UI is served from the cache now; the
            // fresh download below only reaches the disk, and it is used on the next sync.
            if (cloudList.isNotEmpty() && !updateRequired) {
                Timber.d("[syncCloudEqualizer] DEBUG Equalizer V2: EQ has cached")

                // Merge FW list and cloud list
                Timber.d("[syncCloudEqualizer] DEBUG Equalizer V2: Merge FW and Cloud EQ")
                val fwList = getFwList()
                _list = mergeFwAndCloud(fwList)
                // Send the updated list to the UI
                Timber.d("[syncCloudEqualizer] DEBUG Equalizer V2: Send the updated list to the UI")
                updateState(_list)
            }

            Timber.d("[syncCloudEqualizer] DEBUG Equalizer V2: Download the latest EQ from cloud and cache it.")
            // download and cache the latest eq list and labels from a cloud server

            val eqLabelEither = coroutineScopes.default.async {
                dataRepository.downloadAndCacheV2EqLabelManifest(
                    cloudDevice.deviceKey,
                    cloudDevice.extraUrls.eqLabel.getTempCommonProdUrl(appEnvironmentName)
                )
            }
            val eqListEither = coroutineScopes.io.async {
                dataRepository.downloadAndCacheV2EqManifest(
                    cloudDevice.deviceKey,
                    cloudDevice.extraUrls.eqList.getTempCommonProdUrl(appEnvironmentName)
                )
            }

            // The download results are not read; the rebuild reads the disk cache again. The body
            // runs once for each of the two results. After the first pass fills cloudList, the
            // second pass repeats only when an update is forced or the cloud list is still empty.
            awaitAll(eqListEither, eqLabelEither).forEach { _ ->
                if (cloudList.isEmpty() || updateRequired) {
                    Timber.d("[syncCloudEqualizer] DEBUG Equalizer V2: EQ has no cached")
                    cloudList = getCloudList()
                    Timber.d("[syncCloudEqualizer] DEBUG Equalizer V2: Merge FW and Cloud EQ")
                    val fwList = getFwList()
                    _list = mergeFwAndCloud(fwList)
                    Timber.d("[syncCloudEqualizer] DEBUG Equalizer V2: Send the updated list to the UI")
                    updateState(_list)
                }
            }
        }
    }

    /**
     * Starts from the configured settings list. The item whose id equals the handler's current
     * equalizer is marked selected and takes the handler's custom band values and notify flag;
     * every other item has both flags cleared. For example, if the handler reports id 3, only item
     * 3 comes out selected.
     */
    private fun getFwList(): List<Equalizer> {
        val selected = readWriteHandler.equalizerValue

        Timber.d("[getFwList] DEBUG Equalizer V2: =========================================================================")
        Timber.d("[getFwList] DEBUG Equalizer V2: selected EQ id: $selected")
        Timber.d("[getFwList] DEBUG Equalizer V2: =========================================================================")

        // Note: This shold show V2EqualizerSettings
        _settings.list.forEach { item -> Timber.d("[getFwList] DEBUG Equalizer V2: original item -> id: ${item.id} | title: ${item.title} | selected: ${item.selected} | enabled: ${item.enabled} | isNotify: ${item.isNotify}") }

        val fwList = _settings.list.map { item ->
            if (item.id == selected.id) {
                item.copy(
                    band = item.band.copy(values = readWriteHandler.equalizerCustomBandValues),
                    selected = true,
                    isNotify = selected.isNotify
                )
            } else {
                item.copy(selected = false, isNotify = false)
            }
        }

        Timber.d("[getFwList] DEBUG Equalizer V2: =========================================================================")

        // Note: This should include newly updated custom equalizer (isNotify) and selected item
        fwList.forEach { item -> Timber.d("[getFwList] DEBUG Equalizer V2: newList item -> id: ${item.id} | title: ${item.title} | selected: ${item.selected} | isNotify: ${item.isNotify}") }

        return fwList
    }

    /**
     * Items are sorted by pos and matched to cloud presets by id. The firmware keeps the values
     * and flags, and its defaults and title win unless they are empty. Cloud names, labels, label
     * ids and colors win unless they are empty. Firmware items with no cloud match are disabled,
     * and cloud-only presets are dropped.
     */
    private fun mergeFwAndCloud(fwList: List<Equalizer>): List<Equalizer> {
        if (cloudList.isEmpty()) return fwList

        // Reads the field once, so the whole merge uses a single snapshot even if a sync replaces
        // cloudList meanwhile.
        val cloudList = cloudList

        val mergedList = fwList.sortedBy { it.pos }.map { item ->
            val eq = cloudList.find { eq -> eq.id == item.id }
            if (eq != null) {
                item.copy(
                    id = item.id,
                    pid = item.pid,
                    band = item.band.copy(
                            values = item.band.values.toMutableList(),
                            names = eq.band.names.ifEmpty { item.band.names },
                            defaultValues = item.band.defaultValues.ifEmpty { eq.band.defaultValues },
                            labels = eq.band.labels.ifEmpty { item.band.labels },
                            labelIds = eq.band.labelIds.ifEmpty { item.band.labelIds },
                            colors = eq.band.colors.ifEmpty { item.band.colors }
                        ),
                    pos = item.pos,
                    title = item.title.ifEmpty { eq.title },
                    hasCloud = item.hasCloud,
                    enabled = item.enabled,
                    selected = item.selected,
                    iconResId = item.iconResId,
                    isCustom = item.isCustom,
                    hasPreset = item.hasPreset,
                    isNotify = item.isNotify,
                )
            } else {
                // metadata not found
                // mark these items as disabled if in case if they are unsupported/invalid
                item.copy(enabled = false)
            }
        }

        return mergedList
    }

    /**
     * Id -1 clears every selection; any other id selects each item carrying that id, and all of
     * them if it appears more than once.
     */
    private fun selectListItem(items: List<Equalizer>, id: Int) =
        if (id == -1) {
            items.map { item -> item.copy(selected = false) }
        } else {
            items.map { item -> item.copy(selected = item.id == id) }
        }

    /**
     * singleOrNull returns null when zero or several items are selected, and in that case the last
     * item is used.
     */
    private fun getSelectedListItem(items: List<Equalizer>) =
        if (items.isNotEmpty()) {
            items.singleOrNull { it.selected } ?: items.last()
        } else {
            null
        }

    /**
     * An empty customBands list returns the items unchanged, so an empty read from the handler
     * never wipes the stored band values.
     */
    private fun updateListItemCustomBands(items: List<Equalizer>, id: Int, customBands: List<Int>) =
        if (customBands.isEmpty()) {
            items
        } else {
            items.map { item ->
                if (item.id == id) {
                    item.copy(band = item.band.copy(values = customBands))
                } else {
                    item
                }
            }
        }

    /**
     * An empty list changes only the progress flag and keeps the previous values. Because
     * isLoading defaults to false, every other call also ends any loading state.
     */
    private fun updateState(items: List<Equalizer>, isLoading: Boolean = false) {
        if (items.isEmpty()) {
            _state.update { old -> old.copy(inProgress = isLoading) }
        } else {
            _state.update { old ->
                old.copy(values = items.sortedBy { it.pos }, inProgress = isLoading)
            }
        }
    }

    /**
     * Runs the dashboard callback on the ui scope and does nothing when no callback has been set.
     */
    private fun updateFeature() {
        try {
            coroutineScopes.ui.launch {
                _updateFeature?.invoke()
            }
        } catch (e: Exception) {
            Timber.e("Skipping _updateFeature.invoke(): ${e.message}")
        }
    }

    /**
     * Reads both disk caches by device key. No cached list gives an empty result; a cached list
     * without labels still gives presets, with placeholder labels.
     */
    private fun getCloudList(): List<Equalizer> {
        var newCloudList: List<Equalizer> = arrayListOf()

        // get cached eq list from disk
        val cloudEq = eqListDiskCache?.get(cloudDevice.deviceKey)
        val cloudLabels = eqLabelDiskCache?.get(cloudDevice.deviceKey)

        if (cloudEq != null) {
            val labels = if (cloudLabels != null) cloudLabels.labels else listOf()
            newCloudList = mergeCloudEqListAndLabels(cloudEq.equalizers, labels).toMutableList()
        }

        return newCloudList
    }

    /**
     * Each band label id is looked up among the cached labels; an unknown id gets a placeholder
     * label with id -1 and empty text. The cloud band values serve as both current and default
     * values, and the localized name fills title, short title and analytics name.
     */
    private fun mergeCloudEqListAndLabels(
        cloudList: List<CloudV2EqualizerListItem>?,
        bandLabels: List<CloudV2EqualizerLabelItem>?,
    ): List<Equalizer> {

        if (cloudList == null) return listOf()

        return cloudList.map { item ->
            val labels = item.bandLabelIds.map { label ->
                // Note: some eq items don't have labels so it needs to create an empty label
                val labelItem = bandLabels?.find { it.id == label.labelId }
                if (labelItem != null) {
                    EqualizerBandLabel(
                        iconUrl = labelItem.iconPngUrl,
                        id = labelItem.id,
                        label = labelItem.getName(localeUtils),
                        bandIndex = label.bandIndex
                    )
                } else {
                    EqualizerBandLabel(iconUrl = "", id = -1, label = "")
                }
            }

            Equalizer(
                band = EqualizerBand(
                    values = item.bandValues,
                    defaultValues = item.bandValues,
                    labels = labels,
                    labelIds = item.bandLabelIds.map { labelId ->
                        Pair(labelId.labelId, labelId.bandIndex)
                    }
                ),
                id = item.eqId,
                iconUrl = item.iconUrl,
                title = item.getName(localeUtils),
                shortTitle = item.getName(localeUtils),
                analyticsName = item.getName(localeUtils))
        }
    }
}
