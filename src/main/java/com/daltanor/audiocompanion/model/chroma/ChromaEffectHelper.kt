/*
 * Translates between the app's Chroma lighting effects and a device's BLE command protocol. Each
 * write function builds a command with ChromaBLEV2FirmwareEffectFactory, sends it through the
 * given RazerBleAdapter to one device address, and reports the outcome. Some return a Boolean;
 * others set the success flag on the object returned by effectData.copy(). getCurrentEffect first
 * reads the running effect code and then sends follow-up queries for brightness and colors,
 * decoding RGB triples with extractColors. toEffect is separate from the BLE path: it maps a
 * ChromaKitMode selection onto a ChromaEffect. Exceptions are mostly caught and printed, so
 * callers usually learn of failure only from the returned flag or a null effect.
 */
package com.daltanor.audiocompanion.model.chroma

import android.graphics.Color
import android.util.Log

import com.dorlaren.model.ChromaKitMode
import com.dorlaren.model.properties.ChromaModeProperty
import com.dorlaren.model.properties.ChromaProperty
import com.daltanor.audiocompanion.model.chroma.effects.ChromaBreathing
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffect
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffectFactory
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffectType
import com.daltanor.audiocompanion.model.chroma.effects.ChromaSpectrum
import com.daltanor.audiocompanion.model.chroma.effects.ChromaStarlight
import com.daltanor.audiocompanion.model.chroma.effects.ChromaStatic
import com.daltanor.audiocompanion.model.chroma.effects.ChromaWave
import com.daltanor.audiocompanion.model.chroma.effects.ChromaWaveDynamic
import com.daltanor.audiocompanion.utils.C
import com.daltanor.commonbluetooth.base.ble.BleDeviceTimeoutException
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter

object ChromaEffectHelper {

    /**
     * Only the first row of frameColors becomes the frame command. An empty array throws inside
     * the try, so the function returns false. It also returns false if the send fails.
     */
    fun setChromaFrame(
        adapter: RazerBleAdapter,
        address: String,
        frameColors: Array<IntArray>,
        sleepInMs: Int
    ): Boolean {
        Log.e("ChromaEffectHelper", "[setChromaFrame] init")
        return try {
            val commandFrame = frameColors[0]
            val effectData = ChromaBLEV2FirmwareEffectFactory.getInstance()
                .createFramesFrameFromColor(commandFrame)
            adapter.sendCommandToChromaPool(address, effectData, 300L)
            true
        } catch (th: Exception) {
            th.printStackTrace()
            false
        }
    }

