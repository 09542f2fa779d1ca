/*
 * Builds the payload bytes for each chroma effect and for brightness, frames them as header,
 * length byte and payload, and sends them through one shared BLE characteristic writer.
 * setChromaEffect picks a payload builder by effect type. For ON it reuses the bytes stored for
 * the selected device in the chroma effect disk cache, and sends spectrum when nothing is stored.
 * After a successful write, effects other than ON and OFF are stored per selected device as the
 * full command, so a later ON can replay them. Each send sets the BLE provider, then the command,
 * then executes it.
 */
package com.daltanor.device.manager.impl.noa

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.domain.model.ChromaEffect
import com.daltanor.common.utils.ColorUtils
import com.daltanor.common.utils.toHexString
import com.daltanor.device.manager.chroma.ChromaEffectWriter
import com.daltanor.domain.repository.disk.CurrentChromaEffectDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache

import java.nio.ByteBuffer

import timber.log.Timber

/**
 * Used both as the length of one-byte payloads and as the length byte of the brightness command.
 */
private const val BYTE_SIZE = 1
private const val COLOR_VALUE_BYTES = 3
private const val AUDIO_VALUE_BYTE = 4
private const val BREATHING_VALUE_BYTE = 2
private const val ON_VALUE_BYTE = -1
private const val OFF_VALUE_BYTE = 0
private const val STATIC_VALUE_BYTE = 1
private const val SPECTRUM_VALUE_BYTE = 3

/**
 * Also sizes the wave payload: 4 / 2 gives two bytes, the type byte and the direction.
 */
private const val DIRECTION_VALUE_BYTE = 4

/**
 * Writes chroma effect and brightness commands to the device over BLE
 * and keeps the last written effect in the disk cache.
 */
