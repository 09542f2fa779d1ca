/*
 * Fills the onboarding screen shown for the connected device and handles its buttons. On creation
 * it reads the currently selected known device and gets its device manager. It then copies every
 * extra config the manager emits into a StateFlow: header title and subtitle, hero motion scene,
 * and product image data. processAction turns user actions into NavigatorRepository calls. All
 * loading and collecting runs in viewModelScope, so it is cancelled when the view model is
 * cleared.
 */
package com.daltanor.audio.ui.product.connected

import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.ui.product.common.getPairProductImageUrls
import com.daltanor.audio.ui.product.common.getProductImageUrl
import com.daltanor.common.R
import com.daltanor.common.core.platform.BaseViewModel
import com.daltanor.common.domain.model.Screen
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.LocaleUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.manager.ExtraConfigProvider
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.device.manager.tutorial.TutorialProvider
import com.daltanor.device.manager.tutorial.V2AmeliaTutorialProvider
import com.daltanor.device.model.ProductImage
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import dagger.Lazy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Each dependency wrapped in dagger Lazy is only created on its first get(), so dependencies a
 * code path never reaches are never built.
 */
class OnBoardViewModel(
    private val navigatorRepository: Lazy<NavigatorRepository>,
    private val deviceManagerFactory: Lazy<DeviceManagerFactory>,
    private val knownDevicesDiskCache: Lazy<KnownDevicesDiskCache>,
    private val cloudDeviceDiskCache: Lazy<CloudDeviceDiskCache>,
    private val commonParams: CommonParams,
    private val commonCacheParams: CommonCacheParams,
    private val localeUtils: Lazy<LocaleUtils>,
    private val textUtils: Lazy<TextUtils>,
) : BaseViewModel() {
    /**
     * Starts from a default OnBoardUIState, so collectors get a value before any device data
     * arrives; uiState exposes it read-only.
     */
    private val _uiState = MutableStateFlow(OnBoardUIState())
    val uiState: StateFlow<OnBoardUIState>
        get() = _uiState

    /**
     * Loading starts as soon as the view model is built, so the screen does not need to send an
     * action to get it.
     */
    init {
        getDeviceInfo()
    }

    private fun getDeviceInfo() {
        viewModelScope.launch {
            // Each early return ends loading quietly and leaves the state at its defaults. This
            // happens when no device is selected, when it has no deviceKey, or when its manager is
            // not an ExtraConfigProvider.
            val currentSelectedDevice = knownDevicesDiskCache.get().currentSelectedDevice ?: return@launch
            val deviceKey = currentSelectedDevice.deviceKey ?: return@launch
            val deviceManager = deviceManagerFactory.get().provideCurrentDeviceManager()
            if (deviceManager !is ExtraConfigProvider)
                return@launch
            deviceManager.initConfiguration()
            val cloudDevice = cloudDeviceDiskCache.get().getDevice(deviceKey)
            // The name and edition pair is read once, before collection starts, and reused for
            // every emitted config. A null edition becomes an empty subtitle through orEmpty
            // below.
            val nameAndEdition = cloudDevice.getNameAndEdition(localeUtils.get())
            // Keep the UI state in sync with every extra config emitted by the device manager
            deviceManager.extraConfigState
                .onEach { extraConfig ->
                    val productImage = extraConfig.heroImage
                    // Only the fields of the matching image variant are written. Because
                    // state.productImage.copy keeps all other fields, a Single update leaves any
                    // earlier pair data in place, and a TWS update leaves any earlier single-image
                    // data in place.
                    when (productImage) {
                        is ProductImage.Single -> {
                            // update applies the copy to the latest state, so fields not named
                            // here keep the values from earlier emissions.
                            _uiState.update { state ->
                                state.copy(
                                    headerTitle = nameAndEdition.first,
                                    headerSubTitle = nameAndEdition.second.orEmpty(),
                                    heroMotionScene = extraConfig.heroImageMotionScene,
                                    productImage = state.productImage.copy(
                                        imageUrl = getProductImageUrl(productImage),
                                        imagePlaceholderResId = R.drawable.ic_product_ph,
                                        imageContentDescription = textUtils.get()
                                            .getString(R.string.product),
                                    )
                                )
                            }
                        }

                        is ProductImage.TWS -> {
                            // For TWS each Pair holds the left image first and the right image
                            // second, matching the left and right placeholder drawables and
                            // content descriptions.
                            _uiState.update { state ->
                                state.copy(
                                    headerTitle = nameAndEdition.first,
                                    headerSubTitle = nameAndEdition.second.orEmpty(),
                                    heroMotionScene = extraConfig.heroImageMotionScene,
                                    productImage = state.productImage.copy(
                                        pairImageUrls = getPairProductImageUrls(productImage),
                                        pairImagePlaceholderResIds = Pair(
                                            R.drawable.ic_product_ph_left,
                                            R.drawable.ic_product_ph_right,
                                        ),
                                        pairImageContentDescription = Pair(
                                            textUtils.get()
                                                .getString(R.string.product_left_image),
                                            textUtils.get()
                                                .getString(R.string.product_right_image),
                                        )
                                    ),
                                )
                            }
                        }
                    }
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Single entry point for screen events: each ConnectedAction is sent to its own navigation
     * helper.
     */
    fun processAction(action: ConnectedAction) {
        when (action) {
            ConnectedAction.GetStarted -> getStarted()
            ConnectedAction.ShowSettings -> showSettings()
            ConnectedAction.ShowTutorial -> showTutorial()
        }
    }

    private fun getStarted() {
        navigatorRepository.get().navigateTo(Screen.DashboardScreen(""))
    }

    private fun showSettings() {
        navigatorRepository.get().navigateTo(Screen.SettingScreen(""))
    }

    /**
     * Reads the selected device again when the button is tapped, through commonCacheParams and
     * commonParams, and picks a screen by the manager's type. TutorialProvider is checked first,
     * so a manager that implements both interfaces opens the gesture tutorial. With no selected
     * device, or a manager that implements neither interface, nothing happens.
     */
    private fun showTutorial() {
        viewModelScope.launch {
            val currentSelectedDevice =
                commonCacheParams.knownDevicesDiskCache.get().currentSelectedDevice
            if (currentSelectedDevice != null) {
                val deviceManager =
                    commonParams.deviceManagerFactory.get().provideDeviceManager(currentSelectedDevice)
                if (deviceManager is TutorialProvider) {
                    Timber.d("[showTutorial] Navigate to GestureTutorialScreen")
                    navigatorRepository.get().navigateTo(Screen.GestureTutorialScreen(""))
                } else if (deviceManager is V2AmeliaTutorialProvider) {
                    Timber.d("[showTutorial] Navigate to V2TutorialScreen")
                    navigatorRepository.get().navigateTo(Screen.V2TutorialScreen(""))
                }
            }
        }
    }
}
