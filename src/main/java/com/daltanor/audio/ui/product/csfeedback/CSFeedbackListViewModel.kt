/*
 * Backs a screen that lists products so the user can pick one to give feedback about. On creation
 * it builds category chips and grouped device rows from disk caches on a background dispatcher,
 * then publishes them through a StateFlow. Choosing a chip rebuilds the rows filtered by that
 * chip's category. Lifecycle events deliver a JSON string whose boolean flag selects the header
 * title. When a device is tapped, that flag is forwarded with the device key and an edition flag
 * to the form screen, and the UI drives all of this through processAction and
 * processLifecycleEvent.
 */
package com.daltanor.audio.ui.product.csfeedback

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.common.primer.PermissionPrimerViewModel
import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams
import com.daltanor.audio.ui.components.ItemChip
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.product.common.getProductEditionColors
import com.daltanor.common.R
import com.daltanor.common.domain.model.Screen
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.data.entity.AppUiState
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.disk.CloudDeviceCategoryDiskCache
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.json.JSONObject
import dagger.Lazy
import androidx.lifecycle.Lifecycle.Event
import timber.log.Timber

class CSFeedbackListViewModel(
    commonParams: CommonParams,
    private val commonCacheParams: CommonCacheParams,
    private val commonUtilsParams: CommonUtilsParams,
    commonRepositoryParams: CommonRepositoryParams,
    navigatorRepository: Lazy<NavigatorRepository>,
) : PermissionPrimerViewModel(
    commonParams = commonParams,
    commonUtilsParams = commonUtilsParams,
    commonRepositoryParams = commonRepositoryParams,
    navigatorRepository = navigatorRepository,
) {
    /**
     * Last JSON string passed to processLifecycleEvent; it is overwritten on every call, so
     * isCSFeedback and showFeedbackForm read whatever the most recent event supplied.
     */
    private var jsonData: String = ""
    /**
     * Replaced from the in-memory cache on each updateList run; getGroup reads its
     * productGroupIndex to decide which chip is marked selected.
     */
    private var appUiState = AppUiState()

    private val _uiState = MutableStateFlow(CSFeedbackListUIState())

    val uiState: StateFlow<CSFeedbackListUIState> = _uiState.asStateFlow()

    init {
        initUI()
    }

    private fun backPreviousScreen() {
        navigatorRepository.get().backToPrevious()
    }

    /**
     * Maps cloud devices to list rows in input order. A row loses its divider only when the next
     * device has a different parentGroup, so the final device always keeps one; e.g. parent groups
     * A, A, B give dividers true, false, true.
     */
    private fun getDevices(cloudDevices: List<CloudDevice>): List<CSFeedbackListDeviceItem> =
        cloudDevices.mapIndexed { index, cloudDevice ->
            val (name, edition) = cloudDevice.getNameAndEdition(commonUtilsParams.localeUtils.get())
            val editionColors = getProductEditionColors(cloudDevice.editionImages)
            val productName = name
            var productEdition = edition
            val isLastItem = (index < (cloudDevices.size - 1)) &&
                    (cloudDevice.parentGroup != cloudDevices[index + 1].parentGroup)

            // The edition subtitle is blanked when the device has any non-empty edition color and
            // is not a partner product, leaving only the colors to represent the edition.
            if ((editionColors.first.isNotEmpty() || editionColors.second.isNotEmpty()) &&
                !cloudDevice.isPartnerProduct
            ) {
                productEdition = ""
            }

            CSFeedbackListDeviceItem(
                deviceKey = cloudDevice.deviceKey,
                headline = ItemText(productName.uppercase(), 2),
                supportText = ItemText(productEdition.orEmpty().uppercase(), 2),
                leadingWidgets = listOf(
                    ItemWidget.Image(
                        imageUrl = cloudDevice.images.productListImage,
                        imagePlaceHolderResId = R.drawable.ic_product_ph_list,
                        containerPadding = PaddingValues(start = 12.dp, end = 16.dp),
                        imageSize = DpSize(width = 120.dp, height = 100.dp),
                        clickable = false
                    )
                ),
                hasDivider = !(isLastItem),
                editionColors = editionColors
            )
        }

    /**
     * Retrieve the categories of products from [CloudDeviceCategoryDiskCache].
     *
     * @return List of [com.daltanor.audio.ui.components.ItemChip]
     */
    internal fun getGroup(): List<ItemChip> =
        commonCacheParams.cloudDeviceCategoryDiskCache.get().cloudCategoryList.mapIndexed { index, cloudCategory ->
            ItemChip(
                key = cloudCategory.catId,
                index = index,
                title = cloudCategory.getCategoryName(commonUtilsParams.localeUtils.get(), commonUtilsParams.textUtils.get()),
                selected = appUiState.csFeedback.productGroupIndex == index
            )
        }

    /**
     * Builds up to three sections: the app entry (0), known devices (1) and other devices (2).
     * Both "all" and the default empty key mean no category filter.
     */
    internal fun getGroupDevices(groupKey: String = ""): List<CSFeedbackListDeviceGroup> {
        val deviceList = mutableListOf<CSFeedbackListDeviceGroup>()
        val selectedCategory = if (groupKey == "all") "" else groupKey
        val primaryDevices = getDevices(
            if (selectedCategory.isEmpty()) {
                // Other devices come from primaryDeviceList, while the known-device section below
                // is matched against the full deviceList.
                commonCacheParams.cloudDeviceDiskCache.get().primaryDeviceList
            } else {
                commonCacheParams.cloudDeviceDiskCache.get().primaryDeviceList
                    .filter { it.categoryId == selectedCategory }
            }
        )
        val cloudDevices = if (selectedCategory.isEmpty()) {
            commonCacheParams.cloudDeviceDiskCache.get().deviceList
        } else {
            commonCacheParams.cloudDeviceDiskCache.get().deviceList
                .filter { it.categoryId == selectedCategory }
        }
        val allDevices = getDevices(cloudDevices)
        val yourDevices = getKnownDevices(allDevices)

        // The app entry section appears only in the unfiltered view.
        if (selectedCategory.isEmpty()) {
            val appInfo = commonUtilsParams.textUtils.get()
                .getString(R.string.app, commonUtilsParams.textUtils.get().getAppName())
                .uppercase()

            deviceList.add(
                CSFeedbackListDeviceGroup(
                    0,
                    devices = listOf(
                        CSFeedbackListDeviceItem(
                            key = "app",
                            deviceKey = "app",
                            headline = ItemText(appInfo),
                            leadingWidgets = listOf(
                                ItemWidget.Image(
                                    imageResId = com.daltanor.audiocompanion.R.drawable.ic_audio_app,
                                    contentDescription = ("${commonUtilsParams.textUtils.get().getAppName()} " +
                                            commonUtilsParams.textUtils.get().getString(R.string.app)).uppercase(),
                                    containerPadding = PaddingValues(horizontal = 16.dp),
                                    imageSize = DpSize(width = 120.dp, height = 100.dp),
                                    clickable = false
                                )
                            ),
                            hasDivider = false
                        )
                    )
                )
            )
        }

        // Section 1 is added only when at least one known device matches. Section 2 is always
        // added, even when empty, so the returned list is never empty.
        if (yourDevices.isNotEmpty()) {
            deviceList.add(
                CSFeedbackListDeviceGroup(
                    1,
                    commonUtilsParams.textUtils.get().getString(R.string.your_devices),
                    yourDevices
                )
            )
        }
        deviceList.add(
            CSFeedbackListDeviceGroup(
                2,
                commonUtilsParams.textUtils.get().getString(R.string.other_devices),
                primaryDevices
            )
        )
        deviceList.forEach { group ->
            Timber.d("[getGroupDevices] DEBUG DEVICE GROUP NAME: ${group.name}")
            group.devices.forEach { device ->
                Timber.d("[getGroupDevices] ----- DEBUG DEVICE KEY: ${device.key}")
            }
        }
        return deviceList
    }

    /**
     * Emits one copy of a row for every known-device cache entry with the same deviceKey, in the
     * order of devices. Each copy gets a fresh random key so duplicates stay distinct, and a null
     * cache yields an empty list. Dividers are then reset so only the last row lacks one; e.g.
     * three matches give true, true, false.
     */
    private fun getKnownDevices(devices: List<CSFeedbackListDeviceItem>): List<CSFeedbackListDeviceItem> {
        val knownDevices = mutableListOf<CSFeedbackListDeviceItem>().apply {
            devices.forEach { item ->
                commonCacheParams.knownDevicesDiskCache.get().getCache()?.filter {
                    it.deviceKey == item.deviceKey
                }?.forEach { _ ->
                    add(
                        item.copy(
                            hasDivider = true,
                            key = UUID.randomUUID().toString(),
                            deviceKey = item.deviceKey
                        )
                    )
                }
            }
        }

        return knownDevices.mapIndexed { index, item ->
            item.copy(hasDivider = !(index == (knownDevices.size - 1)))
        }
    }

    private fun initUI() {
        updateList(true)
    }

    /**
     * Any failure reading the flag, such as unparseable JSON or a missing or non-boolean key, is
     * treated as false.
     */
    private fun isCSFeedback(): Boolean {
        return try {
            JSONObject(jsonData).getBoolean("key_is_cs_feedback")
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun showFeedbackForm(item: CSFeedbackListDeviceItem) {
        // Form payload: the feedback flag re-read from the stored jsonData, the tapped device key,
        // and a single-edition flag that is true only when both edition colors are empty.
        val jsonData = JSONObject()
        jsonData.put("key_is_cs_feedback", isCSFeedback())
        jsonData.put("key_device_key", item.deviceKey)
        jsonData.put(
            "key_cs_feedback_form_single_edition",
            item.editionColors.first.isEmpty() && item.editionColors.second.isEmpty()
        )
        // backStackNeeded = false removes this list screen, so going back from the form skips over it.
        navigatorRepository.get().navigateTo(
            Screen.CSFeedbackFormScreen(jsonData.toString(), backStackNeeded = false)
        )
    }

    private fun updateFromJson() {
        // The title and the stored flag both come from the same jsonData, which parses the string
        // twice within this call.
        val isCsFeedback = isCSFeedback()
        val title = if (isCsFeedback) {
            commonUtilsParams.textUtils.get().getString(R.string.cs_report_bug)
        } else {
            commonUtilsParams.textUtils.get().getString(R.string.feedback_feature_request)
        }
        _uiState.update {
            it.copy(
                headerTitle = title,
                isCSFeedback = isCSFeedback()
            )
        }
    }

    /**
     * Resolves the selected chip key from the current chip list, so groupIndex must be a valid
     * index into it once chips exist. On the first call the list is empty and the key is blank,
     * which loads all devices.
     */
    private fun updateList(isInitial: Boolean = false, groupIndex: Int = 0) {
        viewModelScope.launch {
            val selectedGroupKey = if (_uiState.value.group.isNotEmpty()) {
                _uiState.value.group[groupIndex].key
            } else {
                ""
            }

            appUiState = if (commonCacheParams.appUIStateMemCache.get().getCache() != null) {
                commonCacheParams.appUIStateMemCache.get().getCache()!!
            } else {
                AppUiState()
            }
            // Written before getGroup runs, because getGroup reads it to mark the selected chip.
            appUiState.csFeedback.productGroupIndex = groupIndex
            // Get product list
            val (chips, deviceGroups) = withContext(Dispatchers.Default) {
                val chips = getGroup()
                val deviceGroups = getGroupDevices(selectedGroupKey)
                chips to deviceGroups
            }

            // The initial load stores the freshly built chips and counts the rows of the largest
            // section. maxOf cannot hit an empty list because getGroupDevices always adds section
            // 2.
            if (isInitial) {
                _uiState.update {
                    it.copy(
                        group = chips,
                        groupDevices = deviceGroups,
                        groupDevicesCount = deviceGroups.maxOf { group -> group.devices.size },
                        groupIndex = groupIndex
                    )
                }
            } else {
                // Later loads keep the existing chips, only moving the selected flag, and store
                // the number of sections as the count.
                val group = _uiState.value.group.mapIndexed { index, item ->
                    item.copy(selected = index == groupIndex)
                }
                _uiState.update {
                    it.copy(
                        group = group,
                        groupDevices = deviceGroups,
                        groupDevicesCount = deviceGroups.size,
                        groupIndex = groupIndex
                    )
                }
            }
        }
    }

    /**
     * Routes UI actions; ShowGroupDevices reloads as a non-initial update with the chosen chip
     * index.
     */
    fun processAction(action: CSFeedbackListAction) {
        when (action) {
            CSFeedbackListAction.BackPreviousScreen -> backPreviousScreen()
            is CSFeedbackListAction.ShowFeedbackForm -> showFeedbackForm(action.productItem)
            is CSFeedbackListAction.ShowGroupDevices -> updateList(groupIndex = action.groupIndex)
        }
    }

    fun processLifecycleEvent(event: Event, jsonData: String = "") {
        // Stored before the when, so the ON_CREATE title update and any later form navigation see
        // this event's data. A call without data resets it to the default.
        this.jsonData = jsonData
        when (event) {
            Event.ON_CREATE -> {
                Timber.i("[processLifecycleEvent] ON_CREATE")
                updateFromJson()
            }

            else -> Timber.d("Else block => $event")
        }
    }
}
