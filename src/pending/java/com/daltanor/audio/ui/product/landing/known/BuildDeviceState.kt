/*
 * Returns the saved view type as a Long, followed by the known devices list and then the
 * unsupported list.
 */
package com.daltanor.audio.ui.product.landing.known

import com.daltanor.common.domain.model.RazerDevice

internal suspend fun KnownDevicesViewModel.buildDeviceState(): Triple<Long, List<RazerDevice>, List<RazerDevice>> {
    val viewType = commonCacheParams.knownDevicesSettingsDiskCache.get()
        .getViewType()
        .toLong()
    val devicesList = buildKnownDevicesList()
    val unsupportedDevicesList = buildUnsupportedDevicesList()

    // The known list comes second here, the reverse of buildDevicePair's order.
    return Triple(viewType, devicesList, unsupportedDevicesList)
}
