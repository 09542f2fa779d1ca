/*
 * Sends analytics events through RazerAnalyticsManager. When the selected device's manager reports
 * a connection, each event is tagged with that device's product and edition names.
 * logChromaEffectAnalytics first records the effect change, then sends a second event through
 * logAnalyticsEvent for effects that carry colors or a direction. The device lookup reads the
 * known-devices cache, the device manager factory and the cloud device cache inside each event's
 * builder. Exceptions from logging or lookup are caught and written to Timber's debug log instead
 * of being thrown.
 */
package com.daltanor.device.utils

import com.daltanor.android.analytics.RazerAnalyticsManager
import com.daltanor.common.domain.model.ChromaEffect
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.utils.LocaleUtils
import com.daltanor.device.manager.DeviceManager
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import org.json.JSONObject
import timber.log.Timber

class AnalyticsHelperImpl(
    private val deviceManagerFactory: DeviceManagerFactory,
    private val cloudDeviceDiskCache: CloudDeviceDiskCache,
    private val knownDevicesDiskCache: KnownDevicesDiskCache,
    private val localeUtils: LocaleUtils,
) : AnalyticsHelper {

    /**
     * Overrides inherit the interface defaults, so a caller that leaves out arguments sends value
     * -99, an empty label and an empty JSON dimension object. Any exception from building or
     * sending the event is caught here, so callers never see a failure.
     */
    override fun logAnalyticsEvent(
        eventCategory: String,
        eventAction: String,
        eventValue: Int,
        eventLabel: String,
        eventDimension: JSONObject,
    ) {
        try {
            RazerAnalyticsManager.logEvent(eventCategory) {
                eventAction(eventAction)
                eventValue(eventValue)
                eventLabel(eventLabel)
                eventDimensions(eventDimension)
                // The device names are added only when getConnectedDevice returns non-null, so
                // events sent while nothing is connected carry no product or edition name.
                getConnectedDevice()?.let {
                    productName(it.first)
                    editionName(it.second)
                }
            }
        } catch (e: Exception) {
            Timber.d("Failed to log analytics event: $e")
        }
    }

    override fun logChromaEffectAnalytics(chromaEffect: ChromaEffect) {
        // This is the first event for every effect: the label is set, while the value and
        // dimensions keep their defaults.
        logAnalyticsEvent(
            RazerAnalyticsConstants.CHROMA,
            RazerAnalyticsConstants.SET_CHROMA_EFFECT,
            eventLabel = chromaEffect.getAnalyticsEventForChromaEffect(),
        )
        // Only Breathing, Static and AudioMeter send a color event, and only Wave sends a
        // direction event; ON, OFF, Spectrum and Wheel reach the debug-log branch.
        when (chromaEffect) {
            is ChromaEffect.Breathing -> {
                logChromaColorsAnalytics(chromaEffect.colors)
            }

            is ChromaEffect.Static -> {
                logChromaColorsAnalytics(chromaEffect.colors)
            }

            is ChromaEffect.AudioMeter -> {
                logChromaColorsAnalytics(chromaEffect.colors)
            }

            is ChromaEffect.Wave -> {
                logChromaDirectionAnalytics(chromaEffect.chromaDirection)
            }

            else -> {
                Timber.d("Else block => $chromaEffect")
            }
        }
    }

    /**
     * Logs the chroma colors as an analytics event.
     * @param colors List of all chroma colors selected by user
     */
    private fun logChromaColorsAnalytics(colors: List<Int>) {
        // An empty list sends no color event at all.
        if (colors.isEmpty()) {
            return
        }

        val jsonObject = JSONObject()

        // Example: colors [0xFF00FF00.toInt(), -1] give {"color1":"#00FF00","color2":null} with
        // event value 2, because 0xFF00FF00 masked with 0xFFFFFF is 0x00FF00.
        colors.forEachIndexed { index, color ->
            // Colors are numbered from 1
            val colorIndex = index + 1
            // As an ARGB int, -1 is 0xFFFFFFFF (opaque white), so that color is recorded as JSON
            // null rather than "#FFFFFF".
            if (color == -1) {
                jsonObject.put("color$colorIndex", JSONObject.NULL)
            } else {
                // Mask the alpha channel (first 2 digits) of the color to restrict to 6 digits
                jsonObject.put("color$colorIndex", String.format("#%06X", 0xFFFFFF and color))
            }
        }

        // The value counts every entry, including the ones recorded as null.
        logAnalyticsEvent(
            eventCategory = RazerAnalyticsConstants.CHROMA,
            eventAction = RazerAnalyticsConstants.SET_CHROMA_COLOR,
            eventDimension = jsonObject,
            eventValue = colors.size,
        )
    }

    /**
     * Logs the chroma direction as an analytics event.
     * @param chromaDirection Direction selected by user
     */
    private fun logChromaDirectionAnalytics(chromaDirection: Int) {
        val eventLabel: String = when (chromaDirection) {
            3 -> {
                RazerAnalyticsConstants.CHROMA_LEFT_TO_RIGHT
            }

            2 -> {
                RazerAnalyticsConstants.CHROMA_RIGHT_TO_LEFT
            }

            else -> {
                "" // Empty label is not sent
            }
        }

        // For any other direction the method returns without logging.
        if (eventLabel.isNotEmpty()) {
            logAnalyticsEvent(
                eventCategory = RazerAnalyticsConstants.CHROMA,
                eventAction = RazerAnalyticsConstants.SET_CHROMA_DIRECTION,
                eventLabel = eventLabel,
            )
        }
    }

    /**
     * Returns (product name, edition name) only when a device is selected, a current device
     * manager exists and that manager reports connected. A null edition becomes an empty string,
     * and any exception from the caches or the factory yields null.
     */
    private fun getConnectedDevice(): Pair<String, String>? {
        return try {
            val selectedDevice: RazerDevice? = knownDevicesDiskCache.currentSelectedDevice
            val deviceManager: DeviceManager? = deviceManagerFactory.provideCurrentDeviceManager()

            if (selectedDevice != null && deviceManager != null && deviceManager.isConnected) {
                val cloudDevice = cloudDeviceDiskCache.getDevice(selectedDevice.deviceKey)
                cloudDevice.getProductAndEditionName(localeUtils).let { it.first to it.second.orEmpty() }
            } else {
                null
            }
        } catch (e: Exception) {
            Timber.d("Failed to get connected device: $e")
            null
        }
    }

    /**
     * This when is an expression with no else, so the compiler requires these branches to cover
     * every ChromaEffect subtype; adding a subtype means adding its label here.
     */
    private fun ChromaEffect.getAnalyticsEventForChromaEffect(): String {
        return when (this) {
            is ChromaEffect.ON -> RazerAnalyticsConstants.CHROMA_ON
            is ChromaEffect.OFF -> RazerAnalyticsConstants.CHROMA_OFF
            is ChromaEffect.AudioMeter -> RazerAnalyticsConstants.CHROMA_AUDIO_METER
            is ChromaEffect.Breathing -> RazerAnalyticsConstants.CHROMA_BREATHING
            is ChromaEffect.Spectrum -> RazerAnalyticsConstants.CHROMA_SPECTRUM
            is ChromaEffect.Static -> RazerAnalyticsConstants.CHROMA_STATIC
            is ChromaEffect.Wheel -> RazerAnalyticsConstants.CHROMA_WHEEL
            is ChromaEffect.Wave -> RazerAnalyticsConstants.CHROMA_WAVE
        }
    }
}
