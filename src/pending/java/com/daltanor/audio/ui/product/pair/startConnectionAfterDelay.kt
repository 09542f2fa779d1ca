/*
 * Runs connection preparation for a device under a fixed time limit.
 */
package com.daltanor.audio.ui.product.pair

import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.device.manager.DeviceManager
import kotlinx.coroutines.withTimeout

suspend fun PairViewModel.startConnectionAfterDelay(device: RazerDevice, deviceManager: DeviceManager) {
    // If preparation takes longer than 5000 ms, it is cancelled and a TimeoutCancellationException
    // reaches the caller.
    withTimeout(5000L) {
        prepareConnection(device, deviceManager)
    }
}
