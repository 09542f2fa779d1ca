/*
 * Drives the product list screen by building category chips from the category disk cache and
 * product rows from the device disk cache, and publishing both through one StateFlow of
 * ProductListUiState. The chosen category index is kept in the app-wide UI state memory cache, so
 * a later ON_CREATE restores it unless the incoming JSON payload asks for group 0, which shows
 * every product. processAction handles back navigation, product selection (which hands a JSON
 * payload to the scan screen) and chip taps. A chip tap writes the index to the cache and then
 * rebuilds the list. Rebuilding the list and writing to the cache both run as viewModelScope
 * coroutines.
 */
package com.daltanor.audio.ui.product.list

import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.components.ItemChip
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.product.common.getProductEditionColors
import com.daltanor.common.R
import com.daltanor.common.core.platform.BaseViewModel
import com.daltanor.common.domain.model.Screen
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.LocaleUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.data.entity.AppUiState
import com.daltanor.domain.repository.disk.CloudDeviceCategoryDiskCache
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.memory.AppUiStateMemCache
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import dagger.Lazy
import androidx.lifecycle.Lifecycle.Event
import timber.log.Timber
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

class ProductListViewModel(
    private val navigatorRepository: Lazy<NavigatorRepository>,
    private val cloudDeviceDiskCache: Lazy<CloudDeviceDiskCache>,
    private val cloudDeviceCategoryDiskCache: Lazy<CloudDeviceCategoryDiskCache>,
    private val appUiStateMemCache: Lazy<AppUiStateMemCache>,
    private val localeUtils: Lazy<LocaleUtils>,
    private val textUtils: Lazy<TextUtils>,
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(value = ProductListUiState())
    val uiState: StateFlow<ProductListUiState> = _uiState.asStateFlow()

    /**
     * Payload from the last processLifecycleEvent call, read only by getSelectedGroupId.
     */
    private var jsonData: String = ""
    /**
     * Copy of the cached app UI state written by setCacheSelectedGroupId, and getGroupItems reads
     * its group index to mark the selected chip, so before any write it holds a fresh AppUiState.
     */
    private var appUiState: AppUiState = AppUiState()

    private fun getGroup() {
        _uiState.update { currentState ->
            currentState.copy(groupItems = getGroupItems())
        }
    }

    /**
     * Builds one chip per cached category in cache order, keyed by category id, with index equal
     * to its list position, and rebuilds on each call so it follows the cache's current contents.
     */
    private fun getGroupItems(): List<ItemChip> {
        return listOf<ItemChip>().toMutableList().apply {
            cloudDeviceCategoryDiskCache.get().cloudCategoryList
                .forEachIndexed { index, cloudDeviceCategory ->
                add(
                    ItemChip(
                        key = cloudDeviceCategory.catId,
                        index = index,
                        selected = appUiState.productList.productGroupIndex == index,
                        title = cloudDeviceCategory.getCategoryName(
                            localeUtils = localeUtils.get(),
                            textUtils = textUtils.get()
                        ),
                    )
                )
            }
        }
    }

    private fun getList(
        hasAllButton: Boolean = false,
        index: Int = 0,
    ) {
        viewModelScope.launch {
            val groupItems: List<ItemChip> = getGroupItems()
            // An empty category cache or an index outside it, such as a stale cached index after
            // categories shrink, leaves the state untouched and only logs.
            if (groupItems.isNotEmpty() && index in groupItems.indices) {
                val selectedGroup = groupItems[index]
                // Selection is applied to the chips already in the state, matched by category key,
                // not to the list just built, so if getGroup has not run no chips appear even
                // though products do.
                var itemChips = _uiState.value.groupItems
                itemChips = itemChips.map { unchecked ->
                    unchecked.copy(selected = unchecked.key == selectedGroup.key)
                }
                _uiState.update {
                    it.copy(
                        products = getProductItems(
                            if (hasAllButton) "all" else selectedGroup.key
                        ),
                        groupIndex = index,
                        groupItems = itemChips,
                    )
                }
            } else {
                Timber.e("Skipping getList(): groupIndex $index is out of bounds for groupItems size ${groupItems.size}")
            }
        }
    }

    private fun getProductItems(groupId: String): List<ProductListRow> =
        listOf<ProductListRow>().toMutableList().apply {
            // The literal "all" skips the category filter, and any other id keeps only devices
            // whose categoryId equals it, in cache order.
            val cloudDeviceList = if (groupId == "all") {
                cloudDeviceDiskCache.get().primaryDeviceList
            } else {
                cloudDeviceDiskCache.get().primaryDeviceList.filter { it.categoryId == groupId }
            }

            cloudDeviceList.forEachIndexed { index, entity ->
                val nameAndEdition = entity.getNameAndEdition(localeUtils.get())
                var name = nameAndEdition.first
                var edition = nameAndEdition.second.orEmpty()
                // Only the sizes of the two returned lists are checked below, where more than one
                // entry in either counts as several editions.
                val editionColors = getProductEditionColors(entity.editionImages)

                // hide the edition label when the product has several edition colors
                if ((editionColors.first.size > 1 || editionColors.second.size > 1) && !entity.isPartnerProduct) {
                    // Partner products keep their edition text even when they have several colors.
                    edition = ""
                }

                // A row loses its divider when the next row has a different parentGroup, and the
                // last row always keeps one, so parent groups A, A, B give dividers true, false,
                // true.
                val shouldHideDivider = (index < cloudDeviceList.size - 1) &&
                        (cloudDeviceList[index].parentGroup != cloudDeviceList[index + 1].parentGroup)

                val row = ProductListRow(
                    headline = ItemText(
                        text = name.uppercase(),
                        maxLines = 2,
                    ),
                    supportText = ItemText(
                        text = edition.uppercase(),
                        maxLines = 2,
                    ),
                    leadingWidgets = listOf(
                        ItemWidget.Image(
                            containerPadding = PaddingValues(start = 12.dp, end = 16.dp),
                            imageUrl = entity.images.productListImage,
                            imagePlaceHolderResId = R.drawable.ic_product_ph_list,
                            imageSize = DpSize(120.dp, 100.dp),
                        )
                    ),
                    key = entity.deviceKey,
                    editionColors = editionColors,
                    hasDivider = !shouldHideDivider
                )
                add(row)
            }
        }

    private fun goBack() {
        navigatorRepository.get().navigateTo(Screen.MainScreen(false))
    }

    private fun selectProduct(deviceKey: String) {
        // The scan screen receives a one-element JSON array holding the device key and a
        // narrow-search flag set to true.
        val json = JSONArray().apply {
            put(
                JSONObject().apply {
                    put("key_device_key", deviceKey)
                    put("key_narrow_search", true)
                }
            )
        }.toString()
        navigatorRepository.get().navigateTo(Screen.ScanScreen(data = json, false))
    }

    fun processAction(action: ProductListAction) {
        when (action) {
            ProductListAction.GoBack -> goBack()
            is ProductListAction.SelectProduct -> selectProduct(action.deviceKey)
            is ProductListAction.SelectGroup -> {
                // The cache write and the list rebuild are separate coroutines, but getList takes
                // the index directly and so does not wait for the write.
                setCacheSelectedGroupId(action.groupIndex)
                getList(index = action.groupIndex)
            }
        }
    }

    fun processLifecycleEvent(event: Event, jsonData: String = "") {
        // Stored on every event, including ones other than ON_CREATE, so a later call that uses
        // the default replaces it with an empty string.
        this.jsonData = jsonData
        when (event) {
            Event.ON_CREATE -> {
                Timber.i("[processLifecycleEvent] ON_CREATE")
                getGroup()
                // Group 0 from the payload means show every product with chip 0 marked and reset
                // the cached index to 0, while a missing or unparsable value gives -1 and falls
                // back to the cached index.
                if (getSelectedGroupId() == 0) {
                    getList(hasAllButton = true)
                    setCacheSelectedGroupId(0)
                } else {
                    getList(index = getCacheSelectedGroupId())
                }
            }
            else -> {
                Timber.d("Else block => $event")
            }
        }
    }

    private fun getSelectedGroupId(): Int {
        return try {
            // A payload that is not a JSON object or lacks the key throws, which is printed and
            // mapped to -1.
            JSONObject(jsonData).getInt("key_product_list_selected_group_id")
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    private fun setCacheSelectedGroupId(index: Int) {
        // Takes the cached state, or a fresh one when nothing is cached, sets the index and writes
        // it back, also keeping the object in appUiState for chip selection.
        viewModelScope.launch {
            appUiStateMemCache.get().apply {
                appUiState = getCache() ?: AppUiState()
                appUiState.productList.productGroupIndex = index
                setCache(appUiState)
            }
        }
    }

    /**
     * Reads the cache synchronously, using the default AppUiState's index when nothing is cached.
     */
    private fun getCacheSelectedGroupId(): Int =
        (appUiStateMemCache.get().getCache() ?: AppUiState()).productList.productGroupIndex
}
