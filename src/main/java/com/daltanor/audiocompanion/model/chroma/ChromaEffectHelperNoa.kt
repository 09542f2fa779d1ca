/*
 * Sends lighting effects to a device at a given address through a RazerBleAdapter, and reads back
 * the device's current effect and brightness. Breathing effects go through a single reusable
 * Runnable on a background HandlerThread so that only the last of several quick requests is sent;
 * other effects are sent at once on the caller's thread. Sends share two pieces of state:
 * isDeviceAwake, which decides whether a wake-up command goes first, and lastEffectData, which
 * lets identical effects be skipped. Reading a non-off effect stores its bytes in default shared
 * preferences under "noa_last_chroma", and setChromaSwitchOn replays those bytes later.
 */
package com.daltanor.audiocompanion.model.chroma

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import android.util.Log
import com.daltanor.audiocompanion.model.ChromaSettings
import com.daltanor.audiocompanion.model.chroma.effects.ChromaBreathing
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffect
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffectFactory
import com.daltanor.audiocompanion.model.chroma.effects.ChromaOffEffect
import com.daltanor.audiocompanion.model.chroma.effects.ChromaWave
import com.daltanor.commonbluetooth.base.ble.ByteArrayhelper
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter
import androidx.preference.PreferenceManager
import bytes.ByteChunker
import org.json.JSONArray
import bytes.unsignedToInt
import java.util.Arrays
import java.util.concurrent.TimeUnit

object ChromaEffectHelperNoa {

    /**
     * One shared instance, so removeCallbacks can cancel a pending breathing send before a new one
     * is posted.
     */
    private val sendChromaEffect = SendChromaEffect()
    /**
     * Set only by wakeUpIfAsleep; once it is true, later sends skip the wake-up command.
     */
    private var isDeviceAwake = false
    /**
     * Bytes of the last effect the device acknowledged; it starts empty, so the first non-empty
     * effect always differs from it.
     */
    private var lastEffectData = ByteArray(0)

    private val backgroundThread = HandlerThread("background")
    private var delaySendEffectHandler: Handler? = null

    /**
     * The thread must be started before its looper is read for the Handler.
     */
    init {
        Log.e("init", "[ChromaEffectHelperNoa] init")
        backgroundThread.start()
        delaySendEffectHandler = Handler(backgroundThread.looper);
    }

    /**
     * Each breathing request overwrites these fields, so the run uses whatever arguments were set
     * last.
     */
    class SendChromaEffect : Runnable {

        var adapter: RazerBleAdapter? = null
        var address: String? = null
        var effect: ChromaEffect? = null

        override fun run() {
            // Copies the mutable properties into locals so the null checks smart-cast and cannot
            // change mid-call.
            val adapter = adapter
            val address = address
            val effect = effect
            if (adapter != null && address != null && effect != null) {
                checkAndSendEffect(adapter, address, effect)
            }
        }

    }

    /**
     * For breathing effects this returns true as soon as the send is scheduled, not after the
     * device answers.
     */
    fun setChromaEffect(context : Context, adapter: RazerBleAdapter, address: String, effect: ChromaEffect): Boolean {
        delaySendEffectHandler?.removeCallbacks(sendChromaEffect)
        var result = false
        if (effect is ChromaBreathing) {
            // breathing effects are sent with a delay so rapid changes only send the last one
            sendChromaEffect.effect = effect
            sendChromaEffect.adapter = adapter
            sendChromaEffect.address = address
            // With an 800 ms delay, two breathing changes 300 ms apart cancel the first, and only
            // the second is sent, 800 ms after it was requested.
            delaySendEffectHandler?.postDelayed(sendChromaEffect, 800)
            result = true
        }else {
            // A pending breathing send was already cancelled above, so it cannot overwrite this
            // effect later.
            result = checkAndSendEffect(adapter, address, effect)
        }

        return result
    }

    /**
     * Replays the stored bytes behind a 0xC0, 0x00, length header; getNonOffChromaEffect blocks
     * for at least 600 ms first.
     */
    fun setChromaSwitchOn(context : Context, adapter: RazerBleAdapter, address: String): Boolean {
        val data = createChromaByIntArray(getNonOffChromaEffect(context))
        return setEffect(adapter, address, data)
    }

