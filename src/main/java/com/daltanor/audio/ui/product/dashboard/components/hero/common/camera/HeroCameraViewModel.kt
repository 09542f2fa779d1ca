/*
 * Feeds a dashboard hero card with the current device's camera status. On creation the view model
 * checks the disk cache for a selected device, then gets the current device manager and, if it can
 * report camera data, collects its camera stream. Each reading is mapped into a HeroCameraItem and
 * written into the shared state flow that the UI observes. Actions from the UI pass through
 * processAction, which looks up the current manager again on each call.
 */
package com.daltanor.audio.ui.product.dashboard.components.hero.common.camera

import androidx.lifecycle.viewModelScope
import com.daltanor.common.core.platform.BaseViewModel
import com.daltanor.device.manager.camera.CameraProvider
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.device.manager.power.PowerProvider
import com.daltanor.device.model.Camera
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HeroCameraViewModel(
    private val deviceManagerFactory: dagger.Lazy<DeviceManagerFactory>,
    private val knownDevicesDiskCache: dagger.Lazy<KnownDevicesDiskCache>,
) : BaseViewModel() {

    /**
     * The only writer of the UI state; both the camera collector and copy-updates go through it.
     */
    private val _state = MutableStateFlow(HeroCameraUiState())
    val state = _state.asStateFlow()

    /**
     * Lookup starts at construction, so collectors first see item null and get camera data later,
     * asynchronously.
     */
    init {
        getInfo()
    }

    private fun getInfo() {
        viewModelScope.launch {
            // With no selected device in the cache nothing is collected, and item stays null for
            // this view model's life.
            if (knownDevicesDiskCache.get().currentSelectedDevice == null) return@launch
            val deviceManager = deviceManagerFactory.get().provideCurrentDeviceManager()
            // Managers that are not CameraProvider publish no camera data, so the card stays empty
            // for them.
            if (deviceManager is CameraProvider) {
                // Each emission replaces only item; launchIn ties the collection to
                // viewModelScope, so it stops when the view model is cleared.
                deviceManager.cameraState.onEach { response ->
                    _state.update { it.copy(item = response.camera.toHeroCamera()) }
                }.launchIn(viewModelScope)

            }

        }
    }

    /**
     * Copies icon, title and description unchanged and sets the HeroCameraState matching the
     * Camera case.
     */
    private fun Camera.toHeroCamera(): HeroCameraItem {
        return when (this) {
            is Camera.Tracking -> HeroCameraItem(
                iconResId = this.iconResId,
                title = this.titleText,
                description = this.descriptionText,
                state = HeroCameraState.Tracking
            )

            is Camera.NotTracking -> HeroCameraItem(
                iconResId = this.iconResId,
                title = this.titleText,
                description = this.descriptionText,
                state = HeroCameraState.NotTracking
            )

            is Camera.Disabled -> HeroCameraItem(
                iconResId = this.iconResId,
                title = this.titleText,
                description = this.descriptionText,
                state = HeroCameraState.Disabled
            )
        }
    }

    /**
     * The manager is resolved fresh on each call, and the action is dropped unless it is a
     * PowerProvider.
     */
    fun processAction(action: HeroCameraUIAction) {
        viewModelScope.launch {
            val deviceManager = deviceManagerFactory.get().provideCurrentDeviceManager()
            if (deviceManager !is PowerProvider) return@launch

            when (action) {
                is HeroCameraUIAction.ShowStatus -> {

                }
            }
        }
    }
}
