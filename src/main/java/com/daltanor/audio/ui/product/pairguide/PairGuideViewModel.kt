/*
 * Keeps the pair guide screen state in a StateFlow that starts in loading and is filled when the
 * host reports ON_CREATE with a JSON string. The JSON gives a device address hash. That hash is
 * matched against the scan list, or the currently selected known device is used instead. The
 * device is then resolved through the cloud device cache to get the header texts. The same JSON
 * supplies the guide title, description and animation URL. When no device is found the screen
 * navigates back, and user actions come in through processAction.
 */
package com.daltanor.audio.ui.product.pairguide

import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.common.primer.PermissionPrimerViewModel
import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams
import com.daltanor.common.domain.repository.NavigatorRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject
import dagger.Lazy
import androidx.lifecycle.Lifecycle
import timber.log.Timber

/**
 * ViewModel to perform pair guide screen functionality related to :
 * -set header title, subtitle, description and lottie url to content
 * -backPreviousScreen
 */
class PairGuideViewModel(
    commonParams: CommonParams,
    private val commonCacheParams: CommonCacheParams,
    private val commonUtilsParams: CommonUtilsParams,
    commonRepositoryParams: CommonRepositoryParams,
    navigatorRepository: Lazy<NavigatorRepository>
) : PermissionPrimerViewModel(commonParams, commonUtilsParams, commonRepositoryParams, navigatorRepository) {

    /**
     * Raw JSON from the latest lifecycle event; both parsers below read it again from scratch each
     * time.
     */
    private var jsonData: String = ""

    private val _uiState = MutableStateFlow(PairGuideUIState())
    val uiState = _uiState.asStateFlow()

    init {
        initUI()
    }

    private fun backPreviousScreen() = navigatorRepository.get().backToPrevious()

    /**
     * Returns -1 when the JSON cannot be parsed, has no key_device_hash, or holds it as something
     * other than an Int; updateDeviceInfo treats -1 as no device.
     */
    private fun getDataDeviceAddress(): Int {
        return try {
            val jsonObject = JSONObject(jsonData)
            jsonObject["key_device_hash"] as Int
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    private fun getGuideData(): PairGuideData {
        // fields read before a failure stay filled in
        val data = PairGuideData()
        return try {
            val jsonObject = JSONObject(jsonData)
            data.title = jsonObject.getString("key_title")
            data.description = jsonObject.getString("key_description")
            data.lottieUrl = jsonObject.getString("key_lottie_url")
            data
        } catch (e: Exception) {
            e.printStackTrace()
            data
        }
    }

    private fun initUI() {
        _uiState.update {
            it.copy(isLoading = true)
        }
    }

    /**
     * Only the dialog flag changes; the index carried by the action is not stored in the state.
     */
    private fun linkInfo(index: Int, showDialog: Boolean) {
        _uiState.update { it.copy(showLinkInfoDialog = showDialog) }
    }

    private fun updateDeviceInfo() {
        // get device data from scan list
        viewModelScope.launch {
            val address = getDataDeviceAddress()
            // Leave the screen when no address hash can be read from the JSON.
            if (address == -1) {
                navigatorRepository.get().backToPrevious()
                return@launch
            }

            var scannedDevice = commonRepositoryParams.scanRepository.get().deviceList.find {
                it.addressHash == address
            }

            // If the hash is not in the current scan list, fall back to the cached selected device
            // before giving up and navigating back.
            if (scannedDevice == null) {
                // get latest if has current selected device
                scannedDevice = commonCacheParams.knownDevicesDiskCache.get().currentSelectedDevice
                if (scannedDevice == null) {
                    navigatorRepository.get().backToPrevious()
                    return@launch
                }
            }

            val device = commonCacheParams.cloudDeviceDiskCache.get().getDevice(scannedDevice.deviceKey)
            // A null edition name becomes an empty subtitle in the state below.
            val (title, desc) = device.getProductAndEditionName(commonUtilsParams.localeUtils.get())

            // Replaces the whole state, so isLoading and showLinkInfoDialog go back to their false
            // defaults.
            _uiState.value = PairGuideUIState(
                headerTitle = title,
                headerSubTitle = desc.orEmpty(),
                data = getGuideData()
            )
        }
    }

    fun processAction(action: PairGuideAction) = when (action) {
        PairGuideAction.BackPreviousScreen -> {
            backPreviousScreen()
        }

        is PairGuideAction.LinkInfo -> {
            linkInfo(action.index, action.showDialog)
        }
    }

    fun processLifecycleEvent(event: Lifecycle.Event, jsonData: String = "") {
        // Stored before the dispatch so updateDeviceInfo reads this event's JSON; other events
        // also overwrite it, with "" when no argument is passed.
        this.jsonData = jsonData
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                Timber.i("[processLifecycleEvent] ON_CREATE")
                updateDeviceInfo()
            }
            else -> {
                Timber.d("Else block => $event")
            }
        }
    }
}
