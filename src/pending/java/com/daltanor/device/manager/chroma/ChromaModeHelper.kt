package com.daltanor.device.manager.chroma

import com.daltanor.common.R
import com.daltanor.common.domain.model.ChromaMode
import com.daltanor.common.utils.TextUtils
import kotlin.math.min
import unnamed.ChromaKitMode
import unnamed.DirectionOption
import unnamed.DirectionType
import unnamed.ModeProperty
import unnamed.NotificationInfo
import unnamed.ChromaProperty
import unnamed.ModePriority

/**
 * Builds the ChromaKitMode list entries the UI offers; every mode gets a brightness property and
 * the same shared notification property.
 */
class ChromaModeHelper(
    private val textUtils: TextUtils
) {
    /**
     * A single instance is shared by every mode this helper builds.
     */
    private val notificationProperty = NotificationInfo("Notification")


    fun getAudioMeterMode(
        colors: ArrayList<Int> = arrayListOf(0x44D62C),
        intensities: ArrayList<Int> = arrayListOf(214),
        brightness: Int,
        maxBrightness: Int
    ): ChromaKitMode {
        // Everything after priority is passed by position, so the order must match the
        // ChromaKitMode constructor.
        return ChromaKitMode(
            supportKeyImpact = false,
            modeId = ChromaMode.AudioMeter.modeId,
            name = textUtils.getString(R.string.chroma_mode_audio_meter),
            pressImageRes = R.drawable.ic_chroma_mode_audio_meter_pressed,
            unpressImageRes = R.drawable.ic_chroma_mode_audio_meter_default,
            selectedImageRes = R.drawable.ic_chroma_mode_audio_meter_default,
            colors = colors,
            intensities = intensities,
            properties = arrayListOf(
                ModeProperty(
                    ChromaProperty.BRIGHTNESS,
                    textUtils.getString(R.string.brightness),
                    min(brightness, maxBrightness),
                    maxBrightness
                )
            ),
            supportsBrightness = true,
            notificationProperty = notificationProperty,
            priority = ModePriority.HIGH,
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
     * By default it has two colors with matching intensities, so both lists must stay the same
     * length.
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
        return ChromaKitMode(
            supportKeyImpact = false,
            modeId = ChromaMode.Breathing.modeId,
            name = textUtils.getString(R.string.chroma_mode_breathing),
            pressImageRes = R.drawable.ic_chroma_mode_breathing_pressed,
            unpressImageRes = R.drawable.ic_chroma_mode_breathing_default,
            selectedImageRes = R.drawable.ic_chroma_mode_breathing_default,
            colors = colors,
            intensities = intensities,
            properties = arrayListOf(
                ModeProperty(
                    ChromaProperty.BRIGHTNESS,
                    textUtils.getString(R.string.brightness),
                    min(brightness, maxBrightness),
                    maxBrightness
                )
            ),
            supportsBrightness = true,
            notificationProperty = notificationProperty,
            priority = ModePriority.HIGH,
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
     * Colors and intensities are empty because this mode has no colors the user can pick.
     */
    fun getSpectrumMode(brightness: Int, maxBrightness: Int): ChromaKitMode {
        return ChromaKitMode(
            supportKeyImpact = false,
            modeId = ChromaMode.Spectrum.modeId,
            name = textUtils.getString(R.string.spectrum),
            pressImageRes = R.drawable.ic_chroma_mode_spectrum_pressed,
            unpressImageRes = R.drawable.ic_chroma_mode_spectrum_default,
            selectedImageRes = R.drawable.ic_chroma_mode_spectrum_default,
            colors = arrayListOf(),
            intensities = arrayListOf(),
            properties = arrayListOf(
                ModeProperty(
                    ChromaProperty.BRIGHTNESS,
                    textUtils.getString(R.string.brightness),
                    min(brightness, maxBrightness),
                    maxBrightness
                )
            ),
            supportsBrightness = true,
            notificationProperty = notificationProperty,
            priority = ModePriority.HIGH,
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
     * Same as the audio meter defaults except the first positional flag is false.
     */
    fun getStaticMode(
        colors: ArrayList<Int> = arrayListOf(0x44D62C),
        intensities: ArrayList<Int> = arrayListOf(214),
        brightness: Int,
        maxBrightness: Int
    ): ChromaKitMode {
        return ChromaKitMode(
            supportKeyImpact = false,
            modeId = ChromaMode.Static.modeId,
            name = textUtils.getString(R.string.chroma_mode_static),
            pressImageRes = R.drawable.ic_chroma_mode_static_pressed,
            unpressImageRes = R.drawable.ic_chroma_mode_static_default,
            selectedImageRes = R.drawable.ic_chroma_mode_static_default,
            colors = colors,
            intensities = intensities,
            properties = arrayListOf(
                ModeProperty(
                    ChromaProperty.BRIGHTNESS,
                    textUtils.getString(R.string.brightness),
                    min(brightness, maxBrightness),
                    maxBrightness
                )
            ),
            supportsBrightness = true,
            notificationProperty = notificationProperty,
            priority = ModePriority.HIGH,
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
     * The direction is always LEFT_TO_RIGHT with a max of 255, and no options are offered for
     * choosing it.
     */
    fun getWaveMode(brightness: Int, maxBrightness: Int): ChromaKitMode {
        return ChromaKitMode(
            supportKeyImpact = false,
            modeId = ChromaMode.Wave.modeId,
            name = textUtils.getString(R.string.wave),
            pressImageRes = R.drawable.ic_chroma_mode_wave_pressed,
            unpressImageRes = R.drawable.ic_chroma_mode_wave_default,
            selectedImageRes = R.drawable.ic_chroma_mode_wave_default,
            colors = arrayListOf(),
            intensities = arrayListOf(),
            properties = arrayListOf(
                ModeProperty(
                    ChromaProperty.BRIGHTNESS,
                    textUtils.getString(R.string.brightness),
                    min(brightness, maxBrightness),
                    maxBrightness
                ),
                ModeProperty(
                    ChromaProperty.DIRECTION_LEFT,
                    textUtils.getString(R.string.direction),
                    DirectionType.LEFT_TO_RIGHT.value,
                    255
                )
            ),
            supportsBrightness = true,
            notificationProperty = notificationProperty,
            priority = ModePriority.HIGH,
            true,
            false,
            false,
            false,
            0,
            "WaveEffect",
            null
        )
    }

    fun getWheelMode(brightness: Int, maxBrightness: Int): ChromaKitMode {
        // Offers two choices: LEFT_TO_RIGHT labelled clockwise and RIGHT_TO_LEFT labelled
        // counterclockwise.
        val directionOptions = arrayListOf<DirectionOption>().also {
            it.add(
                DirectionOption(
                    DirectionType.LEFT_TO_RIGHT.value,
                    R.drawable.ic_direction_clockwise,
                    textUtils.getString(R.string.clockwise)
                )
            )
            it.add(
                DirectionOption(
                    DirectionType.RIGHT_TO_LEFT.value,
                    R.drawable.ic_direction_counter_clockwise,
                    textUtils.getString(R.string.counterclockwise)
                )
            )
        }

        // The effect name here is "SpectrumEffect", the same string getSpectrumMode uses.
        return ChromaKitMode(
            supportKeyImpact = false,
            modeId = ChromaMode.Wheel.modeId,
            name = textUtils.getString(R.string.wheel),
            pressImageRes = R.drawable.ic_chroma_mode_wheel_pressed,
            unpressImageRes = R.drawable.ic_chroma_mode_wheel_default,
            selectedImageRes = R.drawable.ic_chroma_mode_wheel_default,
            colors = arrayListOf(),
            intensities = arrayListOf(),
            properties = arrayListOf(
                ModeProperty(
                    ChromaProperty.BRIGHTNESS,
                    textUtils.getString(R.string.brightness),
                    min(brightness, maxBrightness),
                    maxBrightness
                ),
                ModeProperty(
                    ChromaProperty.DIRECTION_LEFT,
                    textUtils.getString(R.string.direction),
                    DirectionType.LEFT_TO_RIGHT.value,
                    255,
                    null,
                    directionOptions
                )
            ),
            supportsBrightness = true,
            notificationProperty = notificationProperty,
            priority = ModePriority.HIGH,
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
