/*
 * Drives a support-request or feedback form screen. It reads a JSON payload on resume, builds the
 * title, restores the cached email and message, and works out which products or editions the user
 * can report on. The screen sends user actions through processAction, which validates input,
 * toggles log sharing, selects an edition, navigates back or submits. The JSON readers fall back
 * to false or an empty key until processLifecycleEvent has stored the payload, and every change is
 * published to uiState as a copy of CSFeedbackFormUIState. Submitting calls the feedback helper on
 * the IO context, then shows a sent state or an error, keeps or clears the cached input, and logs
 * an analytics event.
 */
package com.daltanor.audio.ui.product.csfeedback.form

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.common.primer.PermissionPrimerViewModel
import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams
import com.daltanor.audio.util.FeedbackHelper
import com.daltanor.common.R
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.model.cloudmanifest.EditionType
import com.tallavik.android.core.CustomerSupport
import dagger.Lazy
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import androidx.lifecycle.Lifecycle.Event
import timber.log.Timber

class CSFeedbackFormViewModel(
    commonParams: CommonParams,
    private val commonCacheParams: CommonCacheParams,
    private val commonUtilsParams: CommonUtilsParams,
    commonRepositoryParams: CommonRepositoryParams,
    private val feedbackHelper: Lazy<FeedbackHelper>,
    navigatorRepository: Lazy<NavigatorRepository>,
) : PermissionPrimerViewModel(
    commonParams,
    commonUtilsParams,
    commonRepositoryParams,
    navigatorRepository
) {
    /**
     * Single source of the screen state. Every handler changes it through update with copy, so
     * each change keeps the fields it does not name.
     */
    private val _uiState = MutableStateFlow(CSFeedbackFormUIState())
    val uiState = _uiState.asStateFlow()

    /**
     * Payload from the last processLifecycleEvent call, parsed again by every JSON reader below.
     * Before the first event it holds no payload, so the readers return their catch defaults.
     */
    private var jsonData: String = ""

    init {
        initUI()
    }

    /**
     * Entry used when the form concerns the app itself rather than a device. Its id 0 becomes the
     * deviceID sent on submit.
     */
    private fun getFormApp(): CSFeedbackFormProduct {
        return CSFeedbackFormProduct(
            key = "app",
            id = 0,
            imageResId = com.daltanor.audiocompanion.R.drawable.ic_audio_app,
            name = "Razer ${commonUtilsParams.textUtils.get().getString(R.string.audio_application_name)}",
            edition = commonUtilsParams.textUtils.get().getAppName()
        )
    }

    /**
     * Turns a cached cloud device into a form entry. The deviceId is narrowed with toInt, and name
     * and edition are uppercased for display.
     */
    private fun getFormProduct(cloudDevice: CloudDevice): CSFeedbackFormProduct {
        val localeUtils = commonUtilsParams.localeUtils.get()
        val (productName, productEdition) = cloudDevice.getNameAndEdition(localeUtils)

        // Example: name "Foo", edition "Pro" gives the description "Foo Pro <product string>",
        // with name "FOO" and edition "PRO".
        return CSFeedbackFormProduct(
            key = cloudDevice.deviceKey,
            id = cloudDevice.deviceId.toInt(),
            imageUrl = cloudDevice.images.productListImage,
            imageResId = com.daltanor.common.R.drawable.ic_product_ph_list,
            imageContentDescription = "$productName ${productEdition.orEmpty()} ${commonUtilsParams.textUtils.get().getString(R.string.product)}",
            name = productName.uppercase(),
            edition = productEdition.orEmpty().uppercase()
        )
    }

    /**
     * Returns one pair per edition image whose device can be resolved, where first is the label
     * later shown in productNames. A device with no edition images yields one pair with an empty
     * label. Edition images that match neither the edition cache nor the device itself are
     * dropped, so the list can come back empty, which makes updateInfo navigate back.
     */
    private fun getNewProductEditions(cloudDevice: CloudDevice): List<Pair<String, CSFeedbackFormProduct>> {
        val editions = mutableListOf<Pair<String, CSFeedbackFormProduct>>()

        if (cloudDevice.editionImages.isEmpty())
            return editions.apply { add(Pair("", getFormProduct(cloudDevice))) }

        for (editionImage in cloudDevice.editionImages) {
            // The edition cache is checked first; the parent device is used only when the edition
            // image carries its own key.
            val tempCloudDevice =
                commonCacheParams.cloudDeviceDiskCache.get().editionDeviceList.firstOrNull { it.deviceKey == editionImage.deviceKey }

            val formProduct = if (tempCloudDevice != null)
                getFormProduct(tempCloudDevice)
            else if (cloudDevice.deviceKey == editionImage.deviceKey)
                getFormProduct(cloudDevice)
            else null

            if (formProduct != null) {
                var editionText = ""
                var editionImageUrl = ""

                // Exactly one of the two strings is set here. The check below merges them, so a
                // Color edition is labelled by its hexColor and a URL edition by its url.
                when (val editionType = editionImage.editionType) {
                    is EditionType.Color -> {
                        editionText = editionType.hexColor
                    }
                    is EditionType.URL -> {
                        editionImageUrl = editionType.url
                    }
                }

                if (editionText.isEmpty())
                    editionText = editionImageUrl

                editions.add(Pair(editionText, formProduct))
            }
        }

        return editions
    }

    /**
     * Chooses the image, title and description for the success screen, with one set for support
     * requests and another for general feedback.
     */
    private fun getFormSent(isCSFeedback: Boolean): CSFeedbackFormSentUiItem {
        val imageResId =  if (isCSFeedback) com.daltanor.audiocompanion.R.drawable.ic_snek_sneki_success2 else com.daltanor.audiocompanion.R.drawable.ic_snek_sneki_success
        val title = if (isCSFeedback) commonUtilsParams.textUtils.get().getString(R.string.support_request_sent) else commonUtilsParams.textUtils.get().getString(R.string.feedback_sent)
        val description = if (isCSFeedback) commonUtilsParams.textUtils.get().getString(R.string.support_request_sent_desc) else commonUtilsParams.textUtils.get().getString(R.string.sneki_snek_appreciates_your_feedback)

        return CSFeedbackFormSentUiItem(
            title = title,
            description = description,
            imageResId = imageResId
        )
    }

    private fun initUI() {
    }

    private fun backPreviousScreen() {
        navigatorRepository.get().backToPrevious()
    }

    /**
     * A missing key or any parse error gives false, so the form is then treated as general
     * feedback and no email is required.
     */
    private fun isJsonCSFeedback(): Boolean {
        return try {
            JSONObject(jsonData).getBoolean("key_is_cs_feedback")
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Defaults to false on failure, which makes updateInfo search primaryDeviceList.
     */
    private fun isJsonSingleEdition(): Boolean {
        return try {
            JSONObject(jsonData).getBoolean("key_cs_feedback_form_single_edition")
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * On failure returns an empty key; updateInfo then finds no matching device and shows the app
     * entry.
     */
    private fun getJsonDeviceKey(): String {
        return try {
            JSONObject(jsonData).getString("key_device_key")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Single entry point for screen events; each action is forwarded to one private handler.
     */
    fun processAction(action: CSFeedbackFormAction) {
        when (action) {
            CSFeedbackFormAction.BackPreviousScreen -> backPreviousScreen()
            is CSFeedbackFormAction.ValidateForm -> validateForm(action.email, action.message)
            is CSFeedbackFormAction.ShareLogs -> shareLogs(action.checked)
            is CSFeedbackFormAction.SubmitForm -> submitForm(
                action.email,
                action.message,
                action.product,
                action.isCSFeedback,
                action.isShareLogs
            )
            is CSFeedbackFormAction.SelectEdition -> updateSelectedEdition(action.index)
        }
    }

    /**
     * Sets the title and mode from the payload and restores the draft email and message from
     * shared preferences.
     */
    private fun updateFromJson() {
        val isCSFeedback = isJsonCSFeedback()

        val title = if (isCSFeedback)
            commonUtilsParams.textUtils.get().getString(R.string.cs_report_bug)
        else
            commonUtilsParams.textUtils.get().getString(R.string.feedback_feature_request)

        _uiState.update {
            it.copy(
                title = title,
                isCSFeedback = isCSFeedback,
                email = getCacheUserInput().first,
                message = getCacheUserInput().second
            )
        }

        // The restored text bypasses the ValidateForm action, so isFormValid is recomputed here;
        // otherwise it would keep its earlier value.
        validateForm(getCacheUserInput().first, getCacheUserInput().second)
    }

    /**
     * Builds the edition list in the view model scope. The key "app" gives the app entry.
     * Otherwise single-edition payloads search the full deviceList and others search
     * primaryDeviceList, and an unknown device falls back to the app entry.
     */
    private fun updateInfo() {
        viewModelScope.launch {
            var productEdition = getJsonDeviceKey()
            var formProductEditions = mutableListOf<Pair<String, CSFeedbackFormProduct>>()

            if (productEdition == "app") {
                formProductEditions.add(Pair("", getFormApp()))
            } else {
                val isSingleEdition = isJsonSingleEdition()

                val cloudDevice = if (isSingleEdition)
                    commonCacheParams.cloudDeviceDiskCache.get().deviceList.find { it.deviceKey == productEdition }
                else
                    commonCacheParams.cloudDeviceDiskCache.get().primaryDeviceList.find { it.deviceKey == productEdition }

                if (cloudDevice != null) {
                    formProductEditions = getNewProductEditions(cloudDevice).toMutableList()

                    // Single-edition mode collapses several resolved editions into one unlabelled
                    // entry for the device itself. For example, three editions become the single
                    // pair of an empty label and that device.
                    if (isSingleEdition && formProductEditions.size > 1) {
                        formProductEditions = mutableListOf()
                        formProductEditions.add(Pair("", getFormProduct(cloudDevice)))
                    }
                } else {
                    formProductEditions.add(Pair("", getFormApp()))
                }
            }

            // Empty only when a device was found but none of its editions resolved.
            if (formProductEditions.isEmpty())
                backPreviousScreen()
            else {
                // Update UI
                _uiState.update {
                    // productNames follows editions in the same order, so the index from
                    // SelectEdition points into both lists.
                    it.copy(
                        productNames = formProductEditions.map { formProductEdition -> formProductEdition.first },
                        editions = formProductEditions
                    )
                }
            }
        }
    }

    /**
     * Stores the index unchecked; the caller must pass a position inside editions.
     */
    private fun updateSelectedEdition(index: Int) {
        _uiState.update {
            it.copy(
                selectedEdition = index
            )
        }
    }

    /**
     * Values missing from preferences come back as empty strings.
     */
    private fun getCacheUserInput(): Pair<String, String> {
        val email = commonUtilsParams.sharedPreferencesUtils.get().getValue("key_cs_feedback_email") ?: ""
        val message = commonUtilsParams.sharedPreferencesUtils.get().getValue("key_cs_feedback_message") ?: ""

        return Pair(email, message)
    }

    /**
     * Persists the draft. It is called with blanks after a successful send to clear the draft, and
     * with the entered text after a failure so that the next resume restores it.
     */
    private fun cacheUserInput(email: String, message: String) {
        commonUtilsParams.sharedPreferencesUtils.get().add("key_cs_feedback_email", email)
        commonUtilsParams.sharedPreferencesUtils.get().add("key_cs_feedback_message", message)
    }

    private fun submitForm(
        email: String,
        message: String,
        product: CSFeedbackFormProduct,
        isCSFeedback: Boolean,
        isShareLogs: Boolean
    ) {
        // Shows loading and clears any earlier error before the pause and the network call.
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    isLoading = true,
                    errorMessage = ""
                )
            }

            val feedbackTag = if (isCSFeedback) CustomerSupport.Category.CUSTOMER_SUPPORT else CustomerSupport.Category.GENERAL
            val freshChatTag = commonUtilsParams.textUtils.get().getAppName()
            // For example, app name "X", product name "FOO" and edition "PRO" give the subject
            // "[X] : FOO PRO"; the app entry's edition is the app name.
            val feedbackSubject = "[${freshChatTag}] : ${product.name} ${product.edition}"
            var result = false
            var analyticsResult = ""

            // Fixed one-second pause before sending, which keeps the loading state visible.
            delay(1000)
            try {
                // The submit call and the state updates that follow run on the IO context taken
                // from the shared coroutine scopes.
                withContext(commonParams.coroutineScopes.get().io.coroutineContext) {
                    // The response is compared with true, so a false or null response counts as
                    // failure.
                    feedbackHelper.get().submitFeedback(
                        category = feedbackTag,
                        razerid = "",
                        email = email,
                        title = feedbackSubject,
                        description = message,
                        deviceID = product.id.toString(),
                        attachLogs = isShareLogs
                    ).let { response ->
                        result = response == true
                        delay(100)
                        Timber.i("CSFeedback: result -> $result")
                    }

                    analyticsResult = if (result) "Success" else "Failed"

                    // On success the form fields, log toggle and validity are reset and the sent
                    // screen is filled in.
                    if (result) {
                        val formSent = getFormSent(isCSFeedback)
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                isSent = true,
                                formSent = it.formSent.copy(
                                    title = formSent.title,
                                    description = formSent.description,
                                    imageResId = formSent.imageResId
                                ),
                                email = "",
                                message = "",
                                isShareLogs = false,
                                isFormValid = false,
                                errorMessage = "",
                            )
                        }

                        // Clears the stored draft so it is not restored on the next resume.
                        cacheUserInput("", "")
                    } else {
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                errorMessage = commonUtilsParams.textUtils.get().getString(R.string.submit_report_error)
                            )
                        }

                        // Keeps what the user typed so it survives leaving and returning to the
                        // screen.
                        cacheUserInput(email, message)
                    }
                }
            } catch (t: Throwable) {
                // Anything thrown by the helper or on the IO context is handled like a failed
                // result. analyticsResult is forced to Failed because the assignment inside may
                // not have run.
                t.printStackTrace()
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = commonUtilsParams.textUtils.get().getString(R.string.submit_report_error)
                    )
                }

                cacheUserInput(email, message)
                analyticsResult = "Failed"
            }

            // Logged once per submit after either path, labelled Success or Failed.
            val feedbackType = if (isCSFeedback) "CustomerSupportRequest" else "FeedbackRequest"
            commonParams.analyticsHelper.get().logAnalyticsEvent(
                eventCategory = "Common",
                eventAction = feedbackType,
                eventLabel = analyticsResult
            )
        }
    }

    /**
     * Support requests need an address matching the platform email pattern and a non-empty
     * message; general feedback needs only a message. For example, an empty message is invalid
     * whatever the email is. The raw text is stored in the state on every call.
     */
    private fun validateForm(email: String, message: String) {
        val isValid = if (isJsonCSFeedback()) {
            Patterns.EMAIL_ADDRESS.matcher(email).matches() && message.length > 0
        } else {
            message.length > 0
        }

        _uiState.update {
            it.copy(
                email = email,
                message = message,
                isFormValid = isValid
            )
        }
    }

    /**
     * Only records the toggle; submit takes the value from its own action.
     */
    private fun shareLogs(isShareLogs: Boolean) {
        _uiState.update {
            it.copy(
                isShareLogs = isShareLogs
            )
        }
    }

    /**
     * Stores the payload on every event, but only ON_RESUME rebuilds the state. Each return to the
     * screen therefore rereads the cached draft and the device lists.
     */
    fun processLifecycleEvent(event: Event, jsonData: String = "") {
        this.jsonData = jsonData

        when (event) {
            Event.ON_RESUME -> {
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
