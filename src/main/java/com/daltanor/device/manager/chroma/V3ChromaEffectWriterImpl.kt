/*
 * Builds and sends BLE write commands that set a device's chroma effect or brightness.
 * setChromaEffect picks a payload builder by effect subtype; each payload starts with an effect id
 * byte, optionally followed by three-byte colors. It then frames the payload as header, one length
 * byte and payload. setChromaBrightness frames a single brightness byte the same way. Responses
 * are only logged, and neither method returns a result or throws on an Either.Right.
 */
package com.daltanor.device.manager.chroma

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.domain.model.ChromaEffect
import com.daltanor.common.utils.ColorUtils
import com.daltanor.common.utils.toHexString

import java.nio.ByteBuffer

import timber.log.Timber

class V3ChromaEffectWriterImpl(
    private val effectCommandHeader: ByteArray = byteArrayOf(0xC0.toByte(), 0x00),
    private val brightnessCommandHeader: ByteArray = byteArrayOf(0xC1.toByte(), 0x00),
    private val colorUtils: ColorUtils = ColorUtils(),
) : ChromaEffectWriter {

    /**
     * Shared by both setters; each sets the provider and the command immediately before
     * executeCommand.
     */
    private val bleCharacteristicWriter = BleCharacteristicWriter()

    override suspend fun setChromaEffect(bleProvider: BleProvider, chromaEffect: ChromaEffect) {
        bleCharacteristicWriter.setBleManager(bleProvider)
        val data = when (chromaEffect) {
            is ChromaEffect.AudioMeter -> getAudioMeterEffect(chromaEffect.colors, chromaEffect.firmwareColorActivated)
            is ChromaEffect.Breathing -> getBreathingEffect(chromaEffect.colors, chromaEffect.isSecondColorMuted, chromaEffect.firmwareColorActivated)
            is ChromaEffect.Spectrum -> getSpectrumEffect()
            is ChromaEffect.Static -> getStaticEffect(chromaEffect.colors)
            is ChromaEffect.OFF -> getOFFEffect()
            is ChromaEffect.ON -> getONEffect()
            else -> getONEffect()
        }

        // The length occupies one byte, so sizes above 255 wrap. Example: Static with two colors
        // gives the 7-byte payload 03 r g b r g b, sent as C0 00 07 03 r g b r g b.
        val fullData = effectCommandHeader + data.size.toByte() + data
        val command = V3CommonWriteBytesCommand(data = fullData)
        bleCharacteristicWriter.setCommand(command)

        Timber.d("[setChromaEffect] command: ${command.command.toHexString()}")
        when (val response = bleCharacteristicWriter.executeCommand()) {
            is Either.Left -> {
                Timber.d("[setChromaEffect] command: ${response.a.toHexString()}")

            }

            is Either.Right -> {
                Timber.e("[setChromaEffect] command: ${response.b}")
            }
        }
    }

    override suspend fun setChromaBrightness(bleProvider: BleProvider, brightness: Int) {
        bleCharacteristicWriter.setBleManager(bleProvider)

        // toByte keeps the low 8 bits, so 200 becomes 0xC8 and the frame is C1 00 01 C8; values
        // outside 0..255 wrap.
        val data = brightness.toByte()
        val fullData = brightnessCommandHeader + 0x01.toByte() + data
        val command = V3CommonWriteBytesCommand(data = fullData)
        bleCharacteristicWriter.setCommand(command)

        Timber.d("[setChromaBrightness] command: ${command.command.toHexString()}")
        when (val response = bleCharacteristicWriter.executeCommand()) {
            is Either.Left -> {
                Timber.d("[setChromaBrightness] response: ${response.a.toHexString()}")

            }

            is Either.Right -> {
                Timber.e("[setChromaBrightness] error: ${response.b.toString()}")
            }
        }
    }


    private fun getBreathingEffect(colors: List<Int>, secondColorMuted: Boolean, firmwareColorActivated: Boolean): ByteArray {
        // 2: breathing effect id
        if (firmwareColorActivated) {
            return ByteBuffer.allocate(1).put(2.toByte()).array()
        }
        // A muted second color sends only colors[0], so the list must not be empty; the payload is
        // 4 bytes.
        if (secondColorMuted) {
            return ByteBuffer.allocate(4)
                .put(2.toByte())
                .put(getBytesFromColor(colors[0]))
                .array()
        }
        // Otherwise every color is sent, giving 1 + 3 bytes per color.
        return ByteBuffer.allocate(colors.size * 3 + 1)
            .put(2.toByte())
            .put(getBytesFromColor(colors))
            .array()
    }

    private fun getStaticEffect(colors: List<Int>): ByteArray {
        // 3: static effect id
        return ByteBuffer.allocate(colors.size * 3 + 1)
            .put(3.toByte())
            .put(getBytesFromColor(colors))
            .array()
    }

    private fun getSpectrumEffect(): ByteArray {
        // 1: spectrum effect id
        return ByteBuffer.allocate(1)
            .put(1.toByte())
            .array()
    }

    private fun getAudioMeterEffect(colors: List<Int>, firmwareColorActivated: Boolean): ByteArray {
        // 4: audio meter effect id
        if (firmwareColorActivated) {
            return ByteBuffer.allocate(1)
                .put(4.toByte())
                .array()
        }

        val buffer = ByteBuffer.allocate(colors.size * 3 + 1)
            .put(4.toByte())
        // An empty list leaves a one-byte payload holding only the id.
        if (colors.isEmpty()) {
            return buffer.array()
        }
        return buffer.put(getBytesFromColor(colors))
            .array()
    }

    private fun getONEffect(): ByteArray {
        // 0xFF: on effect id
        return ByteBuffer.allocate(1)
            .put(0xFF.toByte())
            .array()
    }

    private fun getOFFEffect(): ByteArray {
        // 0: off effect id
        return ByteBuffer.allocate(1)
            .put(0.toByte())
            .array()
    }

    private fun getBytesFromColor(intColor: Int): ByteArray {
        // Assumes getColorByteArray returns at most 3 bytes, otherwise put overflows; a shorter
        // array leaves the trailing bytes zero.
        val buffer = ByteBuffer.allocate(3)
        buffer.put(colorUtils.getColorByteArray(intColor))
        return buffer.array()
    }

    private fun getBytesFromColor(colors: List<Int>): ByteArray {
        // Concatenates each color's three bytes in list order, so the result is 3 × colors.size
        // bytes.
        val buffer = ByteBuffer.allocate(colors.size * 3)
        colors.forEach {
            buffer.put(getBytesFromColor(it))
        }
        return buffer.array()
    }

}
