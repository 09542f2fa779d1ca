/*
 * Public entry point that passes the device and its manager to prepareCacheAndDeviceInfo.
 */
package com.daltanor.audio.ui.product.pair

import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.device.manager.DeviceManager

suspend fun PairViewModel.prepareConnection(device: RazerDevice, deviceManager: DeviceManager) {
    prepareCacheAndDeviceInfo(device, deviceManager)
}
