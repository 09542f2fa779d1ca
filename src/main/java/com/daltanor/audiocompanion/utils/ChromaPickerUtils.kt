/*
 * Builds ChromaKitMode picker entries for lighting effects from three inputs: an effect type with
 * an optional current effect, an existing effect alone, or a raw notification byte array. The last
 * two resolve a ChromaEffectType and then delegate to createKitData. That function builds the
 * color and alpha lists padded to the type's color count, followed by brightness, direction, speed
 * and library properties. Type-specific properties are added only when the type matches and the
 * supportedProperties list contains the property.
 */
package com.daltanor.audiocompanion.utils

import android.content.Context
import com.dorlaren.model.ChromaKitMode
import com.dorlaren.model.ChromaNotificationProperty
import com.dorlaren.model.properties.ChromaModeProperty
import com.dorlaren.model.properties.ChromaProperty
import com.dorlaren.model.properties.ChromaPropertyLevels
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.model.chroma.effects.ChromaBreathing
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffect
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffectFactory
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffectProperties
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffectType
import com.daltanor.audiocompanion.model.chroma.effects.ChromaSpectrum
import com.daltanor.audiocompanion.model.chroma.effects.ChromaStarlight
import com.daltanor.audiocompanion.model.chroma.effects.ChromaWave
import com.daltanor.audiocompanion.model.devices.AudioDevice
import kotlin.math.roundToInt

object ChromaPickerUtils {
    /**
     * Builds picker data for effect type it, and returns null for GameReactive. Colors from effect
     * are kept only when its simple class name equals it.className.
     */
    fun createKitData(
        context: Context,
        it: ChromaEffectType,
        effect: ChromaEffect?,
        isSelected: Boolean,
        notificationData: ChromaNotificationProperty,
        supportedProperties: ArrayList<ChromaEffectProperties>,
        brightness: Int,
        device: AudioDevice,
    ): ChromaKitMode? {
        var kitData: ChromaKitMode? = null
        if (it != ChromaEffectType.GameReactive) {
            // color_fillers is indexed by position, so it needs at least colorCount entries.
            val fillerColors = context.resources.getIntArray(R.array.color_fillers)
            var primaryColors = ArrayList<Int>()
            var primaryAlpha = ArrayList<Int>()
            var secondaryColors = ArrayList<Int>()
            var secondaryAlpha = ArrayList<Int>()
            // A spectrum effect contributes no colors. Each other color takes the intensity at the
            // same index, or 255 when intensities is shorter, because that lookup throws and the
            // exception is caught.
            if (effect != null && effect !is ChromaSpectrum) {
                for (i in effect.colors.indices) {
                    primaryColors.add(effect.colors[i])
                    try {
                        primaryAlpha.add(effect.intensities[i])
                    } catch (e: Exception) {
                        primaryAlpha.add(255)
                    }

                }
            }
            // Effect colors reach the result only when the effect's runtime class name matches the
            // requested type; otherwise the picker starts from filler colors alone.
            if (effect != null && (effect.javaClass.simpleName == it.className)) {
                secondaryColors.addAll(primaryColors)
                secondaryAlpha.addAll(primaryAlpha)
            }

            // Fill the remaining colors up to colorCount with color_fillers
            val hasColor = secondaryColors.isNotEmpty()
            var count = secondaryColors.size
            // Example: with colorCount 3 and one matched effect color, the loop appends
            // fillerColors[1] and fillerColors[2], each with alpha 255.
            while (count < it.colorCount) {
                secondaryColors.add(fillerColors[count])
                if (effect != null && (effect.javaClass.simpleName == it.className)) {
                    // For the two-color firmware breathing type with a matching effect, a filler
                    // added after at least one real color gets alpha 0 instead of 255.
                    if (it == ChromaEffectType.BreathingWithFirmare && it.colorCount == 2) {
                        if (hasColor) {
                            secondaryAlpha.add(0)
                        } else {
                            secondaryAlpha.add(255)
                        }
                    } else {
                        secondaryAlpha.add(255)
                    }
                } else {
                    secondaryAlpha.add(255)
                }
                count++
            }

            //Extras
            val kitModeProperties = ArrayList<ChromaModeProperty>()

            //Brightness
            val brightValue = brightness
            ChromaModeProperty(
                ChromaProperty.BRIGHTNESS,
                context.getString(R.string.brightness),
                R.drawable.ck_ic_breathing_filled
            ).apply {
                value = brightValue
                // The maximum comes from the device's chroma brightness, rounded to the nearest
                // integer.
                maxValue = device.chromaMaxBrightness.roundToInt()
                kitModeProperties.add(this)
            }


            // Breathing
            if (effect is ChromaBreathing) {
            }
            if (effect is ChromaSpectrum) {
            }

            // Defaults apply when the effect is not a wave: direction 2 and rate 215. A wave takes
            // its own rate, and any direction other than LeftToRight becomes 3.
            var direction : Int = 2
            var waveRate : Int = 215
            if (effect is ChromaWave ) {
                waveRate = effect.rate
                if(effect.direction != ChromaWave.Direction.LeftToRight) {
                    direction = 3
                }
            }

            //Speed
            var rateValue = 127
            if (effect is ChromaStarlight ) {
                rateValue = effect.rate
            }


            // The direction control and the five-level speed control are added only for the
            // firmware wave type, and each only when it is listed as supported.
            if (it.id == ChromaEffectType.WaveFirmware.id) {
                // Wave
                if (supportedProperties.contains(ChromaEffectProperties.PROPERTY_WAVE_DIRECTION)) {
                    ChromaModeProperty(
                        ChromaProperty.DIRECTION_LEFT,
                        context.getString(R.string.direction), direction
                    ).apply {
                        value = direction
                        kitModeProperties.add(this)
                    }
                }
                if (supportedProperties.contains(ChromaEffectProperties.PROPERTY_WAVE_SPEED_5)) {
                    kitModeProperties.add(
                        ChromaModeProperty(
                            ChromaProperty.SPEED_5,
                            context.getString(R.string.speed),waveRate
                        )
                    )
                }
            }

            // The starlight speed control is gated on PROPERTY_WAVE_SPEED.
            if (it.id == ChromaEffectType.Starlight.id) {
                if (supportedProperties.contains(ChromaEffectProperties.PROPERTY_WAVE_SPEED)) {
                    kitModeProperties.add(
                        ChromaModeProperty(
                            ChromaProperty.SPEED,
                            context.getString(R.string.speed),rateValue
                        )
                    )
                }
            }

            // Library
            if (it.colorCount > 0) {
                // Any type with at least one color also gets a color library entry, which is added
                // last.
                kitModeProperties.add(
                    ChromaModeProperty(
                        ChromaProperty.COLOR_LIBRARY, "Library", R.drawable.ck_ic_breathing_filled
                    )
                )
            }

            // Properties end up in the order brightness, direction, speed, library.
            kitData = ChromaKitMode(
                isSelected,
                it.id,
                context.getString(it.labelResource),
                it.icDashboard,
                it.icNormalState,
                it.icSelectedState,
                secondaryColors,
                secondaryAlpha,
                kitModeProperties,
                false,
                notificationData,
                ChromaPropertyLevels.HIGH,
                it.hasFirmwareColors,
                it.hasUserSelection,
                classNameToMatch = it.className
            )
        }
        return kitData
    }

