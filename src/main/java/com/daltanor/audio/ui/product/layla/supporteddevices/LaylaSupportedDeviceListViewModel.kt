/*
 * Builds the state of a supported-device list screen from a cached manifest and turns user actions
 * into navigation. Construction runs initUI, which starts two coroutines on viewModelScope: one
 * sets the header title, the other turns the manifest's laylaT3Supported entries into a single
 * device group. The state lives in a private MutableStateFlow that is changed only through copy
 * inside update, and the UI reads it as a read-only StateFlow. processAction either goes back or
 * opens a web browser screen whose data is a JSON string holding a URI.
 */
package com.daltanor.audio.ui.product.layla.supporteddevices

import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.common.primer.PermissionPrimerViewModel
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams
import com.daltanor.common.R
import com.daltanor.common.domain.model.Screen
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.LocaleUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.domain.repository.memory.LaylaManifestMemCache
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject
import dagger.Lazy
import androidx.lifecycle.Lifecycle.Event
import timber.log.Timber

class LaylaSupportedDeviceListViewModel(
    commonParams: CommonParams,
    commonRepositoryParams: CommonRepositoryParams,
    private val manifest: Lazy<LaylaManifestMemCache>,
    private val commonUtilsParams: CommonUtilsParams,
    navigatorRepository: Lazy<NavigatorRepository>,
) : PermissionPrimerViewModel(
    commonParams,
    commonUtilsParams,
    commonRepositoryParams,
    navigatorRepository
) {

    private val _uiState = MutableStateFlow(LayLaSupportedDeviceListUIState())
    val uiState: StateFlow<LayLaSupportedDeviceListUIState> = _uiState.asStateFlow()

    /**
     * Overwritten on every processLifecycleEvent call, with an empty string when no origin is
     * passed.
     */
    private var from: String = ""

    init {
        initUI()
    }

        /**
         * Returns an empty list when the cache or its laylaT3Supported list is null, and skips
         * entries whose key is jolin_t99. Because the next entry is read by raw index, a skipped
         * entry still decides its predecessor's divider.
         */
        private fun getDevices(): MutableList<LayLaSupportedDeviceListItem> {
        val itemList = arrayListOf<LayLaSupportedDeviceListItem>()

        val laylaT3Supported =
            manifest.get().getCache()?.laylaT3Supported
        laylaT3Supported?.forEachIndexed { index, raw ->

            if (raw.audioDeviceKey == "jolin_t99") return@forEachIndexed

            // Family group of the next entry decides whether this item ends its group
            val header = laylaT3Supported.getOrNull(index + 1)?.familyGroup
            val deviceKey = raw.audioDeviceKey
            val familyGroup = raw.familyGroup
            val productImage = raw.supportedProductImage
            // Missing translations for the current product-name language code become empty
            // strings, never null.
            val name: String = raw.supportedProductName.get(
                commonUtilsParams.localeUtils.get().productNameLanguageCode
            ) ?: ""
            val product: String = raw.supportedProductEdition?.get(
                commonUtilsParams.localeUtils.get().productNameLanguageCode
            ) ?: ""
            // With groups A, A, B, the dividers are false, true, true: the last entry compares
            // against null and so gets a divider unless its own familyGroup is null.
            val hasMargin = raw.familyGroup != header

            itemList.add(
                LayLaSupportedDeviceListItem(
                    key = deviceKey,
                    productGroup = familyGroup,
                    imageUrl = productImage,
                    edition = product,
                    name = name,
                    hasDivider = hasMargin
                )
            )
        }

        return itemList
    }

    /**
     * Every device goes into one group with id 1, so the UI always gets a one-element list.
     */
    private fun getGroupDevices(): List<LayLaSupportedDeviceListGroup> {
        val itemList = arrayListOf<LayLaSupportedDeviceListGroup>()
        val group = LayLaSupportedDeviceListGroup(
            id = 1, devices = getDevices()
        )
        itemList.add(group)
        return itemList
    }

    /**
     * Each step launches its own coroutine, so the header and the list arrive as separate state
     * updates.
     */
    private fun initUI() {
        updateInfo()
        updateList()
    }

    /**
     * Only records the origin and logs the event. No lifecycle event changes the UI state.
     */
    fun processLifecycleEvent(lifecycleEvent: Event, from: String = "") {
        this.from = from
        when (lifecycleEvent) {
            Event.ON_CREATE -> {
                Timber.i("[processLifecycleEvent] ON_CREATE")
            }


            else -> {
                Timber.d("Else block => $lifecycleEvent")
            }
        }
    }


    private fun updateInfo() {
        viewModelScope.launch {
            // update applies the copy atomically, so this write cannot erase a device list set by
            // the other coroutine.
            _uiState.update {
                it.copy(
                    headerTitle = commonUtilsParams.textUtils.get()
                        .getString(R.string.supported_devices)
                )
            }
        }
    }

    private fun updateList() {
        viewModelScope.launch {
            _uiState.update {
                // getDevices runs inside the update lambda, so it runs again if the state changes
                // before the write succeeds.
                it.copy(groupDevices = getGroupDevices())
            }
        }
    }

    /**
     * The when statement covers every action, so a new action type needs a branch here.
     */
    fun processAction(action: LayLaSupportedDeviceListAction) {
        when (action) {
            LayLaSupportedDeviceListAction.BackPreviousScreen -> {
                backPreviousScreen()
            }

            LayLaSupportedDeviceListAction.ShowSupportProductWebpage -> {
                showSupportProductPage()
            }

            LayLaSupportedDeviceListAction.ShowSupportSynapseWebpage -> {
                showSupportSynapsePage()
            }
        }
    }

    private fun backPreviousScreen() {
        navigatorRepository.get().backToPrevious()
    }

    private fun showSupportProductPage() {
        // The target address is sent as a JSON string under key_uri because WebBrowserScreen takes
        // its data as a string.
        val raw = JSONObject().apply {
            put("key_uri", "https://short.example/eakGbZ")
        }.toString()
        navigatorRepository.get().navigateTo(
            Screen.WebBrowserScreen(
                data = raw, backStackNeeded = true
            )
        )
    }

    private fun showSupportSynapsePage() {
        val raw = JSONObject().apply {
            // Same payload shape as the product page, with a different address.
            put("key_uri", "https://short.example/hcli7m")
        }.toString()
        navigatorRepository.get().navigateTo(
            Screen.WebBrowserScreen(
                data = raw, backStackNeeded = true
            )
        )
    }

}
