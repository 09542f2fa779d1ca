/*
 * If a device is currently selected, disconnects it and refreshes the devices, then opens the scan
 * list screen.
 */
package com.daltanor.audio.ui.product.landing.known

import com.daltanor.common.domain.model.Screen
import kotlinx.coroutines.delay
import timber.log.Timber

internal suspend fun KnownDevicesViewModel.confirmAddDeviceDialogAction() {
    val knownDevicesDiskCache = commonCacheParams.knownDevicesDiskCache.get()

    if (knownDevicesDiskCache.currentSelectedDevice != null) {
        Timber.d("Disconnecting current device")
        disconnect()
        // Each 100 ms pause gives the previous step time to finish before the next one starts.
        delay(100)
        refreshDevices()
        delay(100)
    }

    navigatorRepository.get().navigateTo(Screen.ScanListScreen("", true))
}
