/*
 * Chooses where to go once a device connects: straight to the dashboard for this device, or to the
 * connected screen after the device manager fills the dashboard.
 */
package com.daltanor.audio.ui.product.pair

import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.domain.model.Screen
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.device.manager.DeviceManager
import timber.log.Timber

private suspend fun PairViewModel.handleOnBoardingNavigation(
    deviceManager: DeviceManager,
    device: RazerDevice,
    onBoarding: Boolean
) {
    // A false flag skips the device manager entirely and passes the device to showDashboard.
    if (!onBoarding) {
        Timber.d("[handleOnBoardingNavigation] Device Connection -> Show Dashboard 1")
        showDashboard(device)
    } else {
        Timber
            .d("[handleOnBoardingNavigation] Device Connection -> Show Dashboard with OnBoarding")
        // Populating the dashboard before navigating means the connected screen opens with the
        // dashboard already filled.
        deviceManager.populateDashboard()
        val repository = (navigatorRepository.get() as NavigatorRepository)
        repository.navigateTo(Screen.ConnectedScreen("", false))
    }
}
