/*
 * Finds the cached known device with a matching address hash.
 */
package com.daltanor.audio.ui.product.landing.known

import com.daltanor.common.domain.model.RazerDevice

fun KnownDevicesViewModel.findSingleKnownDevice(itemId: Int): RazerDevice? {
    val devices = commonCacheParams.knownDevicesDiskCache.get()
        .getCache() ?: return null
    // Returns null when nothing matches or more than one device matches.
    return devices.singleOrNull { it.getAddressHash() == itemId }
}
