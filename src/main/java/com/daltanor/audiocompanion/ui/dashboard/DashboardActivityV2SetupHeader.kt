package com.daltanor.audiocompanion.ui.dashboard

import com.daltanor.audiocompanion.model.devices.AudioDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Extension function for DashboardActivityV2 to set up the header information for the main device.
 * The local device name is read from the device config first, then the header views are filled in
 * on the main thread.
 */
internal suspend fun DashboardActivityV2.setupHeader(devices: List<AudioDevice>) {
    // Throws NoSuchElementException on an empty list; only the first device supplies the header.
    // The name is read before switching to the main thread.
    val localDeviceName = devices.first().getLocalDeviceNameFromConfig()
    // Views are touched only here, since the caller may be on a background dispatcher.
    withContext(Dispatchers.Main) {
        devices.first().injectHeaderName(
            ivHeader,
            tvHeaderText,
            editionNameTextView,
            localDeviceName
        )
    }
}
