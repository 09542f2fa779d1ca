/*
 * Returns the device the known-devices disk cache currently marks as selected, or null when the
 * cache reports no selection.
 */
package com.daltanor.audio.ui.product.pair

import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache

private fun PairViewModel.currentSelectedDevice(): RazerDevice? {
    val knownDevicesDiskCache = commonCacheParams.knownDevicesDiskCache.get()
    return (knownDevicesDiskCache as KnownDevicesDiskCache).currentSelectedDevice
}
