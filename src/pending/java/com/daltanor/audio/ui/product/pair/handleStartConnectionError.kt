/*
 * Routes a connection exception to handleConnectionFailure when a device manager can be built for
 * the current device. Otherwise it only logs a navigation analytics event for the connection error
 * screen.
 */
package com.daltanor.audio.ui.product.pair

import com.daltanor.device.manager.DeviceManager
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.device.utils.AnalyticsHelper
import timber.log.Timber

private suspend fun PairViewModel.handleStartConnectionError(e: Exception) {
    // Stays null when getDevice returns null or the factory throws, which selects the
    // analytics-only branch.
    var deviceMgr: DeviceManager? = null

    getDevice()?.let { device ->
        try {
            deviceMgr = (commonParams.deviceManagerFactory.get() as DeviceManagerFactory)
                .provideDeviceManager(device)
        } catch (e: Exception) {
            // The factory error is logged and swallowed, so the original exception still goes
            // through the fallback path.
            Timber.e(e, "Failed to get device manager for error handling")
        }
    }

    if (deviceMgr != null) {
        // The non-null assertion is needed because Kotlin cannot smart-cast a local var that a
        // lambda assigns.
        handleConnectionFailure(e, deviceMgr!!)
    } else {
        (commonParams.analyticsHelper.get() as AnalyticsHelper)
            .logAnalyticsEvent("Navigation", "Navigation", eventLabel = "DeviceConnectionErrorScreen")
    }
}
