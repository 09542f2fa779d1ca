package com.daltanor.audio.ui.product.about

import androidx.lifecycle.viewModelScope
import com.daltanor.android.analytics.RazerAnalyticsManager
import com.daltanor.audio.ui.handler.UIHandler
import com.daltanor.audio.ui.model.AboutUIModel
import com.daltanor.bluetooth.data.datasource.common.ConnectionState
import com.daltanor.common.core.platform.BaseViewModel
import com.daltanor.common.domain.model.Screen
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.data.entity.realm.RealmManager
import com.daltanor.data.room.dao.KnownDeviceDao
import com.daltanor.device.manager.DeviceManager
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.device.utils.AnalyticsHelper
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import com.tallavik.android.auth.certificate.CertAuthenticationModel
import com.daltanor.common.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.time.LocalDateTime
import java.util.Locale
import kotlin.system.exitProcess
import dagger.Lazy
import timber.log.Timber

/**
 * Every dependency is wrapped in dagger Lazy, so each instance is resolved on its first get()
 * call. The init block still reaches three of them through getAboutData.
 */
class AboutViewModel(
    private val navigatorRepository: Lazy<NavigatorRepository>,
    private val appEnvironmentDiskCache: Lazy<AppEnvironmentDiskCache>,
    private val uiHandler: Lazy<UIHandler>,
    private val deviceManagerFactory: Lazy<DeviceManagerFactory>,
    private val cloudDeviceDiskCache: Lazy<CloudDeviceDiskCache>,
    private val realmManager: Lazy<RealmManager>,
    private val knownDeviceDao: Lazy<KnownDeviceDao>,
    private val textUtils: Lazy<TextUtils>,
    private val sharedPreferencesUtils: Lazy<SharedPreferencesUtils>,
    private val knownDevicesDiskCache: Lazy<KnownDevicesDiskCache>,
    private val analyticsHelper: Lazy<AnalyticsHelper>
) : BaseViewModel() {
    /**
     * The type is nullable, but the flow starts with a default model. Every later change goes
     * through about?.copy, so a null value would stay null.
     */
    private val _aboutStateData = MutableStateFlow<AboutUIModel?>(AboutUIModel())
    val aboutStateData: StateFlow<AboutUIModel?> = _aboutStateData.asStateFlow()

    private val _shouldShowDevicesDialog = MutableStateFlow(false)
    val shouldShowDevicesDialog: StateFlow<Boolean> = _shouldShowDevicesDialog.asStateFlow()

    /**
     * Holds at most one entry, because getDevicesList replaces it with a one-element list of the
     * cached environment value.
     */
    private val _deviceKeyList = MutableStateFlow(listOf<String>())
    val deviceKeyList: StateFlow<List<String>> = _deviceKeyList.asStateFlow()

    init {
        getAboutData()
    }

    /**
     * The single entry point for screen events. The three web links differ only in their type tag
     * and in whether a URL is passed.
     */
    fun processAction(action: AboutAction) {
        when (action) {
            AboutAction.BackPreviousScreen -> {
                backPreviousScreen()
            }

            AboutAction.TermsClick -> {
                openWebView(
                    "web_view_type_website",
                    textUtils.get().getString(R.string.terms_of_service),
                    textUtils.get().getString(R.string.url_terms_of_service)
                )
            }

            AboutAction.AboutLogoClick -> {
                onLogoClicked()
            }

            AboutAction.PrivacyClick -> {
                openWebView(
                    "web_view_type_website",
                    textUtils.get().getString(R.string.privacy_policy),
                    textUtils.get().getString(R.string.url_privacy_policy)
                )
            }

            // No URL is given here, so the JSON carries only the type and title keys.
            AboutAction.OpenSourceClick -> {
                openWebView(
                    "web_view_type_open_source",
                    textUtils.get().getString(R.string.open_source_software_notice)
                )
            }

            is AboutAction.AddEnvironment -> addEnvironment(action.environment)
            is AboutAction.RemoveEnvironment -> removeEnvironment()
            AboutAction.DismissDevicesDialog -> dismissDialog()

        }
    }

    private fun backPreviousScreen() {
        navigatorRepository.get().backToPrevious()
    }

    /**
     * Serialises its arguments into the JSON string that Screen.WebViewScreen takes. For example,
     * PrivacyClick produces web_view_type, web_view_title and web_view_url keys.
     */
    private fun openWebView(webViewType: String, webViewTitle: String, webViewUrl: String = "") {

        val jsonObject = JSONObject()
            .put(
                "web_view_type",
                webViewType
            )
            .put(
                "web_view_title",
                webViewTitle
            )

        // The empty-string default means no URL, so the key is left out rather than sent empty.
        if (webViewUrl.isNotEmpty())
            jsonObject.put("web_view_url", webViewUrl)

        navigatorRepository.get().navigateTo(
            Screen.WebViewScreen(
                jsonObject.toString()
            )
        )
    }

    private fun getAboutData() {
        _aboutStateData.value = AboutUIModel(
            "29.0.0.1774242563",
            LocalDateTime.now().year.toString(),
            showICPNumber = Locale.getDefault().language == Locale.CHINESE.language
        )

        viewModelScope.launch {
            knownDevicesDiskCache.get().currentSelectedDevice?.let { device ->
                val cloudDevice = cloudDeviceDiskCache.get().getDevice(device.deviceKey)
                val deviceManager = deviceManagerFactory.get().provideCurrentDeviceManager()

                cloudDevice.copyright?.let {
                    deviceManager?.let { listenDeviceConnectionState(it) }
                    // An imageHeight of -1 becomes null, while a value such as 48 is kept.
                    _aboutStateData.update { about ->
                        about?.copy(
                            copyrightImage = it.copyrightImage,
                            copyrightImageHeight = if (it.imageHeight != -1) it.imageHeight else null,
                            copyrightText = it.copyrightText
                        )
                    }
                }
            }
        }
    }

    /**
     * The collection runs in viewModelScope, so it stops when the view model is cleared. Only
     * Connected and the two disconnect states change the model. Transitional states and permission
     * errors leave isDeviceConnected at its last value.
     */
    private fun listenDeviceConnectionState(deviceManager: DeviceManager) {
        deviceManager.connectionState
            .onEach {
                when (it) {
                    ConnectionState.NotConnected,
                    ConnectionState.Connecting,
                    ConnectionState.Initializing,
                    ConnectionState.Disconnecting -> {
                    }
                    ConnectionState.Connected -> {
                        _aboutStateData.update { about ->
                            about?.copy(isDeviceConnected = true)
                        }
                    }

                    is ConnectionState.PermissionError -> {
                    }

                    ConnectionState.Disconnected,
                    is ConnectionState.SilentDisconnect -> {
                        _aboutStateData.update { about ->
                            about?.copy(isDeviceConnected = false)
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    // Shows the device key dialog once the logo has been tapped ten times
    private fun onLogoClicked() {
        // The threshold of 10 and the callback are handed to UIHandler, which decides when
        // showDialog runs.
        uiHandler.get().checkTapCount(10) {
            showDialog()
        }
    }

    /**
     * Refreshes the key list, opens the dialog and logs a navigation event labelled
     * AboutDeviceKeyDialog.
     */
    private fun showDialog() {
        getDevicesList()
        _shouldShowDevicesDialog.value = true

        analyticsHelper.get().logAnalyticsEvent(
            "Navigation",
            "Navigation",
            eventLabel = "AboutDeviceKeyDialog"
        )
    }

    private fun dismissDialog() {
        _shouldShowDevicesDialog.value = false
    }

    private fun getDevicesList() {
        viewModelScope.launch {
            // The let only wraps the single cached value, so the list never holds more than one
            // key.
            appEnvironmentDiskCache.get().getCache().let {
                _deviceKeyList.value = arrayListOf(it!!)
            }
        }
    }

    /**
     * The new environment is persisted before clearData runs, because clearData ends the process
     * and any unwritten value would be lost.
     */
    private fun addEnvironment(environment: String) {
        viewModelScope.launch {
            appEnvironmentDiskCache.get().setCache(environment)
            clearData()
        }
    }

    /**
     * Evicting also happens before clearData, so the process ends with no environment stored.
     */
    private fun removeEnvironment() {
        viewModelScope.launch {
            appEnvironmentDiskCache.get().evictCache()
            clearData()
        }
    }

    // Disconnects the device, wipes all cached data and then terminates the process
    private suspend fun clearData() {
        // Disconnects first, so the device is released before its stored records are removed. This
        // step is skipped when no device manager exists.
        deviceManagerFactory.get().provideCurrentDeviceManager()?.disconnect()
        // This launches a separate coroutine that reads the cache just written or evicted.
        getDevicesList()
        realmManager.get().removeAll()
        knownDeviceDao.get().deleteAll()
        sharedPreferencesUtils.get().remove("MANIFEST_DOWNLOAD_TIME_KEY")
        sharedPreferencesUtils.get().remove("CUSTOM_EQ_DOWNLOAD_TIME_KEY")
        sharedPreferencesUtils.get().remove("APP_UPDATE_MANIFEST_DOWNLOAD_TIME_KEY")
        sharedPreferencesUtils.get().remove("CATEGORIES_DOWNLOAD_TIME_KEY")
        sharedPreferencesUtils.get().remove("CACHE_SUCCESS_TIME_KEY")

        // Analytics and certificate cleanup are best-effort. Any exception is logged at debug
        // level, and the exit still follows.
        try {
            RazerAnalyticsManager.deleteAllEvents()
            CertAuthenticationModel.getInstance().removeAnonCert()
        } catch (e: Exception) {
            Timber.d("Failed to remove all events and clear MKit user: $e")
        }
        // The half-second pause gives launched coroutines, such as the list refresh, a chance to
        // run before exitProcess(0) ends the app with a normal status.
        delay(500)

        exitProcess(0)
    }

}
