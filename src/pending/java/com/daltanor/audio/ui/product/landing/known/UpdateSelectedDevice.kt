/*
 * Updates the selection of the given device in the known devices cache, passing false; a null
 * device changes nothing.
 */
package com.daltanor.audio.ui.product.landing.known

import com.daltanor.common.domain.model.RazerDevice

internal suspend fun KnownDevicesViewModel.updateSelectedDevice(currentDevice: RazerDevice?) {
    if (currentDevice == null) {
        return
    }

    val knownDevicesDiskCache = commonCacheParams.knownDevicesDiskCache.get()
    knownDevicesDiskCache.updateDeviceSelection(currentDevice, false)
}