    /**
     * Marks the result as selected and lists all three wave and speed properties as supported, so
     * which properties appear depends only on the resolved type.
     */
    fun createKitDataFromEffect(
        context: Context,
        effect: ChromaEffect?,
        brightness: Int,
        device: AudioDevice
    ): ChromaKitMode? {
        val notificationProperty = ChromaNotificationProperty("", false, false)
        val modeProperty = arrayListOf(
            ChromaEffectProperties.PROPERTY_WAVE_DIRECTION,
            ChromaEffectProperties.PROPERTY_WAVE_SPEED,
            ChromaEffectProperties.PROPERTY_WAVE_SPEED_5
        )
        var effectType: ChromaEffectType? = null
        // The first type in declaration order whose class name matches wins. effect must not be null,
        // since the !! throws.
        run {
            ChromaEffectType.values().forEach {
                if ((effect!!.javaClass.simpleName == it.className)) {
                    effectType = it
                    return@run
                }
            }
        }

        // A breathing effect always maps to the firmware breathing type, whatever the class-name
        // match chose.
        if (effect is ChromaBreathing) {
            effectType = ChromaEffectType.BreathingWithFirmare
        }

        // The !! on effectType throws if no type was resolved.
        val kitMode = createKitData(
            context,
            effectType!!,
            effect,
            true,
            notificationProperty,
            modeProperty,
            brightness,
            device
        )
        // A starlight or breathing effect with exactly one color marks its second color as muted.
        if ((effect is ChromaStarlight || effect is ChromaBreathing) && effect.colors.size == 1) {
            kitMode!!.isSecondColorIsMuted = true
        }
        return kitMode
    }

    fun createKitDataFromNotification(
        context: Context,
        notificationData: ByteArray,
        supportedEffects: List<ChromaEffectType>,
        supportedProperties: ArrayList<ChromaEffectProperties>,
        brightness: Int,
        audioDevice: AudioDevice
    ): ChromaKitMode? {
        // Byte 3 holds the effect id, so the array needs at least four bytes. Id 2 is remapped to
        // 10 before the lookup; for example, a byte 3 of 2 resolves the type whose id is 10.
        var effectType = notificationData[3].toInt()
        if (effectType == 2) {
            effectType = 10
        }
        // find returns null when the id is not among supportedEffects, and the !! in the call
        // below then throws.
        val type: ChromaEffectType? = supportedEffects.find { it.id == effectType }
        val kitData = createKitData(
            context,
            type!!,
            ChromaEffectFactory.createEffectFromNotification(notificationData),
            false,
            ChromaNotificationProperty("", false, false),
            supportedProperties,
            brightness,
            audioDevice
        )
        // A notification of exactly four bytes whose id ends up as 10, whether it arrived as 2 or
        // as 10, turns off the user color mode.
        if (effectType == 10 && notificationData.size == 4) {
            kitData!!.isUserColorModeActivated = false
        }
        return kitData
    }
}
