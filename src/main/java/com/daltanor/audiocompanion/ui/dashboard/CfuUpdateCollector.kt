/*
 * Collects (url, available) pairs and shows the activity's update snackbar, labelled with the
 * primary device's manifest name in upper case, when the update is flagged and has a usable url.
 */
package com.daltanor.audiocompanion.ui.dashboard

import androidx.lifecycle.Lifecycle
import com.daltanor.audiocompanion.model.devices.AudioDevice
import kotlinx.coroutines.flow.FlowCollector

class CfuUpdateCollector(
    private val activity: DashboardActivityV2,
    private val primaryDevice: AudioDevice
) : FlowCollector<Pair<String?, Boolean>> {
    override suspend fun emit(value: Pair<String?, Boolean>) {
        val (url, available) = value
        // An activity's lifecycle is below INITIALIZED only once it is DESTROYED, so values
        // arriving after destruction are dropped.
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            return
        }
        // Both checks must pass: (null, true), ("", true) and any url with false show nothing.
        if (available && !url.isNullOrEmpty()) {
            activity.showCFUUpdateAvailableSnackBar(url, primaryDevice.deviceNameFromManifest.uppercase())
        }
    }
}
