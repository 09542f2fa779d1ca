/*
 * Reads and changes a headset's lighting over BLE through a RazerBleAdapter, sending command bytes
 * built by ChromaBLEV2FirmwareEffectFactory. The ChromaEffectData methods each work on a copy of
 * the passed data and return it, so the caller's object keeps its fields, and isSuccess on the
 * copy reports whether the exchange completed. getCurrentEffect sends the get-effect request,
 * decodes colour triplets from the reply, takes brightness from getCurrentBrightness and maps the
 * mode byte to a ChromaEffect. setChromaEffect returns a Boolean instead and may send twice.
 * Exceptions are caught and printed, not thrown.
 */
package com.daltanor.audiocompanion.model.chroma

import android.graphics.Color
import android.util.Log

import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffect
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffectFactory
import com.daltanor.audiocompanion.utils.C
import com.daltanor.commonbluetooth.base.ble.BleDeviceTimeoutException
import com.daltanor.commonbluetooth.base.ble.ByteArrayhelper
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter

object ChromaEffectHelperHammerheadT2v2 {

    fun getCurrentEffect(
        adapter: RazerBleAdapter, address: String, effectData: ChromaEffectData, ):
            ChromaEffectData {
        // Both start empty, so when the reply has no colour payload, colors stays empty for the
        // mode handling below.
        var data: ByteArray = byteArrayOf()
        var colors: IntArray = intArrayOf()
        effectData.copy().let { newEffect ->
            newEffect.isSuccess = false
            val effectBytes: ByteArray =
                ChromaBLEV2FirmwareEffectFactory.getInstance().createGetCurrentEffectCommand()
            try {
                data = adapter.sendSchronizedCommandByAddress(
                    address,
                    effectBytes,
                    300L, 3
                )
                // Byte 2 is read as a count of one byte plus three per colour, with the colours
                // starting at index 4: a value of 7 gives (7 - 1) / 3 = 2 colours from bytes 4 to
                // 9. As a signed Byte, values above 127 read as negative and decode no colours.
                if (data[2] > 1) {
                    colors = extractColors(data, 4, (data[2].toInt() - 1) / 3)
                }
            } catch (e: BleDeviceTimeoutException) {
                e.printStackTrace()
                // When the effect query fails, the copy returns unsuccessful and brightness is
                // never queried.
                return newEffect
            } catch (e: Exception) {
                e.printStackTrace()
                return newEffect
            }
            try {
                // getCurrentBrightness catches its own errors and then returns its copy unchanged,
                // so a failed read leaves the brightness fields as they came in effectData; effect
                // decoding continues either way.
                getCurrentBrightness(adapter, address, effectData).let { newData ->
                    newEffect.brightness = newData.brightness
                    newEffect.zoneBrightness = newData.zoneBrightness
                }
            } catch (e: BleDeviceTimeoutException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // Byte 3 selects the mode: 0 is off, 1 or 5 spectrum, 2 breathing, 3 static and 4
                // audio-reactive. Each handled mode stores a one-element zoneEffects list holding
                // the same effect.
                newEffect.value = data[3]
                when (newEffect.value.toInt()) {
                    0 -> {
                        newEffect.effect = ChromaEffectFactory.createOffEffect()
                        newEffect.effect?.let { effect ->
                            newEffect.zoneEffects = listOf(effect)
                        }
                        newEffect.isSuccess = true
                        return newEffect
                    }
                    1, 5 -> {
                        newEffect.effect = ChromaEffectFactory.createSpectrum(intArrayOf())
                        newEffect.effect?.let { effect ->
                            newEffect.zoneEffects = listOf(effect)
                        }
                        newEffect.isSuccess = true
                        return newEffect
                    }
                    3 -> {
                        // If the reply carried no colour, colors[0] throws and the catch below
                        // returns the copy unsuccessful.
                        newEffect.effect = ChromaEffectFactory.createStaticEffect(colors[0])
                        newEffect.effect?.let { effect ->
                            newEffect.zoneEffects = listOf(effect)
                        }
                        newEffect.isSuccess = true
                        return newEffect
                    }
                    2 -> {
                        // With no decoded colours, breathing uses the C.CHROMA_COLORS set.
                        newEffect.effect = if (colors.isEmpty()) {
                            ChromaEffectFactory.createBreathing(C.CHROMA_COLORS)
                        } else {
                            ChromaEffectFactory.createBreathing(colors)
                        }
                        newEffect.effect?.let { effect ->
                            newEffect.zoneEffects = listOf(effect)
                        }
                        newEffect.isSuccess = true
                        return newEffect
                    }
                    4 -> {
                        // Only exactly one decoded colour is used; zero or several fall back to
                        // C.CHROMA_COLORS.
                        if (colors.size == 1) {
                            newEffect.effect = ChromaEffectFactory.createAudioReactiveFirmware(colors)
                        } else {
                            newEffect.effect =
                                ChromaEffectFactory.createAudioReactiveFirmware(
                                    C.CHROMA_COLORS
                                )
                        }
                        newEffect.effect?.let { effect ->
                            newEffect.zoneEffects = listOf(effect)
                        }
                        newEffect.isSuccess = true
                        return newEffect
                    }
                    else -> {
                        // An unrecognised mode byte returns with isSuccess still false, though
                        // brightness has already been copied in.
                        return newEffect
                    }
                }
            } catch (e: BleDeviceTimeoutException) {
                e.printStackTrace()
                return newEffect
            } catch (e: Exception) {
                e.printStackTrace()
                return newEffect
            }
        }
    }

