/*
 * Pairs the unsupported devices list, first, with the known devices list, second.
 */
package com.daltanor.audio.ui.product.landing.known

import com.daltanor.common.domain.model.RazerDevice

fun KnownDevicesViewModel.buildDevicePair(): Pair<List<RazerDevice>, List<RazerDevice>> {
    return Pair(buildUnsupportedDevicesList(), buildKnownDevicesList())
}
