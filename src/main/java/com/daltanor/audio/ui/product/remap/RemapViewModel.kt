/*
 * Drives the remap screen by keeping one RemapUIState flow filled from the current device manager
 * and turning user actions into device commands. At creation, getContent resolves the manager and
 * the selected device, sets the side titles, and then subscribes to whichever streams the manager
 * offers. If it is an ExtraConfigProvider, config emissions set the hero image and motion scene.
 * If it is a RemapProvider, remap states become gesture items. processAction either navigates or
 * sends SetRemap and ResetRemap to the manager, and resetRemap blocks the UI until the next remap
 * state arrives.
 */
package com.daltanor.audio.ui.product.remap

import androidx.lifecycle.viewModelScope
import com.daltanor.common.R
import com.daltanor.common.core.platform.BaseViewModel
import com.daltanor.common.domain.model.Screen
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.action.RemapUIAction
import com.daltanor.device.manager.DeviceManager
import com.daltanor.device.manager.ExtraConfigProvider
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.device.manager.impl.hammerhead.anzu.AnzuDeviceManager
import com.daltanor.device.manager.remap.RemapProvider
import com.daltanor.device.model.ProductImage
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache

import dagger.Lazy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import com.daltanor.device.state.RemapState
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RemapViewModel(
    private val deviceManagerFactory: Lazy<DeviceManagerFactory>,
    private val knownDevicesDiskCache: Lazy<KnownDevicesDiskCache>,
    private val navigatorRepository: Lazy<NavigatorRepository>,
    private val remapGestureItemMapper: Lazy<RemapGestureItemMapper>,
    private val cloudDeviceDiskCache: Lazy<CloudDeviceDiskCache>,
    private val textUtils: Lazy<TextUtils>,
) : BaseViewModel() {
    /**
     * Every write goes through update, so each collector changes only its own fields on top of the
     * latest state instead of overwriting another collector's changes.
     */
    private val _uiState = MutableStateFlow(RemapUIState())
    val uiState: StateFlow<RemapUIState> = _uiState.asStateFlow()
    lateinit var deviceManager: DeviceManager

    init {
        // Loading starts at construction, so the state begins filling before the screen collects
        // uiState.
        getContent()
    }

    private fun backPreviousScreen() {
        navigatorRepository.get().backToPrevious()
    }

    private fun getContent() {
        viewModelScope.launch {
            val deviceManager = deviceManagerFactory.get().provideCurrentDeviceManager()

            // With no selected device, or one whose key is null, the coroutine ends here. Titles
            // are never set, no stream is subscribed, and uiState keeps its defaults.
            val selectedDevice = knownDevicesDiskCache.get().currentSelectedDevice ?: return@launch
            val uuid = selectedDevice.deviceKey
            // The device record is read once per getContent, and the config collector below reads
            // its image URLs on every emission.
            val device = cloudDeviceDiskCache.get().getDevice(uuid ?: return@launch)

            // The titles depend only on the manager's type, so they are set before any stream is
            // subscribed.
            setRemapLeftRightTitle(deviceManager)
            /**
             * extra config provider (hero image and motion scene of left or right side)
             */
            if (deviceManager is ExtraConfigProvider) {
                // The configuration is initialised before the collector on extraConfigState is
                // attached.
                deviceManager.initConfiguration()
                // Each config emission replaces the motion scene and the product image. TWS heroes
                // get left and right back images with per-side placeholders, and Single heroes get
                // one image with one placeholder.
                deviceManager.extraConfigState.onEach { config ->
                    when (config.heroImage) {
                        is ProductImage.TWS -> {
                            _uiState.update {
                                it.copy(
                                    heroImageMotionScene = config.remapHeroImageMotionScene,
                                    productImage = it.productImage.copy(
                                        pairImagePlaceholderResIds = Pair(R.drawable.ic_product_ph_left, R.drawable.ic_product_ph_right),
                                        pairImageUrls = Pair(
                                            device.images.productImageLeftBack,
                                            device.images.productImageRightBack
                                        )
                                    )
                                )
                            }
                        }

                        is ProductImage.Single -> {
                            // These arguments are positional, so they bind to the first two
                            // parameters of the product image's copy. Reordering that class's
                            // parameters would silently swap them.
                            _uiState.update {
                                it.copy(
                                    heroImageMotionScene = config.remapHeroImageMotionScene,
                                    productImage = it.productImage.copy(
                                        device.images.icProductImage,
                                        R.drawable.ic_product_ph
                                    )
                                )
                            }
                        }
                    }
                }.launchIn(viewModelScope)
            }
            /**
             * remap provider of remap and config
             */
            if (deviceManager is RemapProvider) {
                // Only RemapState values pass the filter. Like the config collector, this one
                // lives in viewModelScope and is cancelled when the ViewModel is cleared.
                deviceManager.remapState.filterIsInstance<RemapState>().onEach { value ->
                    remapGestureItemMapper.get().setRemapProvider(deviceManager)
                    // The mapper is pointed at this manager on every emission, before the state is
                    // mapped into the gesture list.
                    val remapGestureItem = remapGestureItemMapper.get().mapFromEntity(value)
                    // Every new remap state also clears isResettingRemap, so the reset flag set in
                    // resetRemap stays true only until the device emits its next remap state.
                    _uiState.update {
                        it.copy(
                            gesturesList = remapGestureItem,
                            isDefault = value.isDefault,
                            isUIBlocked = false
                        )
                    }
                }.launchIn(viewModelScope)
            }
        }
    }

    /**
     * The manager is fetched again on each call rather than reusing the one found in getContent.
     */
    private suspend fun resetRemap() {
        val deviceManager = deviceManagerFactory.get().provideCurrentDeviceManager()
        if (deviceManager is RemapProvider) {
            // The UI is blocked before the command is sent. It stays blocked until the remap
            // collector stores the next state with isUIBlocked false. If the manager is not a
            // RemapProvider, nothing is blocked or sent.
            _uiState.update {
                it.copy(
                    isUIBlocked = true
                )
            }
            deviceManager.sendAction(RemapUIAction.ResetRemap)
        }
    }

    /**
     * SetRemap and ResetRemap call suspending sends, so each runs in its own viewModelScope
     * coroutine. The navigation actions run directly on the caller's thread.
     */
    fun processAction(action: RemapUIAction) {
        when (action) {
            RemapUIAction.BackPreviousScreen -> backPreviousScreen()
            RemapUIAction.ShowGestureAction -> showGestureAction()
            RemapUIAction.ShowSettings -> showSettings()
            is RemapUIAction.SetRemap -> viewModelScope.launch {
                setRemap(
                    action.touchEventOrdinal,
                    action.remapFunctionId,
                    action.isLeftEarBud
                )
            }

            RemapUIAction.ResetRemap -> viewModelScope.launch { resetRemap() }
        }
    }

    private fun showGestureAction() {
    }

    private fun showSettings() {
        navigatorRepository.get().navigateTo(Screen.RemapScreen(""))
    }

    /**
     * Unlike a reset, this sends the change without blocking the UI. The list updates only when
     * the device emits the resulting remap state.
     */
    private suspend fun setRemap(touchEventOrdinal: Int, remapFunctionId: Int, isLeftEarBud: Boolean) {
        val deviceManager = deviceManagerFactory.get().provideCurrentDeviceManager()
        if (deviceManager is RemapProvider) {
            deviceManager.sendAction(
                RemapUIAction.SetRemap(
                    touchEventOrdinal, remapFunctionId, isLeftEarBud
                )
            )
        }
    }

    /**
     * Anzu managers get the plain Left and Right labels. Any other manager, including null, gets
     * the earbud labels.
     */
    private fun setRemapLeftRightTitle(deviceManager: DeviceManager?) {
        when (deviceManager) {
            is AnzuDeviceManager -> {
                _uiState.update {
                    it.copy(
                        remapLeftRightTitle = Pair(
                            textUtils.get().getString(R.string.left), textUtils.get().getString(R.string.right)
                        )
                    )
                }
            }

            else -> {
                _uiState.update {
                    it.copy(
                        remapLeftRightTitle = Pair(
                            textUtils.get().getString(R.string.left_earbud),
                            textUtils.get().getString(R.string.right_earbud)
                        )
                    )
                }
            }

        }
    }
}
