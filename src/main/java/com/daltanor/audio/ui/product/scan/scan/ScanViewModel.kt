/*
 * Drives a device scan screen: once permission is granted, it looks up the target device in the
 * cloud device cache, fills the header and hero image, scans for three seconds and then either
 * opens the search list or shows an error. All screen state lives in one MutableStateFlow that is
 * exposed read-only as uiState and changed only through copy-based updates. The running scan
 * coroutine is kept in scanJob so that stopScan can cancel it after clearing the repository's
 * results. User actions enter through processAction, which restarts the scan or navigates away.
 */
package com.daltanor.audio.ui.product.scan.scan

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.common.Permission
import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams
import com.daltanor.audio.ui.product.common.getPairProductImageUrls
import com.daltanor.audio.ui.product.common.getProductDetail
import com.daltanor.audio.ui.product.common.getProductImageUrl
import com.daltanor.audio.ui.product.common.ProgressLayoutState
import com.daltanor.audio.ui.product.scan.ScanBaseViewModel
import com.daltanor.common.R
import com.daltanor.common.domain.model.ScanParam
import com.daltanor.common.domain.model.Screen
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.device.model.ProductImage
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import org.json.JSONObject
import dagger.Lazy
import timber.log.Timber

class ScanViewModel(
    commonParams: CommonParams,
    private val commonCacheParams: CommonCacheParams,
    private val commonUtilsParams: CommonUtilsParams,
    commonRepositoryParams: CommonRepositoryParams,
    navigatorRepository: Lazy<NavigatorRepository>
) : ScanBaseViewModel(commonParams, commonUtilsParams, commonRepositoryParams, navigatorRepository, commonCacheParams) {

    /**
     * Holds the most recently launched scan coroutine; stopScan cancels it after the repository
     * has been reset.
     */
    private var scanJob: Job? = null

    private val _uiState = MutableStateFlow(ScanUiState())
    val uiState: StateFlow<ScanUiState> = _uiState.asStateFlow()

    /**
     * Raw string given to initialize; the Search action reuses it to restart, and showSearchList
     * passes it on to ScanListScreen.
     */
    var data: String = ""

    /**
     * The caller's update flag is ignored; the base class always receives whether the scan spinner
     * (StandbyProgress) is currently showing.
     */
    override fun setPermissionState(state: Permission, update: Boolean) {
        super.setPermissionState(state, _uiState.value.progressState == ProgressLayoutState.StandbyProgress)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Permission state is refreshed before the base class's onStart runs, using the same
        // spinner check as the override above.
        setPermissionState(_uiState.value.progressState == ProgressLayoutState.StandbyProgress)
        super.onStart(owner)
    }

    /**
     * The data is stored only inside the initPermission callback, so if that callback does not
     * run, the previously stored data stays.
     */
    fun initialize(data: String) {
        initPermission {
            this@ScanViewModel.data = data
            scanDevice(getScanParams(data))
        }
    }

    private fun scanDevice(scanParams: List<ScanParam>) {
        // With no scan parameters, no coroutine is launched and the progress state is left
        // unchanged.
        if (scanParams.isEmpty()) return
        scanJob = viewModelScope.launch {
            _uiState.update { it.copy(progressState = ProgressLayoutState.StandbyProgress) }
            // Only the first ScanParam's deviceKey is used to find the device and the header; the
            // whole list is still passed to startScan.
            val device = commonCacheParams.cloudDeviceDiskCache.get()
                .primaryDeviceList.find { cloudDevice ->
                    cloudDevice.deviceKey == scanParams[0].deviceKey
                } ?: run {
                // Returning here ends the coroutine without starting a scan, so the progress state
                // stays at StandbyProgress.
                Timber.e("[scanDevice] cloudDevice is null")
                return@launch
            }
            // The result pair supplies the title as first and a nullable subtitle as second, which
            // is shown as an empty string when null.
            getProductDetail(
                commonCacheParams.cloudDeviceDiskCache.get(),
                commonUtilsParams.localeUtils.get(),
                scanParams[0].deviceKey
            ).apply {
                _uiState.update {
                    it.copy(
                        headerTitle = first,
                        headerSubTitle = second.orEmpty()
                    )
                }
            }

            commonParams.extraConfigProviderFactory.get().provideExtraConfigProvider(device).apply {
                initConfiguration()
                // The collector is launched in viewModelScope rather than in this coroutine, so
                // cancelling scanJob does not stop image updates.
                extraConfigState.onEach {
                    // Only the image fields of the matching product type are replaced; the others are kept
                    when (it.heroImage) {
                        is ProductImage.Single -> {
                            _uiState.update { state ->
                                state.copy(
                                    productImage = state.productImage.copy(
                                        imageUrl = getProductImageUrl(it.heroImage),
                                        imagePlaceholderResId = R.drawable.ic_product_ph
                                    ),
                                    heroMotionScene = it.heroImageMotionScene
                                )
                            }
                        }
                        is ProductImage.TWS -> {
                            _uiState.update { state ->
                                state.copy(
                                    productImage = state.productImage.copy(
                                        pairImageUrls = getPairProductImageUrls(it.heroImage),
                                        pairImagePlaceholderResIds = Pair(
                                            R.drawable.ic_product_ph_left,
                                            R.drawable.ic_product_ph_right
                                        )
                                    ),
                                    heroMotionScene = it.heroImageMotionScene
                                )
                            }
                        }
                    }
                }.launchIn(this@ScanViewModel.viewModelScope)
            }

            commonRepositoryParams.scanRepository.get().apply {
                startScan(scanParams)
                // Scan for a fixed period, then evaluate the found devices
                delay(3000L)
                commonRepositoryParams.scanRepository.get().stopScan()
                // The outcome is judged only by what the repository holds after the 3000 ms
                // window; for example, an empty deviceList at that point sets StandByError, while
                // any found device opens the search list.
                if (commonRepositoryParams.scanRepository.get().deviceList.isNotEmpty()) {
                    commonRepositoryParams.scanRepository.get().deviceList.forEach { device ->
                        Timber.d("[searchAction] device -> $device")
                    }
                    showSearchList()
                } else {
                    _uiState.update {
                        it.copy(
                            progressState = ProgressLayoutState.StandByError
                        )
                    }
                }
            }
        }
    }

    private fun cancelSearch() {
        viewModelScope.launch {
            // The scan is torn down before navigating, so the product list screen does not start
            // while a scan is still running.
            stopScan()
            // The product list receives its arguments as a JSON string whose selected group id key
            // is set to -1.
            navigatorRepository.get().navigateTo(
                Screen.ProductListScreen(
                    JSONObject().put("key_product_list_selected_group_id", -1).toString(),
                    true
                )
            )
        }
    }

    /**
     * Scanning is stopped, the found devices and the selection are cleared, and the scan job is
     * cancelled last.
     */
    private suspend fun stopScan() {
        commonRepositoryParams.scanRepository.get().apply {
            stopScan()
            clearDeviceList()
            setSelectedDevice(null)
        }
        scanJob?.cancel()
    }

    private fun showMainLanding() {
        navigatorRepository.get().navigateTo(Screen.MainScreen(false))
    }

    private fun showSearchList() {
        navigatorRepository.get().navigateTo(Screen.ScanListScreen(data, false))
    }

    private fun showProductList() {
        // Going to the product list goes through cancelSearch, which also stops the scan and
        // clears its results.
        cancelSearch()
    }

    private fun showSettings() {
        viewModelScope.launch {
            navigatorRepository.get().navigateTo(Screen.SettingScreen(""))
        }
    }

    fun processAction(action: ScanAction) {
        when (action) {
            ScanAction.Search -> {
                // Search reruns the whole flow with the stored data, but only when the base class
                // lets the permission check continue.
                setPermissionStateOrContinue {
                    initialize(data)
                }
            }
            ScanAction.CancelSearch -> cancelSearch()
            ScanAction.GoBack -> showMainLanding()
            ScanAction.ShowProductList -> showProductList()
            ScanAction.ShowSearchList -> showSearchList()
            ScanAction.ShowSettings -> showSettings()
        }
    }
}