    /**
     * Unlike checkAndSendEffect, this sends even when the data matches lastEffectData, though a
     * success still updates it.
     */
    fun setChromaEffectWithoutFilter(adapter: RazerBleAdapter, address: String, effect: ChromaEffect): Boolean {
        if (!isDeviceAwake) {
            wakeUpIfAsleep(adapter, address, 1)
        }
        val data = ChromaBLEV2FirmwareEffectFactory.getInstance().createBluetoothFirmwareEffectSwitchDataNoa(effect)
        return setEffect(adapter, address, data)
    }

    private fun checkAndSendEffect(adapter: RazerBleAdapter, address: String, effect: ChromaEffect): Boolean {
        if (!isDeviceAwake) {
            wakeUpIfAsleep(adapter, address, 1)
        }

        val data = ChromaBLEV2FirmwareEffectFactory.getInstance().createBluetoothFirmwareEffectSwitchDataNoa(effect)
        // Compares array contents, so an effect that encodes to the same bytes as the last
        // acknowledged one is not sent again and still counts as success.
        if (Arrays.equals(lastEffectData, data)) {
            Log.e("ChromaEffectHelperNoa", "[checkAndSendEffect] DEBUG-EFFECT: same data -> new data: ${ByteArrayhelper.toStringFlat(data)} (${effect.getEffectName()}) | last data: ${ByteArrayhelper.toStringFlat(lastEffectData)}")
            return true
        }
        return setEffect(adapter, address, data)
    }

