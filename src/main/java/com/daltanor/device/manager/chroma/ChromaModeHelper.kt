/*
 * Builds ChromaKitMode descriptions for six lighting modes: audio meter, breathing, spectrum,
 * static, wave and wheel. Each mode gets its localized name, icon resources, colors, intensities
 * and a property list that starts with a brightness entry capped at the given maximum. Every
 * builder reads its strings through the injected TextUtils at call time and passes the one
 * ChromaNotificationProperty held by this helper. Audio meter, breathing and static take caller
 * colors and intensities with defaults. Spectrum, wave and wheel pass empty lists, and wave and
 * wheel add a direction property after brightness.
 */
package com.daltanor.device.manager.chroma

import com.daltanor.common.R
import com.daltanor.common.domain.model.ChromaMode
import com.daltanor.common.utils.TextUtils
import kotlin.math.min
import com.dorlaren.model.ChromaKitMode
import com.dorlaren.model.properties.ChromaPropertyCustomization
import com.dorlaren.model.properties.ChromaDirection
import com.dorlaren.model.properties.ChromaModeProperty
import com.dorlaren.model.ChromaNotificationProperty
import com.dorlaren.model.properties.ChromaProperty
import com.dorlaren.model.properties.ChromaPropertyLevels

/**
 * Needs only TextUtils. Each builder returns a new ChromaKitMode, and the helper keeps no state
 * besides the notification property.
 */
