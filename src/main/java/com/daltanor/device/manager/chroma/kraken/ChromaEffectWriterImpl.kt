/*
 * Turns a lighting effect or brightness value into a byte command and writes it over BLE through
 * one shared BleCharacteristicWriter. setChromaEffect picks a private setter by effect subtype.
 * Each setter binds the writer to the given BleProvider, builds the bytes, sets the command, runs
 * it and logs the Either result: Left as the response in hex, Right as an error. Every call
 * changes the same writer, so setBleManager and setCommand must come before each executeCommand.
 * Results are only logged, so callers never learn whether a write failed.
 */
package com.daltanor.device.manager.chroma.kraken

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.domain.model.ChromaEffect
import com.daltanor.common.utils.ColorUtils
import com.daltanor.common.utils.toHexString
import com.daltanor.device.manager.chroma.ChromaEffectWriter

import java.nio.ByteBuffer

import timber.log.Timber

/**
 * The on, off and spectrum headers are sent as the whole command, with no length byte. The
 * breathing, static, audio-meter and brightness headers are followed by a length byte and a
 * payload.
 */
class ChromaEffectWriterImpl(
    private val onCommandHeader: ByteArray = byteArrayOf(0xC0.toByte(), 0x00, 0x01, 0xFF.toByte()),
    private val offCommandHeader: ByteArray = byteArrayOf(0xC0.toByte(), 0x00, 0x01, 0x00),
    private val spectrumCommandHeader: ByteArray = byteArrayOf(0xC0.toByte(), 0x00, 0x01, 0x01),
    private val breathingCommandHeader: ByteArray = byteArrayOf(0xC2.toByte(), 0x00),
    private val staticCommandHeader: ByteArray = byteArrayOf(0xC3.toByte(), 0x00),
    private val audioMeterCommandHeader: ByteArray = byteArrayOf(0xC5.toByte(), 0x00),
    private val brightnessCommandHeader: ByteArray = byteArrayOf(0xC1.toByte(), 0x00),
    private val colorUtils: ColorUtils = ColorUtils()
) : ChromaEffectWriter {
    /**
     * One writer serves all calls, and each call sets its provider and command again.
     */
    private val bleCharacteristicWriter = BleCharacteristicWriter()

    /**
     * Returns exactly 3 bytes per color. If ColorUtils gives fewer bytes, the rest stay zero. If
     * it gives more, ByteBuffer.put throws BufferOverflowException.
     */
    private fun getBytesFromColor(intColor: Int): ByteArray {
        val byteBuffer = ByteBuffer.allocate(3)
        val rgbByteArray = colorUtils.getColorByteArray(intColor)
        byteBuffer.put(rgbByteArray)
        return byteBuffer.array()
    }

    /**
     * Callers pass the negation of firmwareColorActivated, so a firmware-colored effect gets an
     * empty payload and a length byte of 0.
     */
    private fun getAudioMeterEffect(
        isUserColorModeActivated: Boolean,
        colors: List<Int>,
    ): ByteArray {
        if (!isUserColorModeActivated) return byteArrayOf()
        val byteBuffer = ByteBuffer.allocate(colors.size * 3)
        // An empty list yields a zero-length array, the same as allocate(0) would, so the command
        // is just the header plus a 0x00 length byte.
        if (colors.isEmpty()) {
            return byteBuffer.array()
        }
        byteBuffer.put(getBytesFromColor(colors))
        return byteBuffer.array()
    }

    /**
     * With user colors on, the payload is all colors, or only the first when the second color is
     * muted. For example, two colors give 6 bytes unmuted and 3 bytes muted.
     */
    private fun getBreathingEffect(
        isUserColorModeActivated: Boolean,
        colors: List<Int>,
        secondColorMuted: Boolean,
    ): ByteArray {
        if (!isUserColorModeActivated) return byteArrayOf()
        if (!secondColorMuted) {
            val byteBuffer = ByteBuffer.allocate(colors.size * 3)
            byteBuffer.put(getBytesFromColor(colors))
            return byteBuffer.array()
        } else {
            // This branch reads colors[0], so an empty list throws IndexOutOfBoundsException here,
            // unlike the unmuted branch.
            val byteBuffer = ByteBuffer.allocate(3)
            byteBuffer.put(getBytesFromColor(colors[0]))
            return byteBuffer.array()
        }
    }

    /**
     * Puts the colors in list order, 3 bytes each. For example, [red, blue] becomes red's RGB
     * followed by blue's RGB, 6 bytes in all.
     */
    private fun getBytesFromColor(colors: List<Int>): ByteArray {
        val byteBuffer = ByteBuffer.allocate(colors.size * 3)
        colors.forEach { color ->
            byteBuffer.put(getBytesFromColor(color))
        }
        return byteBuffer.array()
    }

    /**
     * Has no firmware-color check, so a static effect always sends its colors, and an empty list
     * gives a zero-length payload.
     */
    private fun getStaticEffect(colors: List<Int>): ByteArray {
        return ByteBuffer.allocate(colors.size * 3)
            .put(getBytesFromColor(colors)).array()
    }

    private suspend fun setChromaAudioMeterEffect(
        bleProvider: BleProvider,
        chromaEffect: ChromaEffect.AudioMeter,
    ) {
        bleCharacteristicWriter.apply { setBleManager(bleProvider) }
        // firmwareColorActivated true becomes isUserColorModeActivated false, which makes the
        // payload empty.
        val audioMeterEffect = getAudioMeterEffect(
            !chromaEffect.firmwareColorActivated,
            chromaEffect.colors,
        )
        // Layout: header, payload length, payload
        val commandData =
            audioMeterCommandHeader + audioMeterEffect.size.toByte() + audioMeterEffect
        Timber.d("Chroma Effect Command: ${commandData.toHexString()}")
        val command = V3CommonWriteBytesCommand(data = commandData)
        // apply returns the writer itself, so executeCommand runs the command set just before. The
        // result is only logged and not returned.
        bleCharacteristicWriter.apply { setCommand(command) }.executeCommand().also { result ->
            when (result) {
                is Either.Left -> {
                    Timber.d("Chroma Effect Response: ${result.a.toHexString()}")
                }
                is Either.Right -> {
                    Timber.e(result.b)
                }
            }
        }
    }

    private suspend fun setChromaBreathingEffect(
        bleProvider: BleProvider,
        chromaEffect: ChromaEffect.Breathing,
    ) {
        bleCharacteristicWriter.apply { setBleManager(bleProvider) }
        val breathingEffect = getBreathingEffect(
            !chromaEffect.firmwareColorActivated,
            chromaEffect.colors,
            chromaEffect.isSecondColorMuted,
        )
        // The length byte is size.toByte(), which keeps only the low 8 bits. For example, 86
        // colors give 258 bytes, which is sent as length 2.
        val commandData =
            breathingCommandHeader + breathingEffect.size.toByte() + breathingEffect
        Timber.d("Chroma Effect Command: ${commandData.toHexString()}")
        val command = V3CommonWriteBytesCommand(data = commandData)
        bleCharacteristicWriter.apply { setCommand(command) }.executeCommand().also { result ->
            when (result) {
                is Either.Left -> {
                    Timber.d("Chroma Effect Response: ${result.a.toHexString()}")
                }
                is Either.Right -> {
                    Timber.e(result.b)
                }
            }
        }
    }

    /**
     * Sends the off header by itself, with no length byte or payload, the same way on and spectrum
     * are sent.
     */
    private suspend fun setChromaOffEffect(bleProvider: BleProvider) {
        bleCharacteristicWriter.apply { setBleManager(bleProvider) }
        Timber.d("Chroma Effect Command: ${offCommandHeader.toHexString()}")
        val command = V3CommonWriteBytesCommand(data = offCommandHeader)
        bleCharacteristicWriter.apply { setCommand(command) }.executeCommand().also { result ->
            when (result) {
                is Either.Left -> {
                    Timber.d("Chroma Effect Response: ${result.a.toHexString()}")
                }
                is Either.Right -> {
                    Timber.e(result.b)
                }
            }
        }
    }

    /**
     * Sends the on header by itself, with no length or payload.
     */
    private suspend fun setChromaOnEffect(bleProvider: BleProvider) {
        bleCharacteristicWriter.apply { setBleManager(bleProvider) }
        Timber.d("Chroma Effect Command: ${onCommandHeader.toHexString()}")
        val command = V3CommonWriteBytesCommand(data = onCommandHeader)
        bleCharacteristicWriter.apply { setCommand(command) }.executeCommand().also { result ->
            when (result) {
                is Either.Left -> {
                    Timber.d("Chroma Effect Response: ${result.a.toHexString()}")
                }
                is Either.Right -> {
                    Timber.e(result.b)
                }
            }
        }
    }

    /**
     * Sends the spectrum header by itself, with no color data, unlike breathing and static.
     */
    private suspend fun setChromaSpectrumEffect(bleProvider: BleProvider) {
        bleCharacteristicWriter.apply { setBleManager(bleProvider) }
        Timber.d("Chroma Effect Command: ${spectrumCommandHeader.toHexString()}")
        val command = V3CommonWriteBytesCommand(data = spectrumCommandHeader)
        bleCharacteristicWriter.apply { setCommand(command) }.executeCommand().also { result ->
            when (result) {
                is Either.Left -> {
                    Timber.d("Chroma Effect Response: ${result.a.toHexString()}")
                }
                is Either.Right -> {
                    Timber.e(result.b)
                }
            }
        }
    }

    private suspend fun setChromaStaticEffect(
        bleProvider: BleProvider,
        chromaEffect: ChromaEffect.Static,
    ) {
        bleCharacteristicWriter.apply { setBleManager(bleProvider) }
        val staticEffect = getStaticEffect(chromaEffect.colors)
        // Uses the same length-byte layout as audio meter and breathing, with the same 8-bit
        // truncation of the size.
        val commandData =
            staticCommandHeader + staticEffect.size.toByte() + staticEffect
        Timber.d("Chroma Effect Command: ${commandData.toHexString()}")
        val command = V3CommonWriteBytesCommand(data = commandData)
        bleCharacteristicWriter.apply { setCommand(command) }.executeCommand().also { result ->
            when (result) {
                is Either.Left -> {
                    Timber.d("Chroma Effect Response: ${result.a.toHexString()}")
                }
                is Either.Right -> {
                    Timber.e(result.b)
                }
            }
        }
    }

    /**
     * Public entry point that does not go through setChromaEffect. It builds header, length 1,
     * brightness byte, for example C1 00 01 80 for brightness 128.
     */
    override suspend fun setChromaBrightness(bleProvider: BleProvider, brightness: Int) {
        bleCharacteristicWriter.apply { setBleManager(bleProvider) }
        // brightness.toByte() keeps only the low 8 bits, so 255 becomes 0xFF and 256 becomes 0x00,
        // and no range check is done here.
        val commandData = brightnessCommandHeader + (1).toByte() + brightness.toByte()
        val command: CommonWriteBytesCommand = V3CommonWriteBytesCommand(data = commandData)
        bleCharacteristicWriter.apply { setCommand(command) }
        Timber.d("[setChromaBrightness] command: ${command.command.toHexString()}")
        bleCharacteristicWriter.executeCommand().also { result ->
            when (result) {
                is Either.Left -> {
                    Timber.d("[setChromaBrightness] response: ${result.a.toHexString()}")
                }
                is Either.Right -> {
                    Timber.e("[setChromaBrightness] error: ${result.b}")
                }
            }
        }
    }

    /**
     * Dispatches on the effect subtype. Any subtype not matched here falls to else, which only
     * logs and sends nothing to the device.
     */
    override suspend fun setChromaEffect(bleProvider: BleProvider, chromaEffect: ChromaEffect) {
        when (chromaEffect) {
            is ChromaEffect.ON -> setChromaOnEffect(bleProvider)
            is ChromaEffect.OFF -> setChromaOffEffect(bleProvider)
            is ChromaEffect.Spectrum -> setChromaSpectrumEffect(bleProvider)
            is ChromaEffect.Breathing -> setChromaBreathingEffect(bleProvider, chromaEffect)
            is ChromaEffect.Static -> setChromaStaticEffect(bleProvider, chromaEffect)
            is ChromaEffect.AudioMeter -> setChromaAudioMeterEffect(bleProvider, chromaEffect)
            else -> Timber.d("Chroma Effect is not Breathing, Static or AudioMeter")
        }
    }
}