    /**
     * Makes at most two attempts. An attempt succeeds when byte 3 of the response is zero, and
     * that data is then stored as lastEffectData. The 100 ms pause follows only a failed first
     * attempt. An exception, such as a failed send or a response shorter than four bytes, uses up
     * an attempt without pausing.
     */
    private fun setEffect(adapter: RazerBleAdapter, address: String, data: ByteArray): Boolean {
        var result = false
        var count = 0
        while(count < 2) {
            try {
                val res = adapter.sendSchronizedCommandByAddress(address, data, 150, 2, "sending effect")
                if (res[3] == 0.toByte()) {
                    Log.e("ChromaEffectHelperNoa", "[setEffect] DEBUG-EFFECT: success -> data sent: ${ByteArrayhelper.toStringFlat(data)} | response: ${ByteArrayhelper.toStringFlat(res)}")
                    lastEffectData = data
                    result = true
                    break
                } else {
                    Log.e("ChromaEffectHelperNoa", "[setEffect] DEBUG-EFFECT: failed -> data sent: ${ByteArrayhelper.toStringFlat(data)} | response: ${ByteArrayhelper.toStringFlat(res)}")
                }

                if (count < 1) {
                    Log.e("ChromaEffectHelperNoa", "[setEffect] DEBUG-EFFECT: failed sleeping. might be busy")
                    Thread.sleep(100)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            count++
        }
        return result
    }

    /**
     * Falls back to intArrayOf(3) if anything before assignment fails, and to the spectrum
     * setting's value when nothing is stored. For a stored "[2,10,-1,0]" it returns 2, 10, -1, 0.
     */
    private fun getNonOffChromaEffect(context : Context): IntArray {
        var result = intArrayOf(3)

        try {
            try {
                Thread.sleep(200)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            val serializedString: String? = PreferenceManager.getDefaultSharedPreferences(context).getString("noa_last_chroma", "")
            if (TextUtils.isEmpty(serializedString)) {
                result = intArrayOf(ChromaSettings.NOA_CHROMA_SPECTRUM.value)
            } else {
                try {
                    val jArray = JSONArray(serializedString!!)
                    result = IntArray(jArray.length())
                    for (i in 0 until jArray.length()) {
                        // An element that is not an Int throws here, leaving the already-sized
                        // array with zeros from that index on.
                        result[i] = jArray[i] as Int
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            try {
                Thread.sleep(400)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Sends an empty command and reads byte 3 of the response as a signed byte. A positive value
     * means awake. Zero triggers a second empty command with 3 attempts and a 100 ms wait, then
     * counts as awake. Negative values, that is 0x80 to 0xFF, leave it false, as does any
     * exception.
     */
    private fun wakeUpIfAsleep(adapter: RazerBleAdapter, address: String, attempts: Int) {
        isDeviceAwake = false
        try {
            val response = adapter.sendSchronizedCommandByAddress(address, byteArrayOf(), 300, attempts)
            isDeviceAwake = if (response[3] > 0) {
                true
            } else {
                if (response[3] == 0.toByte()) {
                    adapter.sendSchronizedCommandByAddress(address, byteArrayOf(), 300, 3)
                    TimeUnit.MILLISECONDS.sleep(100)
                    true
                } else {
                    false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each Int is cut to its low byte. For example, intArrayOf(2, 10, -1) becomes C0 00 03 02 0A
     * FF.
     */
    private fun createChromaByIntArray(intArray: IntArray): ByteArray {
        return ByteChunker.wrap(byteArrayOf(
            0xC0.toByte(),
            0x00.toByte(),
            intArray.size.toByte())).append(ByteArray(intArray.size) { index -> intArray[index].toByte() }).array()
    }

    /**
     * Groups bytes from startIndex into RGB triples and builds opaque colors, stopping after
     * colorCount colors. If the array runs out first, the remaining entries stay 0. For a 10-byte
     * array with startIndex 4 and colorCount 2, the colors come from bytes 4–6 and 7–9.
     */
    private fun extractColors(array: ByteArray, startIndex: Int, colorCount: Int): IntArray {
        var colorComponents: MutableList<Byte> = mutableListOf()
        val colorArray = IntArray(colorCount)
        var index = 0
        if (colorCount == 0) return colorArray
        for (item in array.indices) {
            if (item < startIndex) {
                continue
            }
            colorComponents.add(array[item])
            if (colorComponents.size == 3) {
                colorArray[index++] = Color.argb(255, colorComponents[0].unsignedToInt(), colorComponents[1].unsignedToInt(), colorComponents[2].unsignedToInt())
                colorComponents = mutableListOf()
                if (index == colorCount) {
                    break
                }
            }
        }
        return colorArray
    }

    /**
     * Drops the first three bytes and keeps the rest, starting with the effect code. The bytes are
     * stored as signed values, so 0xFF becomes -1, which createChromaByIntArray turns back into
     * 0xFF. The array needs at least three bytes; the only caller passes one with byte 3 above
     * zero.
     */
    private fun setNonOffChromaEffect(context : Context, array: ByteArray) {
        val colors = IntArray(array.size - 3)
        for (i in 3 until array.size) {
            colors[i - 3] = array[i].toInt()
        }
        val jArray = JSONArray()
        for (color in colors) {
            jArray.put(color)
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("noa_last_chroma", jArray.toString()).commit()
    }

    /**
     * Works on a copy, so the caller's data is untouched. Byte 3 of the response selects the
     * effect. A failed brightness read is ignored, but a failed effect request leaves the copy's
     * effect as it was and marks success false.
     */
    fun getCurrentEffect(context: Context, adapter: RazerBleAdapter, address: String, effectData : ChromaEffectData): ChromaEffectData {
        val copy = effectData.copy()
        val getEffectCommand = ChromaBLEV2FirmwareEffectFactory.getInstance().createGetCurrentEffectCommand()
        var success = true
        try {
            val response = adapter.sendSchronizedCommandByAddress(address, getEffectCommand, 300, 3)
            try {
                val getBrightnessCommand = ChromaBLEV2FirmwareEffectFactory.getInstance().createGetCurrentBrightness()
                val getBrightnessRes = adapter.sendSchronizedCommandByAddress(address, getBrightnessCommand, 300, 2, "sending get brightness")
                copy.brightness = getBrightnessRes[3].unsignedToInt()
                copy.zoneBrightness = listOf(copy.brightness)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (response[3] > 0) {
                setNonOffChromaEffect(context, response)
            }
            copy.value = response[3]
            when(response[3]) {
                0x0.toByte() -> {
                    copy.effect = ChromaEffectFactory.createOffEffect()
                    if (copy.effect != null) {
                        copy.zoneEffects = listOf(copy.effect!!)
                    }
                    copy.success = true
                }
                0x1.toByte() -> {
                    val result = extractColors(response, 4, 1)
                    val chromaStatic = ChromaEffectFactory.createStaticEffect(result[0])
                    chromaStatic.intensities = intArrayOf(0xFF)
                    copy.effect = chromaStatic
                    if (copy.effect != null) {
                        copy.zoneEffects = listOf(copy.effect!!)
                    }
                    copy.success = true
                }
                0x2.toByte() -> {
                    var count: Int
                    try {
                        // Byte 2 minus one, split into RGB triples. For example, 7 gives (7 - 1) /
                        // 3 = 2 colors.
                        count = (response[2] - 1) / 3
                    } catch (e: Exception) {
                        e.printStackTrace()
                        count = 0
                    }
                    val breathing : ChromaEffect
                    if (count > 0) {
                        val result = extractColors(response, 4, count)
                        breathing = ChromaEffectFactory.createBreathing(result)
                        // Intensities are set only for one or two colors; other counts keep what
                        // createBreathing set.
                        when(count) {
                            2 -> breathing.intensities = intArrayOf(0xFF, 0xFF)
                            1 -> breathing.intensities = intArrayOf(0xFF)
                        }
                    } else {
                        breathing = ChromaEffectFactory.createBreathing(intArrayOf())
                    }

                    copy.effect = breathing
                    if (copy.effect != null) {
                        copy.zoneEffects = listOf(copy.effect!!)
                    }
                    copy.success = true
                }
                0x3.toByte() -> {
                    copy.effect = ChromaEffectFactory.createSpectrum(intArrayOf())
                    if (copy.effect != null) {
                        copy.zoneEffects = listOf(copy.effect!!)
                    }
                    copy.success = true
                }
                0x4.toByte() -> {
                    var direction: Byte
                    try {
                        // Reads the direction from byte 5 when present, otherwise byte 4. Only the
                        // value 1 maps to LeftToRight.
                        direction = if (response.size > 5) {
                            response[5]
                        } else {
                            response[4]
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        direction = 0x0
                    }
                    copy.effect = ChromaEffectFactory.createWaveStatic(
                        intArrayOf(), if (direction == 0x1.toByte()) {
                            ChromaWave.Direction.LeftToRight
                        } else {
                            ChromaWave.Direction.RightToLeft
                        }, 0, 0)
                    if (copy.effect != null) {
                        copy.zoneEffects = listOf(copy.effect!!)
                    }
                    copy.success = true
                }
            }
        } catch (e: Exception) {
            success = false
        }
        // Overrides the per-branch zone list: an off effect or no effect ends up with a spectrum
        // zone, and any other effect becomes the only zone.
        copy.zoneEffects = listOf(ChromaEffectFactory.createSpectrum(intArrayOf()))
        if (copy.effect != null && copy.effect !is ChromaOffEffect) {
            copy.zoneEffects = listOf(copy.effect!!)
        }
        // Replaces the per-branch flags, so an unrecognised effect code still reports success when
        // the request itself did not throw.
        copy.success = success
        return copy
    }

    /**
     * Success stays false unless a response arrives with at least four bytes; brightness is byte 3
     * read as unsigned, 0 to 255.
     */
    fun getCurrentBrightness(adapter: RazerBleAdapter, address: String, effectData : ChromaEffectData): ChromaEffectData {
        val copy = effectData.copy()
        copy.success = false
        val getBrightnessCommand = ChromaBLEV2FirmwareEffectFactory.getInstance().createGetCurrentBrightness()
        try {
            val response = adapter.sendSchronizedCommandByAddress(address, getBrightnessCommand, 300, 2, "sending get brightness")
            copy.brightness = response[3].unsignedToInt()
            copy.zoneBrightness = listOf(copy.brightness)
            copy.success = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return copy
    }
}