class ChromaModeHelper(
    private val textUtils: TextUtils
) {
    /**
     * Created once per helper and passed to every mode built here, so all modes from one helper
     * share this one object.
     */
    private val notificationProperty = ChromaNotificationProperty("Notification", true, false)


    /**
     * Brightness and maxBrightness have no defaults and come after the defaulted lists, so a call
     * that keeps the default colors must name them, as in getAudioMeterMode(brightness = 80,
     * maxBrightness = 100). Defaults are evaluated on each call, so each call gets new one-element
     * lists. Lists passed in are handed on without a copy here.
     */
    fun getAudioMeterMode(
        colors: ArrayList<Int> = arrayListOf(0x44D62C),
        intensities: ArrayList<Int> = arrayListOf(214),
        brightness: Int,
        maxBrightness: Int
    ): ChromaKitMode {
        // Brightness is capped but never raised: 120 with a maximum of 100 gives 100, while -5
        // stays -5. The trailing positional flags here are true, true, true, false.
        return ChromaKitMode(
            notificationEnabled = false,
            modeId = ChromaMode.AudioMeter.modeId,
            chromaName = textUtils.getString(R.string.chroma_mode_audio_meter),
            iconDashboard = R.drawable.ic_chroma_mode_audio_meter_pressed,
            iconDefault = R.drawable.ic_chroma_mode_audio_meter_default,
            iconSelected = R.drawable.ic_chroma_mode_audio_meter_default,
            colors = colors,
            intensities = intensities,
            modeProperties = arrayListOf(
                ChromaModeProperty(
                    ChromaProperty.BRIGHTNESS,
                    textUtils.getString(R.string.brightness),
                    min(brightness, maxBrightness),
                    maxBrightness
                )
            ),
            isSelectable = true,
            notificationData = notificationProperty,
            ledBrightness = ChromaPropertyLevels.HIGH,
            true,
            true,
            true,
            false,
            0,
            "AudioMeterEffect",
            null
        )
    }

    /**
     * Same shape as getAudioMeterMode, but the defaults hold two colors and two intensities.
     * Nothing here checks that caller lists have matching lengths.
     */
    fun getBreathingMode(
        colors: ArrayList<Int> = arrayListOf(
            0x44D62C,
            0xFFFFFF
        ),
        intensities: ArrayList<Int> = arrayListOf(
            214,
            255
        ),
        brightness: Int,
        maxBrightness: Int
    ): ChromaKitMode {
        // Differs from the audio meter mode only in its id, name, icons and effect name, and in
        // passing true as the fourth trailing flag.
        return ChromaKitMode(
            notificationEnabled = false,
            modeId = ChromaMode.Breathing.modeId,
            chromaName = textUtils.getString(R.string.chroma_mode_breathing),
            iconDashboard = R.drawable.ic_chroma_mode_breathing_pressed,
            iconDefault = R.drawable.ic_chroma_mode_breathing_default,
            iconSelected = R.drawable.ic_chroma_mode_breathing_default,
            colors = colors,
            intensities = intensities,
            modeProperties = arrayListOf(
                ChromaModeProperty(
                    ChromaProperty.BRIGHTNESS,
                    textUtils.getString(R.string.brightness),
                    min(brightness, maxBrightness),
                    maxBrightness
                )
            ),
            isSelectable = true,
            notificationData = notificationProperty,
            ledBrightness = ChromaPropertyLevels.HIGH,
            true,
            true,
            true,
            true,
            0,
            "BreathingEffect",
            null
        )
    }

    /**
     * Spectrum takes no colors, passing empty colors and intensities lists. Its trailing flags are
     * true followed by three false.
     */
    fun getSpectrumMode(brightness: Int, maxBrightness: Int): ChromaKitMode {
        return ChromaKitMode(
            notificationEnabled = false,
            modeId = ChromaMode.Spectrum.modeId,
            chromaName = textUtils.getString(R.string.spectrum),
            iconDashboard = R.drawable.ic_chroma_mode_spectrum_pressed,
            iconDefault = R.drawable.ic_chroma_mode_spectrum_default,
            iconSelected = R.drawable.ic_chroma_mode_spectrum_default,
            colors = arrayListOf(),
            intensities = arrayListOf(),
            modeProperties = arrayListOf(
                ChromaModeProperty(
                    ChromaProperty.BRIGHTNESS,
                    textUtils.getString(R.string.brightness),
                    min(brightness, maxBrightness),
                    maxBrightness
                )
            ),
            isSelectable = true,
            notificationData = notificationProperty,
            ledBrightness = ChromaPropertyLevels.HIGH,
            true,
            false,
            false,
            false,
            0,
            "SpectrumEffect",
            null
        )
    }

    /**
     * Static is the only mode here whose first trailing flag is false. Its defaults match the
     * audio meter's single color and intensity.
     */
    fun getStaticMode(
        colors: ArrayList<Int> = arrayListOf(0x44D62C),
        intensities: ArrayList<Int> = arrayListOf(214),
        brightness: Int,
        maxBrightness: Int
    ): ChromaKitMode {
        return ChromaKitMode(
            notificationEnabled = false,
            modeId = ChromaMode.Static.modeId,
            chromaName = textUtils.getString(R.string.chroma_mode_static),
            iconDashboard = R.drawable.ic_chroma_mode_static_pressed,
            iconDefault = R.drawable.ic_chroma_mode_static_default,
            iconSelected = R.drawable.ic_chroma_mode_static_default,
            colors = colors,
            intensities = intensities,
            modeProperties = arrayListOf(
                ChromaModeProperty(
                    ChromaProperty.BRIGHTNESS,
                    textUtils.getString(R.string.brightness),
                    min(brightness, maxBrightness),
                    maxBrightness
                )
            ),
            isSelectable = true,
            notificationData = notificationProperty,
            ledBrightness = ChromaPropertyLevels.HIGH,
            false,
            true,
            true,
            false,
            0,
            "StaticEffect",
            null
        )
    }

    /**
     * Adds a direction entry after brightness, starting at ChromaDirection.LEFT_TO_RIGHT.value
     * with a fixed maximum of 255. Unlike the wheel, it supplies no list of direction choices.
     */
    fun getWaveMode(brightness: Int, maxBrightness: Int): ChromaKitMode {
        return ChromaKitMode(
            notificationEnabled = false,
            modeId = ChromaMode.Wave.modeId,
            chromaName = textUtils.getString(R.string.wave),
            iconDashboard = R.drawable.ic_chroma_mode_wave_pressed,
            iconDefault = R.drawable.ic_chroma_mode_wave_default,
            iconSelected = R.drawable.ic_chroma_mode_wave_default,
            colors = arrayListOf(),
            intensities = arrayListOf(),
            modeProperties = arrayListOf(
                ChromaModeProperty(
                    ChromaProperty.BRIGHTNESS,
                    textUtils.getString(R.string.brightness),
                    min(brightness, maxBrightness),
                    maxBrightness
                ),
                ChromaModeProperty(
                    ChromaProperty.DIRECTION_LEFT,
                    textUtils.getString(R.string.direction),
                    ChromaDirection.LEFT_TO_RIGHT.value,
                    255
                )
            ),
            isSelectable = true,
            notificationData = notificationProperty,
            ledBrightness = ChromaPropertyLevels.HIGH,
            true,
            false,
            false,
            false,
            0,
            "WaveEffect",
            null
        )
    }

    /**
     * The two direction choices are built before the mode, with clockwise first. Clockwise carries
     * the LEFT_TO_RIGHT value and counterclockwise carries the RIGHT_TO_LEFT value.
     */
    fun getWheelMode(brightness: Int, maxBrightness: Int): ChromaKitMode {
        val directionOptions = arrayListOf<ChromaPropertyCustomization>().also {
            it.add(
                ChromaPropertyCustomization(
                    ChromaDirection.LEFT_TO_RIGHT.value,
                    textUtils.getString(R.string.clockwise),
                    R.drawable.ic_direction_clockwise
                )
            )
            it.add(
                ChromaPropertyCustomization(
                    ChromaDirection.RIGHT_TO_LEFT.value,
                    textUtils.getString(R.string.counterclockwise),
                    R.drawable.ic_direction_counter_clockwise
                )
            )
        }

        // Uses the same trailing flags as spectrum and wave. Its direction entry starts at the
        // clockwise choice's value and passes null before the option list, so it carries two more
        // arguments than the wave's entry.
        return ChromaKitMode(
            notificationEnabled = false,
            modeId = ChromaMode.Wheel.modeId,
            chromaName = textUtils.getString(R.string.wheel),
            iconDashboard = R.drawable.ic_chroma_mode_wheel_pressed,
            iconDefault = R.drawable.ic_chroma_mode_wheel_default,
            iconSelected = R.drawable.ic_chroma_mode_wheel_default,
            colors = arrayListOf(),
            intensities = arrayListOf(),
            modeProperties = arrayListOf(
                ChromaModeProperty(
                    ChromaProperty.BRIGHTNESS,
                    textUtils.getString(R.string.brightness),
                    min(brightness, maxBrightness),
                    maxBrightness
                ),
                ChromaModeProperty(
                    ChromaProperty.DIRECTION_LEFT,
                    textUtils.getString(R.string.direction),
                    ChromaDirection.LEFT_TO_RIGHT.value,
                    255,
                    null,
                    directionOptions
                )
            ),
            isSelectable = true,
            notificationData = notificationProperty,
            ledBrightness = ChromaPropertyLevels.HIGH,
            true,
            false,
            false,
            false,
            0,
            "SpectrumEffect",
            null
        )
    }
}
