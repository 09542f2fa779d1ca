package com.daltanor.audiocompanion.utils

import com.daltanor.android.analytics.RazerAnalyticsManager
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.devices.AudioDevice
import org.json.JSONObject
import qe.m_2

object AnalyticsHelper {
    /**
     * Returns null when the list is empty, when m_2.G(audioDevices) does not report
     * connectionStatus 2, or when any exception is thrown.
     */
    internal fun getConnectedDevice(): AudioDevice? {
        var device: AudioDevice? = null
        try {
            val audioDevices = RazerDeviceManager.getInstance().audioDevices

            if (audioDevices.isNotEmpty() && m_2.G(audioDevices).connectionStatus == 2) {
                device = m_2.G(audioDevices)
            }
        } catch (e: Exception) {
        }
        return device
    }

    fun logAnalyticsEvent(
        eventCategory: String,
        eventAction: String,
        eventValue: Int = -99,
        eventLabel: String = "",
        eventDimension : JSONObject = JSONObject()
    ) {
        // Failures are printed and swallowed, so logging never breaks the caller.
        try {
            RazerAnalyticsManager.logEvent(eventCategory) {
                eventAction(eventAction)
                eventValue(eventValue)
                eventLabel(eventLabel)
                eventDimensions(eventDimension)

                // Product and edition are attached only when a connected device is found.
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
