/*
 * Records the device in the known-devices disk cache, then clears its selection flag, so the
 * device stays known without being selected.
 */
package com.daltanor.audio.ui.product.pair

import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache

private suspend fun PairViewModel.cancelConnectDevice(device: RazerDevice) {
    val knownDevicesDiskCache = commonCacheParams.knownDevicesDiskCache.get() as KnownDevicesDiskCache
    knownDevicesDiskCache.addDevice(device)
    val knownDevicesDiskCache2 = commonCacheParams.knownDevicesDiskCache.get() as KnownDevicesDiskCache
    // The selection change comes only after the device has been added to the cache.
    knownDevicesDiskCache2.updateDeviceSelection(device, false)
}
