/*
 * Public twin of the error handler: builds a device manager for the current device and hands the
 * exception to handleConnectionFailure. If no device or manager is available, it logs the
 * connection error screen analytics event.
 */
package com.daltanor.audio.ui.product.pair

import com.daltanor.device.manager.DeviceManager
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.device.utils.AnalyticsHelper
import timber.log.Timber

suspend fun PairViewModel.handleStartConnectionFailure(e: Exception) {
    // Assigned inside the let lambda and left null if there is no device or the factory call
    // fails.
    var deviceMgr: DeviceManager? = null

    getDevice()?.let { device ->
        try {
            deviceMgr = (commonParams.deviceManagerFactory.get() as DeviceManagerFactory)
                .provideDeviceManager(device)
        } catch (e: Exception) {
            // Catching here keeps a factory failure from replacing the exception being handled.
            Timber.e(e, "Failed to get device manager for error handling")
        }
    }

    if (deviceMgr != null) {
        // The assertion holds because the null check just above reads the same local.
        handleConnectionFailure(e, deviceMgr!!)
    } else {
        (commonParams.analyticsHelper.get() as AnalyticsHelper)
            .logAnalyticsEvent("Navigation", "Navigation", eventLabel = "DeviceConnectionErrorScreen")
    }
}