    /**
     * Works on a copy whose success starts false and turns true only after the send returns. On
     * failure, brightness and zoneBrightness keep the values copied from effectData.
     */
    fun setChromaBrightness(
        adapter: RazerBleAdapter,
        address: String,
        brightness: Int,
        sleepInMs: Int,
        effectData: ChromaEffectData,
        useFactoryCommand: Boolean = false
    ): ChromaEffectData {
        val result = effectData.copy()
        result.success = false
        try {
            val setBrightData = ChromaBLEV2FirmwareEffectFactory.getInstance()
                .createSetCurrentBrightness(brightness)

            adapter.sendSchronizedCommandByAddress(address, setBrightData, 300L, 3, "sending set brightness")
            result.brightness = brightness

            // The single brightness is mirrored into a one-element zone list, so consumers that
            // read per-zone values see the same level.
            result.zoneBrightness = listOf(result.brightness)
            result.success = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * The Off effect and its zone list are assigned before the reply is read. If the reply has
     * fewer than four bytes, the returned copy already holds the Off effect but success stays
     * false.
     */
    fun setChromaEffectOff(
        adapter: RazerBleAdapter,
        address: String,
        effectData: ChromaEffectData
    ): ChromaEffectData {
        Log.e("ChromaEffectHelper", "[setChromaEffectOff] init")
        val result = effectData.copy()
        result.success = false
        try {
            val response = adapter.sendSchronizedCommandByAddress(
                address,
                ChromaBLEV2FirmwareEffectFactory.getInstance().createOffEffectData(),
                300L, 2, "sending chroma off"
            )
            result.effect = ChromaEffectFactory.createOffEffect()
            result.effect?.let { result.zoneEffects = listOf(it) }

            // The status byte round-trips through UByte and Int back to Byte, so its bit pattern
            // is unchanged: 0xFF becomes 255 and then -1 again.
            val status = response[3].toUByte()
            result.value = status.toInt().toByte()
            result.success = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * The device reply is ignored here. Success means only that the send completed without
     * throwing.
     */
    fun setChromaEffectOn(
        adapter: RazerBleAdapter,
        address: String,
        effectData: ChromaEffectData
    ): ChromaEffectData {
        Log.e("ChromaEffectHelper", "[setChromaEffectOn] init")
        val result = effectData.copy()
        result.success = false
        try {
            adapter.sendSchronizedCommandByAddress(
                address,
                ChromaBLEV2FirmwareEffectFactory.getInstance().createOnEffectData(),
                2000L, 2, "sending ON data"
            )
            result.success = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * When the current effect is Static or Breathing and the new one is a different type, a switch
     * command goes out first. A failure of that switch is printed and does not stop the effect
     * data from being sent. The Boolean reflects only the second send.
     */
    fun setChromaEffect(
        adapter: RazerBleAdapter,
        address: String,
        primaryEffect: ChromaEffect,
        newEffect: ChromaEffect
    ): Boolean {
        Log.e("ChromaEffectHelper", "[setChromaEffect] init")
        if (primaryEffect is ChromaStatic && newEffect !is ChromaStatic ||
            primaryEffect is ChromaBreathing && newEffect !is ChromaBreathing
        ) {
            try {
                adapter.sendSchronizedCommandByAddress(
                    address,
                    ChromaBLEV2FirmwareEffectFactory.getInstance()
                        .createBluetoothFirmwareEffectSwitchData(newEffect),
                    200L, 2, "sending effect $newEffect"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // This send happens in every case, including when primaryEffect and newEffect are the same
        // type.
        return try {
            adapter.sendSchronizedCommandByAddress(
                address,
                ChromaBLEV2FirmwareEffectFactory.getInstance()
                    .createBluetoothFirmwareEffectData(newEffect),
                200L, 2, "sending effect $newEffect"
            )
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * If the effect query itself fails, the copy is returned at once with success false. No
     * brightness or color queries are made in that case.
     */
    fun getCurrentEffect(
        adapter: RazerBleAdapter,
        address: String,
        effectData: ChromaEffectData
    ): ChromaEffectData {
        Log.e("ChromaEffectHelper", "[getCurrentEffect] init")
        val result = effectData.copy()
        result.success = false
        val command = ChromaBLEV2FirmwareEffectFactory.getInstance().createGetCurrentEffectCommand()
        val response = try {
            adapter.sendSchronizedCommandByAddress(address, command, 300L, 3)
        } catch (e: BleDeviceTimeoutException) {
            e.printStackTrace()
            return result
        } catch (e: Exception) {
            e.printStackTrace()
            return result
        }

        try{
            // getCurrentBrightness catches its own errors. On failure it returns values copied
            // from effectData, so the result keeps the caller's old brightness rather than zero.
            val brightness = getCurrentBrightness(adapter, address, effectData)
            result.brightness = brightness.brightness
            result.zoneBrightness = brightness.zoneBrightness
        }  catch (e:Exception){
            e.printStackTrace()
        }

        try {
            result.value = response[3]
            // Byte 3 of the response identifies the effect currently running on the device
            when (response[3].toInt()) {
                // Byte.toInt() is signed, so only codes 0 to 5 match a branch. Codes of 0x80 or
                // above become negative and fall into else. In that case result.value is set but
                // success stays false.
                0 -> {
                    result.effect = ChromaEffectFactory.createOffEffect()
                    result.effect?.let { result.zoneEffects = listOf(it) }
                    result.success = true
                }
                // Codes 1 and 5 both yield a Spectrum with an empty color array. No follow-up
                // query is sent for either.
                1 -> {
                    result.effect = ChromaEffectFactory.createSpectrum(IntArray(0))
                    result.effect?.let { result.zoneEffects = listOf(it) }
                    result.success = true
                }
                // Byte 2 of the breathing reply is treated as a payload length. A value of 3 gives
                // one RGB triple and 6 gives two. A value of 0 falls back to the default
                // C.CHROMA_COLORS. Any other length leaves effect unchanged and success false.
                2 -> {
                    try {
                        val res = adapter.sendSchronizedCommandByAddress(
                            address,
                            ChromaBLEV2FirmwareEffectFactory.getInstance().createGetBreathingEffectCommand(),
                            300L, 3
                        )
                        if (res[2] == 3.toByte()) {
                            val colors = extractColors(res, 3, 1)
                            result.effect = ChromaEffectFactory.createBreathing(colors)
                            result.effect?.let { result.zoneEffects = listOf(it) }
                            result.success = true
                        } else if (res[2] == 6.toByte()) {
                            val colors = extractColors(res, 3, 2)
                            result.effect = ChromaEffectFactory.createBreathing(colors)
                            result.effect?.let { result.zoneEffects = listOf(it) }
                            result.success = true
                        } else if (res[2] == 0.toByte()) {
                            result.effect = ChromaEffectFactory.createBreathing(C.CHROMA_COLORS)
                            result.effect?.let { result.zoneEffects = listOf(it) }
                            result.success = true
                        }
                    } catch (e: BleDeviceTimeoutException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        result.effect = ChromaEffectFactory.createBreathing(intArrayOf(C.CHROMA_COLORS[0]))
                        result.effect?.let { result.zoneEffects = listOf(it) }
                        result.success = true
                    }
                }
                // A timeout leaves success false. Other errors, including a reply too short to
                // index, produce a Static effect in the first default color and success true.
                3 -> {
                    try {
                        val res = adapter.sendSchronizedCommandByAddress(
                            address,
                            ChromaBLEV2FirmwareEffectFactory.getInstance().createGetStaticColor(),
                            300L, 3
                        )

                        // Only the first color of the reply is used. If the reply carries more
                        // than one triple after byte 3, extractColors reads only the first one
                        // and ignores the rest.
                        val color = extractColors(res!!, 3, 1)[0]
                        result.effect = ChromaEffectFactory.createStaticEffect(color)
                        result.effect?.let { result.zoneEffects = listOf(it) }
                        result.success = true
                    } catch (e: BleDeviceTimeoutException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        result.effect = ChromaEffectFactory.createStaticEffect(C.CHROMA_COLORS[0])
                        result.effect?.let { result.zoneEffects = listOf(it) }
                        result.success = true
                    }
                }
                5 -> {
                    result.effect = ChromaEffectFactory.createSpectrum(IntArray(0))
                    result.effect?.let { result.zoneEffects = listOf(it) }
                    result.success = true
                }
                4 -> {
                    try {
                        val res = adapter.sendSchronizedCommandByAddress(
                            address,
                            ChromaBLEV2FirmwareEffectFactory.getInstance().createGetAudioMeterColor(),
                            300L, 3
                        )
                        // The color count is byte 2 divided by 3. For example, 6 gives two colors.
                        // If byte 2 is 0x80 or above, it is negative as a signed byte. That gives
                        // a negative count, IntArray throws, and the generic catch below
                        // substitutes a one-color default.
                        var rgbs = extractColors(res!!, 3, (res[2].toInt() / 3))
                        // More than two decoded colors are replaced by the full default palette
                        // instead of being passed on.
                        if (rgbs.size > 2) rgbs = C.CHROMA_COLORS
                        result.effect = ChromaEffectFactory.createAudioReactiveFirmware(rgbs)
                        result.effect?.let { result.zoneEffects = listOf(it) }
                        result.success = true
                    } catch (e: BleDeviceTimeoutException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        result.effect = ChromaEffectFactory.createAudioReactiveFirmware(intArrayOf(C.CHROMA_COLORS[0]))
                        result.effect?.let { result.zoneEffects = listOf(it) }
                        result.success = true
                    }
                }
                else -> Unit
            }
        } catch (e: BleDeviceTimeoutException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Byte 3 of the reply is read as unsigned, so the brightness ranges from 0 to 255. For
     * example, 0xC8 gives 200. On any failure the copied input values remain and success is false.
     */
    fun getCurrentBrightness(
        adapter: RazerBleAdapter,
        address: String,
        effectData: ChromaEffectData
    ): ChromaEffectData {
        val TAG = "ChromaEffectHelper"
        Log.e(TAG, "[getCurrentBrightness] init")
        val result = effectData.copy()
        result.success = false
        val command = ChromaBLEV2FirmwareEffectFactory.getInstance().createGetCurrentBrightness()
        try {
            val brightResp = adapter.sendSchronizedCommandByAddress(
                address,
                command,
                300L, 2, "sending get brightness"
            )

            val brightValue = brightResp[3].toUByte().toInt()
            result.brightness = brightValue

            result.zoneBrightness = listOf(result.brightness)
            result.success = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }


    /**
     * Tests modeId against each ChromaEffectType in turn and builds the matching effect. An
     * unknown id returns null. Most branches catch their own errors, which leaves effect null or
     * without the extra settings. The Static branch does not: empty colors throw out of the
     * function.
     */
    fun toEffect(data:ChromaKitMode):ChromaEffect?
    {
        var effect : ChromaEffect? = null
        if(data.modeId == ChromaEffectType.OFF.id){
            effect = ChromaEffectFactory.createOffEffect()
        }
        else if(data.modeId == ChromaEffectType.Breathing.id){

            var breathing:ChromaBreathing? = null
            // When user colors are off, the effect is built with empty colors and intensities.
            // When the second color is muted, only the first color and the first intensity are
            // kept. In that case an empty colors or intensities list throws, which is caught and
            // leaves effect null.
            if(data.isUserColorModeActivated){
                if(data.isSecondColorIsMuted) {
                    try {
                        breathing = ChromaEffectFactory.createBreathing(intArrayOf(data.colors[0]))
                        effect = breathing
                        effect?.apply {
                            val list = intArrayOf(data.intensities[0])
                            effect.intensities = list
                        }
                    }catch (ex:Exception){
                        ex.printStackTrace()
                    }
                } else {
                    try {
                        breathing = ChromaEffectFactory.createBreathing(data.colors.toIntArray())
                        effect = breathing
                        effect?.apply {
                            val list = data.intensities.toIntArray()
                            effect.intensities = list
                        }
                    }catch (ex:Exception){
                        ex.printStackTrace()
                    }
                }
            } else {
                try {
                    breathing = ChromaEffectFactory.createBreathing(intArrayOf())
                    effect = breathing
                    effect?.apply {
                        effect.intensities = intArrayOf()
                    }
                }catch (ex:Exception){
                    ex.printStackTrace()
                }
            }
        }
        else if(data.modeId == ChromaEffectType.Breathing2.id){
            // Unlike Breathing, this branch always uses every supplied color and intensity and
            // sets no rate.
            var breathing:ChromaBreathing?
            try {
                breathing = ChromaEffectFactory.createBreathing(data.colors.toIntArray())
                effect = breathing
                effect?.apply {
                    val list = data.intensities.toIntArray()
                    effect.intensities = list
                }
            }catch (ex:Exception){
                ex.printStackTrace()
            }
        }
        else if(data.modeId == ChromaEffectType.Starlight.id){
            // Starlight follows the same color rules as Breathing. StartLight is the factory's own
            // spelling.
            var starlight:ChromaStarlight? = null
            if(data.isUserColorModeActivated){
                if(data.isSecondColorIsMuted) {
                    try {
                        starlight = ChromaEffectFactory.createStartLight(data.colors[0])
                        effect = starlight
                        effect?.apply {
                            val list = intArrayOf(data.intensities[0])
                            effect.intensities = list
                        }
                    }catch (ex:Exception){
                        ex.printStackTrace()
                    }
                } else {
                    try {
                        starlight = ChromaEffectFactory.createStartLight(data.colors.toIntArray())
                        effect = starlight
                        effect?.apply {
                            val list = data.intensities.toIntArray()
                            effect.intensities = list
                        }
                    }catch (ex:Exception){
                        ex.printStackTrace()
                    }
                }
            } else {

                try {
                    starlight = ChromaEffectFactory.createStartLight(intArrayOf())
                    effect = starlight
                    effect!!.intensities = intArrayOf()
                }catch (ex:Exception){
                    ex.printStackTrace()
                }
            }

            // The speed is inverted into a rate: 255 × (1 − value/255). A speed of 255 gives 0, 51
            // gives 204, and 0 gives 255. A missing SPEED property, or a null effect from a failed
            // build above, throws here and is caught. The rate then stays at whatever the factory
            // set.
            try {
                val speedProperty: ChromaModeProperty? =
                    data.modeProperties.firstOrNull { it.id == ChromaProperty.SPEED }
                (effect as ChromaStarlight).rate = (255f * (1f - (speedProperty!!.value / 255f))).toInt()
            }catch (ex:Exception){
                ex.printStackTrace()
            }
        }
        else if(data.modeId == ChromaEffectType.BreathingWithFirmare.id){
            var breathing:ChromaBreathing? = null
            if(data.isUserColorModeActivated){
                if(data.isSecondColorIsMuted) {
                    try {
                        breathing = ChromaEffectFactory.createBreathing(intArrayOf(data.colors[0]))
                        effect = breathing
                        effect?.apply {
                            val list = intArrayOf(data.intensities[0])
                            effect.intensities = list
                        }
                    }catch (ex:Exception){
                        ex.printStackTrace()
                    }
                } else {
                    try {
                        breathing = ChromaEffectFactory.createBreathing(data.colors.toIntArray())
                        effect = breathing
                        effect?.apply {
                            val list = data.intensities.toIntArray()
                            effect.intensities = list
                        }
                    }catch (ex:Exception){
                        ex.printStackTrace()
                    }
                }
            } else {
                try {
                    breathing = ChromaEffectFactory.createBreathing(intArrayOf())
                    effect = breathing
                    effect?.intensities = intArrayOf()
                }catch (ex:Exception){
                    ex.printStackTrace()
                }
            }
            // Uses the same inverted speed formula as Starlight. The log line runs only when the
            // SPEED property exists. If it is absent, the !! throws and the rate is left unset.
            try{
                val speedProperty: ChromaModeProperty? =
                    data.modeProperties.firstOrNull { it.id == ChromaProperty.SPEED }
                speedProperty?.let {
                    Log.e("ChromaPickerPresenter", "[setEffectAndApply] BreathingWithFirmare 1")
                }

                (effect as ChromaBreathing).rate = (255.toFloat() * (1f - (speedProperty!!.value / 255f))).toInt()
            } catch (ex:Exception){
                ex.printStackTrace()
            }
        }
        else if(data.modeId == ChromaEffectType.Spectrum.id){
            // Creation is not guarded here, so only the rate step below is protected. A missing
            // SPEED property leaves the factory's rate.
            val spectrum :ChromaSpectrum? = ChromaEffectFactory.createSpectrum(data.colors.toIntArray())
            effect = spectrum
            try {
                val speedProperty: ChromaModeProperty? =
                    data.modeProperties.firstOrNull { it.id == ChromaProperty.SPEED }
                (effect as ChromaSpectrum).rate = (255f * (1f - (speedProperty!!.value / 255f))).toInt()
            }catch (ex:Exception){
                ex.printStackTrace()
            }
        }
        else if(data.modeId == ChromaEffectType.Static.id){
            effect = ChromaEffectFactory.createStaticEffect(data.colors[0])
        }
        else if(data.modeId == ChromaEffectType.WaveFirmware.id){

            // A DIRECTION_LEFT value of 2 means LeftToRight and every other value means
            // RightToLeft. If the property is missing, the default LeftToRight set here is kept.
            var direction = ChromaWave.Direction.LeftToRight
            try {
                val directionProperty: ChromaModeProperty? =
                    data.modeProperties.firstOrNull { it.id == ChromaProperty.DIRECTION_LEFT }
                direction = if (directionProperty!!.value == 2)
                    ChromaWave.Direction.LeftToRight
                else
                    ChromaWave.Direction.RightToLeft
            }catch (ex:Exception){
                ex.printStackTrace()
            }
            // Unlike the other modes, the speed is not inverted here: 255 × (value/255) tracks the
            // raw SPEED_5 value. When the property is absent, the rate stays at 255.
            var rate = 255.toFloat()
            try {
                val speedProperty: ChromaModeProperty? =
                    data.modeProperties.firstOrNull { it.id == ChromaProperty.SPEED_5 }
                rate = 255 *  (speedProperty!!.value / 255f)
            }catch (ex:Exception){
                ex.printStackTrace()
            }
            // Uses the ordinal of the selected wave pattern. It falls back to 0 when
            // supportedWavePatterns is null.
            var wavePatternIndex = 0
            try {
                wavePatternIndex = data.supportedWavePatterns!!.selectedPattern.ordinal
            }catch (ex:Exception){
                ex.printStackTrace()
            }
            effect = ChromaEffectFactory.createWaveStatic(data.colors.toIntArray(),direction,rate.toInt(),wavePatternIndex)
        }
        else if(data.modeId == ChromaEffectType.WaveDynamic.id){
            // The direction is fixed to RightToLeft, and no properties of the mode are read.
            effect = ChromaEffectFactory.createWaveDynamic(data.colors.toIntArray(),ChromaWaveDynamic.Direction.RightToLeft)
        }
        else if(data.modeId == ChromaEffectType.AudioReactiveBars.id){
            effect = ChromaEffectFactory.createAudioReactiveBars(data.colors.toIntArray(),1f)
        }
        else if(data.modeId == ChromaEffectType.AudioReactive.id){
            // Only the first color is passed, so an empty colors list throws out of toEffect.
            effect = ChromaEffectFactory.createAudioReactive(intArrayOf(data.colors[0]),1f)
        }
        else if(data.modeId == ChromaEffectType.AudioReactiveFirmware.id){
            // With user colors off, an empty array is passed. The firmware path then keeps no
            // app-chosen colors.
            effect = if (data.isUserColorModeActivated)
                ChromaEffectFactory.createAudioReactiveFirmware(data.colors.toIntArray())
            else
                ChromaEffectFactory.createAudioReactiveFirmware(intArrayOf())
        }
        else if (data.modeId == ChromaEffectType.AudioReactiveFirmware2.id ||
            data.modeId == ChromaEffectType.AudioReactiveFirmware3.id ||
            data.modeId == ChromaEffectType.AudioReactiveFirmware4.id ||
            data.modeId == ChromaEffectType.AudioReactiveFirmware5.id ||
            data.modeId == ChromaEffectType.AudioReactiveFirmware6.id ||
            data.modeId == ChromaEffectType.AudioReactiveFirmware7.id) {
            effect = ChromaEffectFactory.createAudioReactiveFirmware(data.colors.toIntArray())
        }
        return effect
    }

    // Reads consecutive RGB byte triples starting at offset into opaque colors
    fun extractColors(
        data: ByteArray,
        offset: Int,
        numColors: Int
    ): IntArray {
        // The returned array always has numColors slots. Slots beyond the available data stay 0,
        // and a trailing partial triple is dropped. A negative numColors throws from IntArray.
        val TAG = "ChromaEffectHelper"
        Log.e(TAG, "[extractColors] init")

        var color = mutableListOf<Byte>()
        var result = IntArray(numColors)

        var i = 0
        // The end index is clamped to data.size, so a short reply yields fewer filled slots
        // instead of an index error.
        for (index in offset until minOf(data.size, offset + numColors * 3)) {
            color.add(data[index])

            if (color.size == 3) {
                // Each triple is read as unsigned and packed with full alpha. For example, bytes
                // 0x10, 0x20, 0x30 give 0xFF102030.
                result[i] = Color.argb(
                    255,
                    color[0].toUByte().toInt(),
                    color[1].toUByte().toInt(),
                    color[2].toUByte().toInt()
                )
                i++
                color = mutableListOf()
            }
        }

        return result
    }
}