class NoaChromaEffectWriterImpl(
    private val effectCommandHeader: ByteArray = byteArrayOf(-0x40, 0x00),
    private val brightnessCommandHeader: ByteArray = byteArrayOf(-0x3f, 0x00),
    private val colorUtils: ColorUtils = ColorUtils(),
    private val knownDevicesDiskCache: KnownDevicesDiskCache,
    private val currentChromaEffectDiskCache: CurrentChromaEffectDiskCache
) : ChromaEffectWriter {

    /**
     * Shared by both public methods, and each call sets its provider and command on it before
     * executing.
     */
    private val bleCharacteristicWriter: BleCharacteristicWriter = BleCharacteristicWriter()

    override suspend fun setChromaEffect(
        bleProvider: BleProvider,
        chromaEffect: ChromaEffect
    ) {
        // true only when ON re-sends bytes taken from the cache
        var isCached = false
        bleCharacteristicWriter.setBleManager(bleProvider)
        // Each branch yields only the payload; the header and the length byte are added after the
        // when.
        val effectValueBytes: ByteArray = when (chromaEffect) {
            is ChromaEffect.AudioMeter -> {
                getAudioMeterEffect(chromaEffect.colors)
            }

            is ChromaEffect.Breathing -> {
                getBreathingEffect(
                    chromaEffect.colors,
                    chromaEffect.isSecondColorMuted,
                    chromaEffect.firmwareColorActivated
                )
            }

            is ChromaEffect.OFF -> {
                getOFFEffect()
            }

            is ChromaEffect.ON -> {
                // Empty when there is no selected device or no stored effect for it, which selects
                // the spectrum fallback below.
                val activeEffectValueBytes = getCacheCurrentChromaEffectBytes()
                isCached = false
                if (activeEffectValueBytes.isEmpty()) {
                    // default to spectrum if not in cache
                    // when toggling ON, in case the cache is not available
                    // then send Spectrum.
                    getSpectrumEffect()
                } else {
                    isCached = true
                    activeEffectValueBytes
                }
            }

            is ChromaEffect.Spectrum -> {
                getSpectrumEffect()
            }

            is ChromaEffect.Static -> {
                getStaticEffect(chromaEffect.colors)
            }

            is ChromaEffect.Wave -> {
                getWaveEffect(chromaEffect.chromaDirection, chromaEffect.speed)
            }

            else -> {
                // default effect
                ByteArray(0)
            }
        }

        // Example: Static with two colors gives a 7-byte payload, so the command is the two header
        // bytes, then 7, then the payload, 10 bytes in all. An unmatched effect type gives length
        // 0 and no payload.
        val command: ByteArray = effectCommandHeader
            .plus(effectValueBytes.size.toByte())
            .plus(effectValueBytes)

        Timber.d("[setChromaEffect]] Chroma Effect -> command: ${command.toHexString()}")

        val characteristicCommand: V3CommonWriteBytesCommand =
            V3CommonWriteBytesCommand(data = command)

        bleCharacteristicWriter.setCommand(characteristicCommand)

        // Left carries the response bytes and lets the method go on to caching. Right carries an
        // error, which is logged and ends the call, so a failed write is never cached.
        when (val result = bleCharacteristicWriter.executeCommand()) {
            is Either.Left -> {
                Timber.d("[setChromaEffect] Chroma Effect -> response: ${result.a.toHexString()}")
            }

            is Either.Right -> {
                Timber.e(result.b)
                return
            }
        }

        // Replayed cache bytes are not stored again, and ON and OFF never overwrite the stored
        // effect, so ON after OFF restores the last stored effect.
        if (isCached) return
        if (chromaEffect is ChromaEffect.ON || chromaEffect is ChromaEffect.OFF) return

        setCacheCurrentChromaEffectBytes(command)

    }

    override suspend fun setChromaBrightness(
        bleProvider: BleProvider,
        brightness: Int
    ) {
        bleCharacteristicWriter.setBleManager(bleProvider)

        // Always four bytes: the header, length 1, then brightness cut to its low byte, so 200 is
        // sent as 0xC8 (-56 as a signed byte).
        val command =
            brightnessCommandHeader
                .plus(BYTE_SIZE.toByte())
                .plus(brightness.toByte())

        val characteristicCommand: V3CommonWriteBytesCommand =
            V3CommonWriteBytesCommand(data = command)

        Timber.d("brightnessCommand= ${command.toHexString()}")
        bleCharacteristicWriter.setCommand(characteristicCommand)

        when (val result = bleCharacteristicWriter.executeCommand()) {
            is Either.Left -> {
                Timber.d("Chroma Brightness Response: ${result.a.toHexString()}")
            }

            is Either.Right -> {
                Timber.e(result.b)
            }
        }
    }

    private suspend fun setCacheCurrentChromaEffectBytes(data: ByteArray) {

        // With no selected device, the effect is not stored and no error is raised.
        val currentDevice = knownDevicesDiskCache.currentSelectedDevice ?: return

        currentChromaEffectDiskCache.updateEffect(currentDevice, data)
    }



    /**
     * Returns [4, direction], where the direction keeps only its low byte.
     */
    private fun getWaveEffect(chromaDirection: Int, speed: Int): ByteArray {
        // speed is not sent to the device
        return ByteBuffer.allocate(DIRECTION_VALUE_BYTE / 2)
            .put(DIRECTION_VALUE_BYTE.toByte())
            .put(chromaDirection.toByte())
            .array()
    }

    private fun getStaticEffect(colors: List<Int>): ByteArray {
        // One type byte plus three bytes per color, in list order; two colors give 1 + 6 = 7
        // bytes.
        return ByteBuffer.allocate((colors.size * COLOR_VALUE_BYTES) + BYTE_SIZE)
            .put(STATIC_VALUE_BYTE.toByte())
            .put(getBytesFromColor(colors))
            .array()
    }

    private fun getONEffect(): ByteArray {
        return ByteBuffer.allocate(BYTE_SIZE).put(ON_VALUE_BYTE.toByte()).array()
    }

    private fun getOFFEffect(): ByteArray {
        return ByteBuffer.allocate(BYTE_SIZE).put(OFF_VALUE_BYTE.toByte()).array()
    }

    private fun getBytesFromColor(colors: List<Int>): ByteArray {
        // Sized for exactly three bytes per color; the single-color overload fills each slot in
        // turn.
        val colorsBuffer = ByteBuffer.allocate(colors.size * COLOR_VALUE_BYTES)

        colors.forEach { color ->
            colorsBuffer.put(getBytesFromColor(color))
        }

        return colorsBuffer.array()
    }

    private fun getSpectrumEffect(): ByteArray {
        return ByteBuffer.allocate(BYTE_SIZE).put(SPECTRUM_VALUE_BYTE.toByte()).array()
    }

    private fun getBytesFromColor(intColor: Int): ByteArray {
        // The returned array is always three bytes long, because it is the backing array of this
        // buffer.
        val redGreenBlueBuff = ByteBuffer.allocate(COLOR_VALUE_BYTES)
        redGreenBlueBuff.put(colorUtils.getColorByteArray(intColor))
        return redGreenBlueBuff.array()
    }

    private fun getBreathingEffect(
        colors: List<Int>,
        isSecondColorMuted: Boolean,
        firmwareActivated: Boolean
    ): ByteArray {
        // The checks run in order. Firmware color wins and sends only the type byte. Otherwise a
        // muted second color sends just colors[0], which needs a non-empty list. Otherwise every
        // color is sent, so two colors give 7 bytes.
        if (firmwareActivated) return ByteBuffer.allocate(BYTE_SIZE)
            .put(BREATHING_VALUE_BYTE.toByte())
            .array()

        if (isSecondColorMuted) return ByteBuffer.allocate(BYTE_SIZE + COLOR_VALUE_BYTES)
            .put(BREATHING_VALUE_BYTE.toByte())
            .put(getBytesFromColor(colors[0]))
            .array()

        return ByteBuffer.allocate((colors.size * COLOR_VALUE_BYTES) + BYTE_SIZE)
            .put(BREATHING_VALUE_BYTE.toByte())
            .put(getBytesFromColor(colors))
            .array()
    }

    private fun getAudioMeterEffect(colors: List<Int>): ByteArray {
        // With no colors the payload is just the single type byte 4.
        val responseBuffer = ByteBuffer.allocate(BYTE_SIZE + (colors.size * COLOR_VALUE_BYTES))
        responseBuffer.put(AUDIO_VALUE_BYTE.toByte())
        if (colors.isEmpty()) return responseBuffer.array() else {

            responseBuffer.put(getBytesFromColor(colors))
            return responseBuffer.array()
        }
    }

    /**
     * Returns an empty array instead of null, so the ON branch only has to test isEmpty.
     */
    private suspend fun getCacheCurrentChromaEffectBytes(): ByteArray {

        val device =
            knownDevicesDiskCache.currentSelectedDevice ?: return ByteArray(0)
        val cache = currentChromaEffectDiskCache.getEffect(device)
        return cache ?: ByteArray(0)

    }
}