    /**
     * Groups bytes from offset into RGB triplets and builds opaque colours. Masking with 0xff
     * undoes Java's signed bytes, so 0xFF, 0x00, 0x80 gives Color.argb(255, 255, 0, 128) and not a
     * negative red. If the buffer ends early, the remaining slots stay 0.
     */
    private fun extractColors(readBuffer: ByteArray, offset: Int, nrOfColors: Int): IntArray {
        var tempBuffer = ArrayList<Byte>()
        var nrOfColorsConstructed = 0
        var colors = IntArray(nrOfColors)
        // This walks only the nrOfColors triplets, so any trailing bytes beyond the stated length
        // are ignored.
        for (i in offset until minOf(readBuffer.size, offset + nrOfColors * 3)) {
            tempBuffer.add(readBuffer[i])
            if (tempBuffer.size == 3) {
                val red = tempBuffer[0].toInt() and 0xff
                val green = tempBuffer[1].toInt() and 0xff
                val blue = tempBuffer[2].toInt() and 0xff
                colors[nrOfColorsConstructed] = Color.argb(255, red, green, blue)
                nrOfColorsConstructed++
                tempBuffer = ArrayList()
            }
        }
        return colors
    }

    /**
     * Unlike the other methods, isSuccess is not cleared first, so after a failed read the copy
     * keeps the flag from effectData.
     */
    fun getCurrentBrightness(
        adapter: RazerBleAdapter, address: String, effectData: ChromaEffectData
    ): ChromaEffectData {
        effectData.copy().let { newEffect ->
            val effectBytes: ByteArray =
                ChromaBLEV2FirmwareEffectFactory.getInstance().createGetCurrentBrightness()

            var data: ByteArray
            try {
                data = adapter.sendSchronizedCommandByAddress(
                    address, effectBytes, 300L,
                    2, "sending get brightness"
                )
                // normalize brightness value
                val value = data[3].toInt() and 0xff
                newEffect.brightness = value
                newEffect.zoneBrightness = listOf(newEffect.brightness)
                newEffect.isSuccess = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return newEffect
        }
    }

    /**
     * Success means the device replied with status byte 3 equal to zero. A nonzero status leads to
     * one more attempt after a 100 ms pause; any exception, including a short reply or an
     * interrupted sleep, ends the loop and returns false.
     */
    fun setChromaEffect(
        adapter: RazerBleAdapter, address: String,
        effect: ChromaEffect
    ): Boolean {
        Log.e("ChromaEffectHelperHammerheadT2v2", "[setChromaEffect] init")
        var retries = 0 // a max of 2 attempts
        var tonoOutputBle: ByteArray? = null
        while (retries < 2) {
            try {
                // The command is rebuilt from effect on every attempt.
                val output: ByteArray =
                    ChromaBLEV2FirmwareEffectFactory.getInstance()
                        .createBluetoothFirmwareEffectSwitchDataHammerHead(effect)
                tonoOutputBle = adapter.sendSchronizedCommandByAddress(
                    address,
                    output,
                    3000L,
                    2,
                    "sending static effect: $effect"
                )
                if (tonoOutputBle[3] == 0.toByte()) {
                    return true
                }
                Log.e(
                    "ChromaEffectHelperHammerheadT2v2",
                    "[setChromaEffect] failed" + ByteArrayhelper.toStringFlat(tonoOutputBle)
                )
                retries++
                if (retries < 2) {
                    Log.e(
                        "ChromaEffectHelperHammerheadT2v2",
                        "[setChromaEffect] failed sleeping. buds might be busy"
                    )
                    Thread.sleep(100)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                break
            }
        }
        return false
    }

    /**
     * Success here means only that the send returned and byte 3 could be read; the status byte is
     * stored in value but not checked.
     */
    fun setChromaEffectOff(
        adapter: RazerBleAdapter, address: String, effectData: ChromaEffectData
    ): ChromaEffectData {
        val newEffect = effectData.copy()
        newEffect.isSuccess = false
        try {
            val output: ByteArray? =
                ChromaBLEV2FirmwareEffectFactory.getInstance().createOffEffectData()
            val data: ByteArray = adapter.sendSchronizedCommandByAddress(
                address,
                output,
                300L,
                2,
                "sending chroma off"
            )
            // The off effect is set before byte 3 is read, so if that read throws, the copy keeps
            // the off effect but is returned with isSuccess false.
            newEffect.effect = ChromaEffectFactory.createOffEffect()
            newEffect.effect?.let { effect ->
                newEffect.zoneEffects = listOf(effect)
            }
            // normalize output value
            val value = data[3].toInt() and 0xff
            newEffect.value = value.toByte()
            newEffect.isSuccess = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return newEffect
    }

    /**
     * The reply is ignored and the effect fields stay as copied; isSuccess means only that the
     * send returned without an exception. Its wait argument is 2000L, against the 300L used by the
     * off command.
     */
    fun setChromaEffectOn(
        adapter: RazerBleAdapter, address: String, effectData: ChromaEffectData
    ): ChromaEffectData {
        val newEffect = effectData.copy()
        newEffect.isSuccess = false
        try {
            val mData: ByteArray =
                ChromaBLEV2FirmwareEffectFactory.getInstance().createOnEffectData()
            adapter.sendSchronizedCommandByAddress(
                address, mData, 2000L,
                2, "sending ON data"
            )
            newEffect.isSuccess = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return newEffect
    }

}
