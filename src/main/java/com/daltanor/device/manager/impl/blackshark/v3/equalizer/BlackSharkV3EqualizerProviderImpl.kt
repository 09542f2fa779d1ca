/*
 * Keeps the equalizer preset list for one device and publishes it as a StateFlow for the UI. It
 * builds the list by merging the presets held by readWriteHandler with presets read from the cloud
 * disk caches. On construction it starts a background download of both cloud manifests and starts
 * one debounced collector per action type; sendAction only pushes actions into those shared flows.
 * Each collector edits the current list, writes it through readWriteHandler over bleProvider, and
 * then rebuilds the state with getFwList and mergeFwAndCloud. The list, cloudList and settings
 * fields are plain var fields that these coroutines, syncCloudEqualizer and the feature getter
 * read and replace.
 */
package com.daltanor.device.manager.impl.blackshark.v3.equalizer

import com.daltanor.device.model.V2EqualizerBandState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.map
import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.core.exception.AppException
import com.daltanor.common.core.functional.Either
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.Equalizer
import com.daltanor.common.domain.model.EqualizerBand
import com.daltanor.common.domain.model.EqualizerBandLabel
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.utils.LocaleUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.common.utils.getTempCommonProdUrl
import com.daltanor.device.manager.equalizer.v2.V2EqualizerProvider
import com.daltanor.device.model.V2EqualizerAction
import com.daltanor.device.model.V2EqualizerSettings
import com.daltanor.device.model.V2EqualizerState
import com.daltanor.device.utils.AnalyticsHelper
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.model.cloudmanifest.CloudV2EqualizerLabelItem
import com.daltanor.domain.model.cloudmanifest.CloudV2EqualizerListItem
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.disk.CloudV2EqualizerLabelDiskCache
import com.daltanor.domain.repository.disk.CloudV2EqualizerListDiskCache
import com.daltanor.common.R
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Opts in to FlowPreview because every action collector below uses debounce.
 */
