/*
 * Sends analytics events through RazerAnalyticsManager and adds the product and edition names of
 * the connected audio device when one is found. logAnalyticsEvent calls getConnectedDevice while
 * it builds each event. Both functions catch exceptions, so a logging failure never reaches the
 * caller.
 */
package com.daltanor.audiocompanion.utils

import com.daltanor.android.analytics.RazerAnalyticsManager
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.ConnectionState
import com.daltanor.audiocompanion.model.devices.AudioDevice
import org.json.JSONObject

object AnalyticsHelper {
    /**
     * Returns null when the list is empty, when the first device does not report
     * connectionStatus 2, or when any exception is thrown.
     */
    internal fun getConnectedDevice(): AudioDevice? {
        var device: AudioDevice? = null
        try {
            val audioDevices = RazerDeviceManager.getInstance().audioDevices

            // Only the first device in the list is checked, so a connected device later in the
            // list is not reported.
            if (audioDevices.isNotEmpty() && audioDevices.first().connectionStatus == ConnectionState.CONNECTION_CONNECTED) {
                device = audioDevices.first()
            }
        } catch (e: Exception) {
        }
        return device
    }

    /**
     * When the caller gives no value, label or data, value defaults to -99, label to an empty
     * string and the data to an empty JSONObject; passing null for additionalData leaves the
     * dimensions out.
     */
    fun logAnalyticsEvent(
        eventCategory: String,
        eventAction: String,
        value: Int = -99,
        label: String = "",
        additionalData : JSONObject? = JSONObject()
    ) {
        try {
            RazerAnalyticsManager.logEvent(eventCategory) {
                eventAction(eventAction)
                eventValue(value)
                eventLabel(label)
                additionalData?.let { eventDimensions(it) }

                // With no connected device, the event is sent without product or edition names.
                getConnectedDevice()?.let {
                    productName(it.deviceNameFromManifest)
                    editionName(it.editionNameFromManifest)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
