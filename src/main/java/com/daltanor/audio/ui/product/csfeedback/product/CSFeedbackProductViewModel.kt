/*
 * Drives the product step of the CS feedback flow by turning lifecycle events and user actions
 * from the screen into UI state and navigation. The screen passes a JSON string with lifecycle
 * events, and only a non-empty string replaces the stored one. On ON_CREATE the key_is_cs_feedback
 * flag in that JSON picks the header title and mode. The product card is filled from the cloud
 * device cache entry of the currently selected known device. Actions go back, or open the device
 * list or the form, each passing the mode on as new JSON; if no JSON has arrived before ON_CREATE,
 * the mode reads as false.
 */
package com.daltanor.audio.ui.product.csfeedback.product

import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.common.PermissionViewModel
import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams
import com.daltanor.common.R
import com.daltanor.common.domain.model.Screen
import com.daltanor.common.domain.repository.NavigatorRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber
import dagger.Lazy
import androidx.lifecycle.Lifecycle.Event

/**
 * Hands the shared parameter bundles and the lazily resolved navigator to PermissionViewModel, and
 * keeps the cache and utils bundles here for device lookup, locale naming and string resources.
 */
class CSFeedbackProductViewModel(
    commonParams: CommonParams,
    private val commonCacheParams: CommonCacheParams,
    private val commonUtilsParams: CommonUtilsParams,
    commonRepositoryParams: CommonRepositoryParams,
    navigatorRepository: Lazy<NavigatorRepository>
) : PermissionViewModel(
    commonParams = commonParams,
    commonRepositoryParams = commonRepositoryParams,
    commonUtilsParams = commonUtilsParams,
    navigatorRepository = navigatorRepository
) {
    /**
     * Holds the payload from the caller across lifecycle events; it stays empty until
     * processLifecycleEvent gets a non-empty string, and only isJsonCSFeedback reads it.
     */
    private var jsonData: String = ""

    /**
     * Only this class writes the state; the screen observes the read-only uiState view of it.
     */
    private val _uiState = MutableStateFlow(CSFeedbackProductUIState())
    val uiState: StateFlow<CSFeedbackProductUIState> = _uiState.asStateFlow()

    init {
        initUI()
    }

    private fun backPreviousScreen() {
        navigatorRepository.get().backToPrevious()
    }

    /**
     * Returns null when no device is selected or the selected one has no key. Otherwise it builds
     * the card from the cloud cache entry for that key and upper-cases name and edition, so a name
     * pair ("pro", null) gives name "PRO" and edition "".
     */
    private fun getProduct(): CSFeedbackProduct? {
        val currentDevice = commonCacheParams.knownDevicesDiskCache.get().currentSelectedDevice

        currentDevice?.deviceKey?.let { deviceKey ->
            val device = commonCacheParams.cloudDeviceDiskCache.get().getDevice(deviceKey)
            val product = device.getNameAndEdition(commonUtilsParams.localeUtils.get())

            return CSFeedbackProduct(
                key = device.deviceKey,
                name = product.first.uppercase(),
                edition = product.second.orEmpty().uppercase(),
                imageUrl = device.images.icProductImage,
                imagePlaceholderResId = R.drawable.ic_product_ph
            )
        }

        return null
    }

    private fun initUI() {

    }

    /**
     * Parses the stored JSON anew on each call and reads key_is_cs_feedback. An empty or malformed
     * payload, a missing key, or a value JSONObject can't read as a boolean throws inside and
     * yields false, so feature-request mode is the default.
     */
    private fun isJsonCSFeedback() = try {
        val jsonCollected = JSONObject(jsonData)
        jsonCollected.getBoolean("key_is_cs_feedback")
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    /**
     * The list screen gets a new JSON holding only the mode flag, so no other key of the stored
     * payload is passed on.
     */
    private fun showDeviceList() {
        navigatorRepository.get().navigateTo(
            screen = Screen.CSFeedbackListScreen(
                data = JSONObject().put(
                    "key_is_cs_feedback",
                    isJsonCSFeedback()
                ).toString(),
                backStackNeeded = true
            )
        )
    }

    /**
     * The form gets the mode, the chosen product's key and key_cs_feedback_form_single_edition set
     * to true.
     */
    private fun showForm(isCSFeedback: Boolean, product: CSFeedbackProduct) {
        navigatorRepository.get().navigateTo(
            screen = Screen.CSFeedbackFormScreen(
                data = JSONObject()
                    .put("key_is_cs_feedback", isCSFeedback)
                    .put("key_device_key", product.key)
                    .put("key_cs_feedback_form_single_edition", true)
                    .toString(),
                backStackNeeded = true
            )
        )
    }

    /**
     * The title follows the mode, using the bug-report string when the flag is true and the
     * feature-request string otherwise; title and isCSFeedback are written in one update.
     */
    private fun updateFromJson() {
        val title = if (isJsonCSFeedback()) commonUtilsParams.textUtils.get()
            .getString(R.string.cs_report_bug)
        else commonUtilsParams.textUtils.get()
            .getString(R.string.feedback_feature_request)
        _uiState.update { uiState ->
            uiState.copy(
                headerTitle = title,
                isCSFeedback = isJsonCSFeedback()
            )
        }
    }

    private fun updateInfo() {
        // Runs in viewModelScope, so it ends if the view model is cleared; with no selected device
        // the early return leaves the earlier product in state.
        viewModelScope.launch {
            val product = getProduct() ?: return@launch
            _uiState.update { uiState -> uiState.copy(product = product) }
        }
    }

    /**
     * Each action from the screen maps to exactly one private handler.
     */
    fun processAction(action: CSFeedbackProductAction) {
        when (action) {
            CSFeedbackProductAction.BackPreviousScreen -> backPreviousScreen()
            is CSFeedbackProductAction.DeviceList -> showDeviceList()
            is CSFeedbackProductAction.ShowForm -> showForm(action.isCSFeedback, action.product)
        }
    }

    fun processLifecycleEvent(event: Event, jsonData: String = "") {
        // Only an event that carries JSON replaces the stored JSON, so a later event sent without
        // an argument keeps the mode that arrived earlier.
        if (jsonData.isNotEmpty()) this.jsonData = jsonData

        // Only ON_CREATE loads title and product; every other event is only logged.
        when (event) {
            Event.ON_CREATE -> {
                Timber.i("[processLifecycleEvent] ON_CREATE")
                updateFromJson()
                updateInfo()
            }

            else -> {
                Timber.d("Else block => $event")
            }
        }
    }
}