@OptIn(FlowPreview::class)
class BlackSharkV3EqualizerProviderImpl(
    private val bleProvider: BleProvider,
    private val localeUtils: LocaleUtils,
    private val textUtils: TextUtils,
    private val dataRepository: DataRepository,
    private val cloudDevice: CloudDevice,
    private val readWriteHandler: BlackSharkV3EqualizerReadWriteHandler,
    private val eqListDiskCache: CloudV2EqualizerListDiskCache? = null,
    private val eqLabelDiskCache: CloudV2EqualizerLabelDiskCache? = null,
    private val eqSettings: V2EqualizerSettings = V2EqualizerSettings(),
    private val analyticsHelper: AnalyticsHelper,
    private val coroutineScopes: CoroutineScopes,
    private val appEnvironmentName: String,
) : V2EqualizerProvider {

    /**
     * It maps each _state update to its bandValues. Because it is lazy, it is built only on first
     * access, after the class has finished initializing. Eagerly then starts collecting in the
     * default scope at once, seeded with the current band values.
     */
    override val equalizerBandState: StateFlow<V2EqualizerBandState> by lazy {
        // The band values of the state, as their own flow for the band sliders.
        _state.map { V2EqualizerBandState(it.bandValues) }
            .stateIn(coroutineScopes.default, SharingStarted.Eagerly, V2EqualizerBandState(_state.value.bandValues))
    }
    /**
     * Rebuilt on every read from the selected preset in list, so each access also queries
     * eqListDiskCache through getSelectedListItem.
     */
    override val equalizerFeature: FeatureItem
        get() {
            val selectedListItem = getSelectedListItem(list)

            // With no presets yet, the dashboard tile shows the default icon and only the generic
            // title. Otherwise the selected preset's icon becomes the tile icon and its title
            // becomes the description.
            return if (selectedListItem == null) {
                FeatureItem(
                    id = FeatureIds.FEATURE_EQ,
                    iconResId = R.drawable.ic_eq_default,
                    title = textUtils.getString(R.string.equalizer)
                )
            } else {
                FeatureItem(
                    id = FeatureIds.FEATURE_EQ,
                    iconResId = selectedListItem.iconResId,
                    iconUrl = selectedListItem.iconUrl,
                    title = textUtils.getString(R.string.equalizer),
                    description = selectedListItem.title
                )
            }
        }

    /**
     * Set by setUpdateEqualizerFeature and invoked on the UI scope by updateFeature; while it is
     * null, updateFeature launches a coroutine that does nothing.
     */
    private var updateFeatureCallback: (() -> Unit)? = null

    /**
     * Returns the copy of eqSettings taken in initialize, not the constructor argument itself.
     */
    override val equalizerSettings: V2EqualizerSettings
        get() = settings

    override val equalizerState: StateFlow<V2EqualizerState>
        get() = _state

    /**
     * Holds a default value until initialize replaces it. getFwList and actionSetActive read its
     * list and group to fill in names, icons, groups and analytics labels.
     */
    private var settings: V2EqualizerSettings = V2EqualizerSettings()
    /**
     * The last merged list that was published. The band and reset collectors base their edits on
     * it, and equalizerFeature picks the selected preset from it. It stays empty until
     * syncCloudEqualizer, updateEqualizerState or an action fills it.
     */
    private var list: List<Equalizer> = emptyList()
    // Cloud EQ list read from the disk cache
    private var cloudList: List<Equalizer> = emptyList()

    // UI states
    private val _state = MutableStateFlow(
        V2EqualizerState(
            values = emptyList(),
        )
    )

    // Actions sent through sendAction
    private val actionSetActive: MutableSharedFlow<V2EqualizerAction.SetActive> = MutableSharedFlow(
        replay = 1,
        extraBufferCapacity = 5
    )
    /**
     * Like actionSetActive above, each action flow keeps its latest action for replay plus up to
     * five more for a slow collector. Once all six slots are held by an unfinished collector,
     * tryEmit in sendAction returns false and the action is dropped.
     */
    private val actionReorderListItem: MutableSharedFlow<V2EqualizerAction.ReorderListItem> = MutableSharedFlow(
        replay = 1,
        extraBufferCapacity = 5
    )
    private val actionSetValues: MutableSharedFlow<V2EqualizerAction.SetValues> = MutableSharedFlow(
        replay = 1,
        extraBufferCapacity = 5
    )
    private val actionSetBandValue: MutableSharedFlow<V2EqualizerAction.SetBandValue> = MutableSharedFlow(
        replay = 1,
        extraBufferCapacity = 5
    )
    private val actionResetBandValues: MutableSharedFlow<V2EqualizerAction.ResetBandValues> = MutableSharedFlow(
        replay = 1,
        extraBufferCapacity = 5
    )
    private val actionSetBandValues: MutableSharedFlow<V2EqualizerAction.SetBandValuesForSingleEqualizer> =
        MutableSharedFlow(
            replay = 1,
            extraBufferCapacity = 5
        )

    /**
     * This block must stay below the property declarations above it. Kotlin runs initializers and
     * init blocks in source order, so moving it up would start collectors on action flows that are
     * still null.
     */
    init {
        initialize()
    }

    override suspend fun parseCustomEqualizer(bytes: ByteArray) {
    }

    override suspend fun parseEqualizer(bytes: ByteArray) {
        // Parsing is left to readWriteHandler; the parsed presets reach this class only through
        // readWriteHandler.values, which getFwList reads.
        readWriteHandler.parseEqualizer(bytes)
    }

    override fun setUpdateEqualizerFeature(updateDashboardFeature: () -> Unit) {
        updateFeatureCallback = updateDashboardFeature
    }

    override fun initEqualizer() {
    }

    override suspend fun readCustomEqualizer() {
    }

    override suspend fun readEqualizer() {
        // The read goes through readWriteHandler over bleProvider; the state here changes only
        // when one of the update paths later calls getFwList.
        readWriteHandler.readEqualizer(bleProvider)
    }

    /**
     * Returns as soon as the work is launched in the default scope, so a caller cannot await the
     * result. If cached cloud presets exist and no update is required, the list is published from
     * the cache before the downloads. Otherwise the cache is read again and published only after
     * both downloads finish.
     */
    override suspend fun syncCloudEqualizer(updateRequired: Boolean) {
        coroutineScopes.default.launch {
            // Raises only the inProgress flag, because updateState with an empty list leaves
            // values untouched. Exactly one of the two publish blocks below runs, and its
            // updateState clears the flag.
            updateState(inProgress = true)
            cloudList = getCloudList()
            if (cloudList.isNotEmpty() && !updateRequired) {
                Timber.d("[syncCloudEqualizer] DEBUG Equalizer V2: =========================================================================")
                Timber.d("[syncCloudEqualizer] DEBUG Equalizer V2: EQ has cached")
                Timber.d("[syncCloudEqualizer] DEBUG Equalizer V2: Merge FW and Cloud EQ")
                val mergedList = mergeFwAndCloud(getFwList())
                list = mergedList
                Timber.d("[syncCloudEqualizer] DEBUG Equalizer V2: Send the updated list to the UI")
                updateState(mergedList, false)
                updateFeature()
            }

            Timber.d("[syncCloudEqualizer] DEBUG Equalizer V2: =========================================================================")
            Timber.d("[syncCloudEqualizer] DEBUG Equalizer V2: Download the latest EQ from cloud and cache it.")
            // Both downloads run concurrently as children of this coroutine. Their Either results
            // are not inspected, so what reaches the UI depends only on what the disk caches hold
            // afterwards.
            val eqLabelEither = async { syncCloudEqLabelEither() }
            Timber.d("[syncCloudEqualizer] DEBUG Equalizer V2: Download the latest EQ label from cloud and cache it.")
            val eqListEither = async { syncCloudEqListEither() }
            awaitAll(eqListEither, eqLabelEither)

            // This is the exact complement of the check above, because cloudList is not reassigned
            // in between.
            if (cloudList.isEmpty() || updateRequired) {
                Timber.d("[syncCloudEqualizer] DEBUG Equalizer V2: =========================================================================")
                Timber.d("[syncCloudEqualizer] DEBUG Equalizer V2: EQ has no cached")
                cloudList = getCloudList()
                Timber.d("[syncCloudEqualizer] DEBUG Equalizer V2: Merge FW and Cloud EQ")
                val mergedList = mergeFwAndCloud(getFwList())
                list = mergedList
                Timber.d("[syncCloudEqualizer] DEBUG Equalizer V2: Send the updated list to the UI")
                updateState(mergedList, false)
                updateFeature()
            }
        }
    }

    /**
     * Only enqueues the action. Each action type goes to its own flow, so debouncing a burst of
     * one type never discards an action of another type. Any other V2EqualizerAction subtype is
     * logged and ignored.
     */
    override fun sendAction(action: V2EqualizerAction) {
        when (action) {
            is V2EqualizerAction.SetActive -> {
                actionSetActive.tryEmit(action)
            }

            is V2EqualizerAction.ReorderListItem -> {
                actionReorderListItem.tryEmit(action)
            }

            is V2EqualizerAction.SetValues -> {
                actionSetValues.tryEmit(action)
            }

            is V2EqualizerAction.SetBandValuesForSingleEqualizer -> {
                actionSetBandValues.tryEmit(action)
            }

            is V2EqualizerAction.SetBandValue -> {
                actionSetBandValue.tryEmit(action)
            }

            is V2EqualizerAction.ResetBandValues -> {
                actionResetBandValues.tryEmit(action)
            }

            else -> Timber.d("Else block => $action")
        }
    }

    override fun updateCustomEqualizerState() {
    }

    /**
     * Re-reads the firmware presets, merges them with the cached cloud list, and replaces both
     * list and the UI state. The active-preset, reorder, band and reset actions all end here, so
     * the UI shows what readWriteHandler.values holds after the write. It does not call
     * updateFeature.
     */
    override fun updateEqualizerState() {
        list = mergeFwAndCloud(
            getFwList()
        )
        updateState(list, false)
    }

    /**
     * settings is replaced before update starts the collectors because getFwList, which those
     * collectors call, reads settings.list and settings.group. The download is launched in the io
     * scope without waiting for it.
     */
    private fun initialize() {
        downloadCloudEqList()
        settings = eqSettings.copy()
        update()
    }

    /**
     * Starts one long-lived collector per action flow. It is called once, from initialize; a
     * second call would add another collector that applies every action twice.
     */
    private fun update() {
        actionSetActive()
        actionReorderListItem()
        actionSetValues()
        actionSetBandValue()
        actionResetBandValues()
        actionSetBandValues()
    }

    /**
     * The try covers only launching the coroutine. An exception thrown by the callback itself is
     * raised inside the launched coroutine, not caught here.
     */
    private fun updateFeature() {
        try {
            coroutineScopes.ui.launch {
                updateFeatureCallback?.invoke()
            }
        } catch (e: Exception) {
            Timber.e("Skipping _updateFeature.invoke(): ${e.message}")
        }
    }

    /**
     * An empty values list changes only the inProgress flag and keeps the current presets. This
     * lets syncCloudEqualizer show progress without clearing the screen, but a merge that yields
     * no presets also leaves the previous presets in place. A non-empty list is published sorted
     * by id, whatever its pos values are.
     */
    private fun updateState(values: List<Equalizer> = emptyList(), inProgress: Boolean = false) {
        if (values.isEmpty()) {
            _state.update {
                it.copy(
                    inProgress = inProgress,
                )
            }
        } else {
            _state.update {
                it.copy(
                    values = values.sortedBy { equalizer -> equalizer.id },
                    inProgress = inProgress,
                )
            }
            Timber.d("[updateState] DEBUG Equalizer V2: =========================================================================")
            _state.value.values.forEach { equalizer ->
                Timber.d("[updateState] DEBUG Equalizer V2: values FINAL -> id: ${equalizer.id} | vid: ${equalizer.vid} | title: ${equalizer.title} | groupId: ${equalizer.groupId} | position: ${equalizer.pos} | selected: ${equalizer.selected} | enabled: ${equalizer.enabled} | hasCloud: ${equalizer.hasCloud} | isNotify: ${equalizer.isNotify} | userCustom: ${equalizer.userCustom} | customBandValues: ${equalizer.band.values} | customBandFootstepValues: ${equalizer.band.footstepValues}")
            }
        }
    }

    /**
     * Download the latest EQ from cloud and cache it.
     */
    private suspend fun downloadAndCacheV2EqManifest(): Either<AppException, Boolean> =
        dataRepository.downloadAndCacheV2EqManifest(
            deviceKey = cloudDevice.deviceKey,
            url = cloudDevice.extraUrls.eqList.getTempCommonProdUrl(appEnvironmentName),
        )

    /**
     * Download the latest EQ label manifest from cloud and cache it.
     */
    private suspend fun downloadAndCacheV2EqLabelManifest(): Either<AppException, Boolean> =
        dataRepository.downloadAndCacheV2EqLabelManifest(
            deviceKey = cloudDevice.deviceKey,
            url = cloudDevice.extraUrls.eqLabel.getTempCommonProdUrl(appEnvironmentName),
        )

    private suspend fun syncCloudEqListEither() = downloadAndCacheV2EqManifest()

    private suspend fun syncCloudEqLabelEither() = downloadAndCacheV2EqLabelManifest()

    /**
     * Download the latest EQ from cloud and cache it.
     */
    private fun downloadCloudEqList() {
        // Both downloads run one after the other in the io scope and their results are ignored.
        // This call only refreshes the disk caches for later getCloudList calls.
        coroutineScopes.io.launch {
            Timber.d("[downloadCloudEqList] DEBUG Equalizer V2: CACHE =========================================================================")
            Timber.d("[downloadCloudEqList] DEBUG Equalizer V2: CACHE Download the latest EQ from cloud and cache it.")
            downloadAndCacheV2EqManifest()
            downloadAndCacheV2EqLabelManifest()
        }
    }

    /**
     * Builds the cloud presets for this device from the two disk caches. Without a list cache, or
     * without a list entry for the device, it returns an empty list. A missing label cache still
     * yields presets, but every band label becomes a placeholder.
     */
    private fun getCloudList(): List<Equalizer> {
        // Fetch the cache
        var items: List<Equalizer> = mutableListOf()
        val list = eqListDiskCache?.get(deviceKey = cloudDevice.deviceKey)
        val labels = eqLabelDiskCache?.get(deviceKey = cloudDevice.deviceKey)
        if (list != null) {
            items = mergeCloudEqListAndLabels(
                cloudList = list.equalizers,
                bandLabels = labels?.labels ?: emptyList()
            ).toMutableList()
        }

        Timber.d("[getCloudList] DEBUG Equalizer V2: =========================================================================")
        items.forEach { item ->
            Timber.d("[getCloudList] DEBUG Equalizer V2: items FINAL -> id: ${item.id} | vid: ${item.vid} | title: ${item.title} | groupId: ${item.groupId} | position: ${item.pos} | selected: ${item.selected} | enabled: ${item.enabled} | hasCloud: ${item.hasCloud} | isNotify: ${item.isNotify} | userCustom: ${item.userCustom} | customBandValues: ${item.band.values} | customBandFootstepValues: ${item.band.footstepValues}")
        }

        return items
    }

    /**
     * Takes the presets currently held by readWriteHandler and fills in display data. A preset
     * whose id matches exactly one settings entry takes title, icon, colors, group and analytics
     * name from settings, while keeping the firmware band and footstep values. Any other preset is
     * treated as custom. Every result is marked hasCloud and isAdded.
     */
    private fun getFwList(): List<Equalizer> {
        val fwList = readWriteHandler.values
        Timber.d("[getFwList] DEBUG Equalizer V2: =========================================================================")
        fwList.forEach { equalizer ->
            Timber.d("[getFwList] DEBUG Equalizer V2: fwList INIT -> id: ${equalizer.id} | vid: ${equalizer.vid} | title: ${equalizer.title} | groupId: ${equalizer.groupId} | position: ${equalizer.pos} | selected: ${equalizer.selected} | enabled: ${equalizer.enabled} | hasCloud: ${equalizer.hasCloud} | isNotify: ${equalizer.isNotify} | userCustom: ${equalizer.userCustom} | customBandValues: ${equalizer.band.values} | customBandFootstepValues: ${equalizer.band.footstepValues}")
        }
        val newFwList = ArrayList<Equalizer>()
        fwList.forEach { equalizerFromFw ->
            val equalizer = settings.list.singleOrNull { it.id == equalizerFromFw.id }
            val equalizerToMerge =
                equalizer?.let {
                    equalizerFromFw.copy(
                        title = equalizer.title,
                        iconResId = equalizer.iconResId,
                        band = equalizerFromFw.band.copy(
                            values = equalizerFromFw.band.values,
                            footstepValues = equalizerFromFw.band.footstepValues,
                            colors = equalizer.band.colors,
                        ),
                        isCustom = equalizer.isCustom,
                        groupId = equalizer.groupId,
                        groupValue = equalizer.groupValue,
                        groupTitle = equalizer.groupTitle,
                        analyticsName = equalizer.analyticsName,
                        hasCloud = true,
                        isAdded = true,
                    )
                } ?: run {
                    // Custom fallback: a firmware icon id of zero or less is replaced by the
                    // esports icon, and an empty firmware title by the esports string.
                    val customResId = if (equalizerFromFw.iconResId > 0) {
                        equalizerFromFw.iconResId
                    } else {
                        R.drawable.ic_eq_esports
                    }
                    val customTitle = if (equalizerFromFw.title.isEmpty()) {
                        textUtils.getString(R.string.eq_esports_eq)
                    } else {
                        equalizerFromFw.title
                    }
                    // The group is used only if exactly one settings group has a positive first
                    // value. With none or several, the preset gets groupId and groupValue -1 and
                    // an empty group title and analytics name.
                    val customGroup = settings.group.singleOrNull { it.first > 0 }
                    equalizerFromFw.copy(
                        title = customTitle,
                        iconResId = customResId,
                        isCustom = true,
                        groupId = customGroup?.first ?: -1,
                        groupValue = customGroup?.second ?: -1,
                        groupTitle = customGroup?.third.orEmpty(),
                        analyticsName = customGroup?.third.orEmpty(),
                        hasCloud = true,
                        isAdded = true,
                    )
                }

            newFwList.add(equalizerToMerge)
        }

        Timber.d("[getFwList] DEBUG Equalizer V2: =========================================================================")
        newFwList.forEach { equalizer ->
            Timber.d("[getFwList] DEBUG Equalizer V2: items FINAL -> id: ${equalizer.id} | vid: ${equalizer.vid} | title: ${equalizer.title} | groupId: ${equalizer.groupId} | position: ${equalizer.pos} | selected: ${equalizer.selected} | enabled: ${equalizer.enabled} | hasCloud: ${equalizer.hasCloud} | isNotify: ${equalizer.isNotify} | userCustom: ${equalizer.userCustom} | customBandValues: ${equalizer.band.values} | customBandFootstepValues: ${equalizer.band.footstepValues}")
        }
        return newFwList
    }

    /**
     * Returns fwItems untouched when there are no cloud presets. Otherwise it builds three lists:
     * firmware presets merged with their cloud match, firmware presets with no cloud match, and
     * cloud presets missing from the firmware. The second list is relabelled as esports presets
     * and the third is appended at the end.
     */
    private fun mergeFwAndCloud(fwItems: List<Equalizer>): List<Equalizer> {
        if (cloudList.isEmpty()) {
            return fwItems
        }

        Timber.d("[mergeFwAndCloud] DEBUG Equalizer V2: =========================================================================")
        fwItems.forEach { equalizer ->
            Timber.d("[mergeFwAndCloud] DEBUG Equalizer V2: newFwList INIT -> id: ${equalizer.id} | vid: ${equalizer.vid} | title: ${equalizer.title} | groupId: ${equalizer.groupId} | position: ${equalizer.pos} | selected: ${equalizer.selected} | enabled: ${equalizer.enabled} | hasCloud: ${equalizer.hasCloud} | isNotify: ${equalizer.isNotify} | userCustom: ${equalizer.userCustom} | customBandValues: ${equalizer.band.values} | customBandFootstepValues: ${equalizer.band.footstepValues}")
        }

        val newFwList = ArrayList<Equalizer>()
        fwItems.forEach { equalizer ->
            val cloudEq = cloudList.firstOrNull { it.id == equalizer.id }
            // A cloud match supplies title, group fields, default values, labels, label ids and
            // footstep values wherever the cloud value is non-empty or above -1. Id, position,
            // selection, icon and flags always come from the firmware side.
            val newList = cloudEq?.let { cloud ->
                val fwBandValues = equalizer.band.values.toMutableList()

                // Band values the user edited (userCustom) or that are flagged isNotify keep the
                // firmware values; otherwise the cloud values win. Example: firmware preset 3 with
                // [0, 0, 0] and userCustom false, against cloud preset 3 with [2, 1, 0], yields
                // [2, 1, 0]. With userCustom true it stays [0, 0, 0].
                val cloudBand = if (equalizer.userCustom || equalizer.isNotify) {
                    Timber.d("[mergeFwAndCloud] DEBUG Equalizer V2: EQ id ${equalizer.id} use fw band values")
                    fwBandValues
                } else {
                    Timber.d("[mergeFwAndCloud] DEBUG Equalizer V2: EQ id ${equalizer.id} use cloud band values")
                    cloud.band.values
                }

                equalizer.copy(
                    id = equalizer.id,
                    pos = equalizer.pos,
                    vid = equalizer.vid,
                    title = cloud.title.ifEmpty { equalizer.title },
                    iconResId = equalizer.iconResId,
                    selected = equalizer.selected,
                    enabled = equalizer.enabled,
                    hasCloud = equalizer.hasCloud,
                    userCustom = equalizer.userCustom,
                    isCustom = equalizer.isCustom,
                    groupId = cloud.groupId.takeIf { it > -1 } ?: equalizer.groupId,
                    groupValue = cloud.groupValue.takeIf { it > -1 } ?: equalizer.groupValue,
                    groupTitle = cloud.groupTitle.ifEmpty { equalizer.groupTitle },
                    band = equalizer.band.copy(
                        values = cloudBand,
                        defaultValues = cloud.band.defaultValues.ifEmpty { equalizer.band.defaultValues },
                        labels = cloud.band.labels.ifEmpty { equalizer.band.labels },
                        labelIds = cloud.band.labelIds.ifEmpty { equalizer.band.labelIds },
                        footstepValues = cloud.band.footstepValues.ifEmpty { equalizer.band.footstepValues },
                    ),
                    isAdded = equalizer.isAdded,
                )
            } ?: equalizer.copy(
                isCustom = true,
            )

            newFwList.add(newList)
        }

        // Collects the firmware presets whose id is absent from the cloud list. Only their ids are
        // used below, to relabel the matching entries of pairList.
        val newCloudOnFwList = ArrayList<Equalizer>()
        fwItems.forEach { equalizer ->
            val removeList = cloudList.any { it.id == equalizer.id }
            if (!removeList) {
                newCloudOnFwList.add(
                    element = equalizer.copy(
                        hasCloud = false,
                    )
                )
            }
        }

        val newFwOnCloudList = ArrayList<Equalizer>()
        cloudList.forEach { equalizer ->
            if (fwItems.none { it.id == equalizer.id }) {
                newFwOnCloudList.add(
                    element = equalizer.copy(
                        isCustom = true,
                        isAdded = false,
                    )
                )
            }
        }

        // Example: firmware ids 1, 2, 5 with cloud ids 1, 2, 7 give a result in which 1 and 2 are
        // merged with the cloud, 5 is relabelled as an esports preset with hasCloud false, and 7
        // is appended with isCustom true and isAdded false.
        var pairList: List<Equalizer> = newFwList.toMutableList()
        newCloudOnFwList.forEach { equalizer ->
            pairList = pairList.map {
                if (it.id != equalizer.id) {
                    return@map it
                }
                // Overrides whatever icon and title the preset had, including a name that
                // getFwList took from settings.
                it.copy(
                    iconResId = R.drawable.ic_eq_esports,
                    title = textUtils.getString(R.string.eq_esports_eq),
                    hasCloud = false,
                )
            }
        }

        // The hash set skips a cloud preset whose id is already present, so an id repeated in the
        // cloud list is appended only once.
        if (newFwOnCloudList.isNotEmpty()) {
            val oldList = pairList.map { it.id }
            val oldSet = oldList.toHashSet()
            newFwOnCloudList.forEach { equalizer ->
                if (oldSet.add(equalizer.id)) {
                    (pairList as MutableList<Equalizer>).add(equalizer)
                }
            }
        }

        Timber.d("[mergeFwAndCloud] DEBUG Equalizer V2: =========================================================================")
        pairList.forEach { equalizer ->
            Timber.d("[mergeFwAndCloud] DEBUG Equalizer V2: mergedList FINAL -> id: ${equalizer.id} | vid: ${equalizer.vid} | title: ${equalizer.title} | groupId: ${equalizer.groupId} | position: ${equalizer.pos} | selected: ${equalizer.selected} | enabled: ${equalizer.enabled} | hasCloud: ${equalizer.hasCloud} | isNotify: ${equalizer.isNotify} | userCustom: ${equalizer.userCustom} | customBandValues: ${equalizer.band.values} | customBandFootstepValues: ${equalizer.band.footstepValues}")
        }

        return pairList
    }

    /**
     * Merge Cloud EQ List and Bandlabels into [Equalizer]
     */
    private fun mergeCloudEqListAndLabels(
        cloudList: List<CloudV2EqualizerListItem>?,
        bandLabels: List<CloudV2EqualizerLabelItem>?,
    ): List<Equalizer> {
        // A null manifest list yields no presets.
        cloudList ?: return emptyList()

        Timber.d("[mergeCloudEqListAndLabels] DEBUG Equalizer V2: =========================================================================")
        bandLabels?.forEach { label ->
            Timber.d("[mergeCloudEqListAndLabels] DEBUG Equalizer V2: EQ Band Label -> id: ${label.id} | title: ${label.getName(localeUtils)} | iconPngUrl: ${label.iconPngUrl}")
        }

        Timber.d("[mergeCloudEqListAndLabels] DEBUG Equalizer V2: =========================================================================")
        return ArrayList<Equalizer>().apply {
            // Each cloud item becomes one preset whose current and default band values are both
            // the cloud values. Those defaults are what actionResetBandValues later restores.
            cloudList.forEach { item ->
                val bandIds: MutableList<Pair<Int, List<Int>>> = mutableListOf()
                // labelIds keeps every label reference as a (labelId, bandIndex) pair, even when
                // the label manifest has no entry for it.
                item.bandLabelIds.forEach { labelId ->
                    bandIds.add(Pair(labelId.labelId, labelId.bandIndex))
                }
                val eqBandLabel: MutableList<EqualizerBandLabel> = mutableListOf()
                item.bandLabelIds.forEach { labelId ->
                    Timber.d("[mergeCloudEqListAndLabels] DEBUG Equalizer V2: EQ Band Label ids -> eid: ${item.eqId} | title: ${item.getName(localeUtils)} | labelId: ${labelId.labelId} | bandIndex: ${labelId.bandIndex}")
                    // An id not found among the labels still adds an entry, with id -1 and empty
                    // text and icon, so labels stay one to one with bandLabelIds.
                    val bandLabel = bandLabels?.firstOrNull { it.id == labelId.labelId }
                    if (bandLabel != null) {
                        eqBandLabel.add(
                            EqualizerBandLabel(
                                iconUrl = bandLabel.iconPngUrl,
                                id = bandLabel.id,
                                label = bandLabel.getName(localeUtils),
                                bandIndex = labelId.bandIndex,
                            )
                        )
                    } else {
                        eqBandLabel.add(
                            EqualizerBandLabel(
                                iconUrl = "",
                                id = -1,
                                label = "",
                                bandIndex = labelId.bandIndex,
                            )
                        )
                    }
                }
                val band = EqualizerBand(
                    values = item.bandValues,
                    defaultValues = item.bandValues,
                    labelIds = bandIds,
                    labels = eqBandLabel,
                    footstepValues = item.bandFootstepValues,
                )
                // The category id is matched against the second value of each eqSettings group.
                // The group title is used only when exactly one group matches and is empty
                // otherwise, while groupId is always the raw category id.
                val cloudGroup = eqSettings.group.singleOrNull { it.second == item.catId }
                add(
                    element = Equalizer(
                        id = item.eqId,
                        iconUrl = item.iconUrl,
                        analyticsName = item.getName(localeUtils),
                        title = item.getName(localeUtils),
                        groupId = item.catId,
                        groupTitle = cloudGroup?.third.orEmpty(),
                        band = band,
                    )
                )
            }
        }
    }

    /**
     * Returns null only for an empty list. The single preset marked selected is used; if none or
     * several are marked, the first preset stands in.
     */
    private fun getSelectedListItem(list: List<Equalizer>): Equalizer? {
        if (list.isEmpty()) {
            return null
        }

        Timber.d("[getSelectedListItem] DEBUG Equalizer V2: =========================================================================")
        val cacheSelectedItem = list.singleOrNull { it.selected } ?: list.first()

        Timber.d("[getSelectedListItem] DEBUG Equalizer V2: CACHE -> selected device id: ${cacheSelectedItem.id} | title: ${cacheSelectedItem.title} ")
        // Fetch the cache
        val cloudList = eqListDiskCache?.get(deviceKey = cloudDevice.deviceKey)
        // When the list cache has an entry with the same id, its icon URL and localized name
        // replace those of the preset. Otherwise the preset is returned as it is.
        if (cloudList != null) {
            Timber.d("[getSelectedListItem] DEBUG Equalizer V2: CACHE -> Has current cache for device ${cloudDevice.deviceKey}")
            cloudList.equalizers.forEach { item ->
                Timber.d("[getSelectedListItem] DEBUG Equalizer V2: CACHE -> EQ id: ${item.eqId} | title: ${item.getName(localeUtils)} | iconUrl: ${item.iconUrl} | bandValues: ${item.bandValues} | bandFootstepValues: ${item.bandFootstepValues}")
            }
            val selectedItem = cloudList.equalizers.singleOrNull {
                it.eqId == cacheSelectedItem.id
            }
            if (selectedItem != null) {
                Timber.d("[getSelectedListItem] DEBUG Equalizer V2: CACHE -> Cloud selected EQ id: ${selectedItem.eqId} | title: ${selectedItem.getName(localeUtils)}")
                return cacheSelectedItem.copy(
                    iconUrl = selectedItem.iconUrl,
                    title = selectedItem.getName(localeUtils),
                )
            }
        } else {
            Timber.d("[getSelectedListItem] DEBUG Equalizer V2: CACHE -> No cache for device ${cloudDevice.deviceKey}")
        }

        return cacheSelectedItem
    }

    /**
     * Each collector waits for 50 ms of quiet, so of several actions of one type sent within that
     * window, only the last reaches onEach. All six collectors run in the same singleThread scope.
     */
    private fun actionSetActive() {
        actionSetActive
            .debounce(50)
            .onEach {
                // The write comes first so that updateEqualizerState, which re-reads
                // readWriteHandler.values, publishes the preset as it is after the change.
                readWriteHandler.setActiveEqualizer(bleProvider, it.id)
                updateEqualizerState()
                updateFeature()
                // The analytics label falls back to the first settings entry when the id matches
                // no settings entry, or more than one.
                val analyticsName = settings.list.singleOrNull { list ->
                    list.id == it.id
                }?.analyticsName ?: settings.list[0].analyticsName
                analyticsHelper.logAnalyticsEvent("Equalizer", "SetEqualizer", eventLabel = analyticsName)
            }
            .launchIn(coroutineScopes.singleThread)
    }

    /**
     * action.values pairs a preset id with its new position. Presets not named keep their
     * position, and pairs for unknown ids are ignored.
     */
    private fun actionReorderListItem() {
        actionReorderListItem
            .debounce(50)
            .onEach { action ->
                val newList = list.map { equalizer ->
                    equalizer.copy(
                        pos = action.values.firstOrNull { it.first == equalizer.id }?.second
                            ?: equalizer.pos,
                    )
                }

                readWriteHandler.setEqualizer(bleProvider, newList)

                // updateEqualizerState on the next line overwrites list again, rebuilding it from
                // the firmware presets.
                list = newList
                updateEqualizerState()
                analyticsHelper.logAnalyticsEvent("Equalizer", "SetEqualizerReorder", eventLabel = "")
            }
            .launchIn(coroutineScopes.singleThread)
    }

    /**
     * Unlike the other actions, this one publishes its own edited list instead of re-reading the
     * firmware after the write. It also refreshes the dashboard feature.
     */
    private fun actionSetValues() {
        actionSetValues
            .debounce(50)
            .onEach {
                // Starts from a fresh merge rather than from list, sorted by id as the published
                // state is.
                val cloudList = mergeFwAndCloud(getFwList())

                val newItems = cloudList.sortedBy { items ->
                    items.id
                }

                Timber.d("[actionSetValues] DEBUG Equalizer V2: =========================================================================")
                it.values.forEach { equalizer ->
                    Timber.d("[actionSetValues] DEBUG Equalizer V2: action value -> id: ${equalizer.id} | vid: ${equalizer.vid} | title: ${equalizer.title} | groupId: ${equalizer.groupId} | position: ${equalizer.pos} | selected: ${equalizer.selected} | enabled: ${equalizer.enabled} | hasCloud: ${equalizer.hasCloud}")
                }

                val newList = mutableListOf<Equalizer>()
                // Only selected, position, enabled and isAdded are taken from the action's copy of
                // a preset with the same id. Presets the action omits pass through unchanged, and
                // action presets with unknown ids are dropped.
                newItems.forEach { equalizer ->
                    val newEqualizer =
                        it.values.firstOrNull { value -> value.id == equalizer.id }?.let { value ->
                            equalizer.copy(
                                selected = value.selected,
                                pos = value.pos,
                                enabled = value.enabled,
                                isAdded = value.isAdded,
                            )
                        } ?: equalizer

                    newList.add(newEqualizer)
                }
                readWriteHandler.setEqualizer(bleProvider, newList)

                analyticsHelper.logAnalyticsEvent("Equalizer", "SetEqualizerUpdate", eventLabel = "")
                list = newList
                updateState(list, false)
                updateFeature()
            }
            .launchIn(coroutineScopes.singleThread)
    }

    /**
     * Changes one band of one preset. it.index must be a valid index into that preset's band
     * values.
     */
    private fun actionSetBandValue() {
        actionSetBandValue
            .debounce(50)
            .onEach {
                val cloudList =
                    list.map { equalizer ->
                        if (equalizer.id == it.id) {
                            val bandValues = equalizer.band.values.toMutableList().apply {
                                this[it.index] = it.value
                            }
                            // userCustom follows whether the edited values still equal the
                            // defaults. Example: with defaults [0, 0, 0], setting index 1 to 3
                            // gives [0, 3, 0] and userCustom true; setting it back to 0 makes them
                            // equal again and userCustom false.
                            equalizer.copy(
                                userCustom = !bandValues.equals(equalizer.band.defaultValues),
                                band = equalizer.band.copy(values = bandValues)
                            )
                        } else {
                            equalizer
                        }
                    }

                // The edited list is only written to the device. list itself is then replaced by
                // updateEqualizerState from readWriteHandler.values.
                readWriteHandler.setEqualizer(bleProvider, cloudList)
                updateEqualizerState()
                analyticsHelper.logAnalyticsEvent("Equalizer", "SetEqualizerUpdate", eventLabel = "")
            }
            .launchIn(coroutineScopes.singleThread)
    }

    /**
     * A preset is reset only if its default and current value lists have the same length;
     * otherwise it is left as it is, but the whole list is still written. No analytics event is
     * logged for a reset.
     */
    private fun actionResetBandValues() {
        actionResetBandValues
            .debounce(50)
            .onEach {
                val cloudList =
                    list.map { equalizer ->
                        if (equalizer.id == it.id && equalizer.band.defaultValues.size == equalizer.band.values.size) {
                            equalizer.copy(
                                userCustom = false,
                                band = equalizer.band.copy(values = equalizer.band.defaultValues),
                            )
                        } else {
                            equalizer
                        }
                    }

                readWriteHandler.setEqualizer(bleProvider, cloudList)
                updateEqualizerState()
            }
            .launchIn(coroutineScopes.singleThread)
    }

    /**
     * Replaces all band values of one preset at once. userCustom is set when the new values differ
     * from the defaults by list equality.
     */
    private fun actionSetBandValues() {
        actionSetBandValues
            .debounce(50)
            .onEach {
                // Waits a further 100 ms after the debounce before reading list, so the write
                // comes at least 150 ms after the last action of a burst.
                delay(100)

                val cloudList =
                    list.map { equalizer ->
                        if (equalizer.id == it.id) {
                            equalizer.copy(
                                userCustom = it.values != equalizer.band.defaultValues,
                                band = equalizer.band.copy(
                                    values = it.values,
                                )
                            )
                        } else {
                            equalizer
                        }
                    }
                readWriteHandler.setEqualizer(bleProvider, cloudList)
                updateEqualizerState()
                analyticsHelper.logAnalyticsEvent("Equalizer", "SetEqualizerUpdate", eventLabel = "")
            }
            .launchIn(coroutineScopes.singleThread)
    }
}
