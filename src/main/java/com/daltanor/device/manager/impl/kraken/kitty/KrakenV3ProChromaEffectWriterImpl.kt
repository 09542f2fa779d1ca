/*
 * Turns a ChromaEffect or a brightness level into a framed byte command and sends it over BLE. The
 * per-effect builders each produce a short effect body, which setChromaEffect appends to a
 * ten-byte header after patching that header's length byte. The combined bytes are passed through
 * v4ProtocolUtils.getPayload, wrapped in a V4CommonWriteBytesCommand and run by one shared
 * BleCharacteristicWriter. Each setter must first point that writer at the given BleProvider and
 * load the command before executing it. Results are only logged: a Left is logged as a hex dump at
 * debug level and a Right at error level.
 */
package com.daltanor.device.manager.impl.kraken.kitty

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.domain.model.ChromaEffect
import com.daltanor.common.utils.ColorUtils
import com.daltanor.common.utils.toHexString
import com.daltanor.device.manager.chroma.ChromaEffectWriter
import timber.log.Timber
import java.nio.ByteBuffer

class KrakenV3ProChromaEffectWriterImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val effectCommandHeader: ByteArray = byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x02, 0x18, 0x02, 0x00, 0x01),
    private val brightnessCommandHeader: ByteArray = byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x03, 0x18, 0x04, 0x00, 0x01),
    private val colorUtils: ColorUtils = ColorUtils(),
) : ChromaEffectWriter {
    /**
     * A single writer is reused by both setters, and each call replaces its provider and command
     * before executing.
     */
    private val bleCharacteristicWriter = BleCharacteristicWriter()

    /**
     * Each colour occupies exactly three bytes; if colorUtils returns more, the put throws
     * BufferOverflowException, and if it returns fewer, the remaining bytes stay zero.
     */
    private fun getBytesFromColor(intColor: Int): ByteArray {
        val bytesPerColor = 3
        val byteBuffer = ByteBuffer.allocate(bytesPerColor)
        byteBuffer.put(colorUtils.getColorByteArray(intColor))
        return byteBuffer.array()
    }

    /**
     * With firmware colours active the body is just the effect id, and any colours are ignored.
     */
    private fun getAudioMeterEffect(colors: List<Int>, firmwareColorActivated: Boolean): ByteArray {
        if (firmwareColorActivated){
            return ByteBuffer.allocate(1).put(0x04).array()
        }
        val bytesPerColor = 3
        val effectId = 1
        // The size is one id byte plus three bytes per colour, so two colours give 1 + 6 = 7 bytes
        // and an empty list gives only the id.
        val byteBuffer = ByteBuffer.allocate(effectId + (colors.size * bytesPerColor))
        byteBuffer.put(0x04) //effect id
        if (colors.isEmpty()) {
            return byteBuffer.array()
        }
        return byteBuffer.put(getBytesFromColor(colors)).array()
    }

    private fun getBreathingEffect(
        colors: List<Int>,
        secondColorMuted: Boolean,
        firmwareColorActivated: Boolean
    ): ByteArray {
        if (firmwareColorActivated){
            return ByteBuffer.allocate(4).put(0x02)
                .put(0x00) // data
                .put(0x00) // data
                .put(0x00) // color count
                .array()
        }
        // In the muted case only the first colour is sent with a count of one, so colors must not
        // be empty or colors[0] throws.
        if (secondColorMuted){
            return ByteBuffer.allocate(7).put(0x02)
                .put(0x00) // data
                .put(0x00) // data
                .put(0x01) // color count
                .put(getBytesFromColor(colors[0]))
                .array()
        }else{
            // The body is four bytes plus three per colour; for two colours that is 4 + 6 = 10
            // bytes with a count byte of 2. The count is truncated by toByte, so it is exact only
            // for up to 255 colours.
            return ByteBuffer.allocate(4 + (colors.size * 3)).put(0x02) // effect
                .put(0x00) // data
                .put(0x00) // data
                .put(colors.size.toByte())
                .put(getBytesFromColor(colors))
                .array()
        }
    }

    /**
     * Concatenates the three-byte form of every colour in list order, giving 3 × colors.size
     * bytes.
     */
    private fun getBytesFromColor(colors: List<Int>): ByteArray {
        val bytesPerColor = 3
        val byteBuffer = ByteBuffer.allocate(colors.size * bytesPerColor)
        for (intColor in colors) {
            byteBuffer.put(getBytesFromColor(intColor))
        }
        return byteBuffer.array()
    }

    private fun getOFFEffect(): ByteArray {
        return ByteBuffer.allocate(1).put(0x00).array()
    }

    private fun getONEffect(): ByteArray {
        return ByteBuffer.allocate(1).put(0xFF.toByte()).array()
    }

    private fun getSpectrumEffect(): ByteArray {
        return ByteBuffer.allocate(3).put(0x03).put(0x00) // direction
            .put(0x00) // speed
            .array()
    }

    /**
     * Only the first colour is used, so the list needs at least one entry.
     */
    private fun getStaticEffect(colors: List<Int>): ByteArray {
        return ByteBuffer.allocate(7).put(0x01)
            .put(0x00) // data
            .put(0x00) // data
            .put(0x01) // color count
            .put(getBytesFromColor(colors[0]))
            .array()
    }

    /**
     * Direction and speed are cut to their low byte by toByte, so values outside 0 to 255 wrap.
     */
    private fun getWaveEffect(chromaDirection: Int, speed: Int): ByteArray {
        return ByteBuffer.allocate(3).put(0x04).put(chromaDirection.toByte()) // data
            .put(speed.toByte()) // data
            .array()
    }

    private fun getWheelEffect(chromaDirection: Int, speed: Int): ByteArray {
        return ByteBuffer.allocate(3).put(0X0C).put(chromaDirection.toByte()) // data
            .put(speed.toByte()) // data
            .array()
    }

    /**
     * Builds an 11-byte frame, the ten header bytes followed by the low byte of brightness, then
     * sends it.
     */
    override suspend fun setChromaBrightness(
        bleProvider: BleProvider,
        brightness: Int
    ) {
        bleCharacteristicWriter.setBleManager(bleProvider)
        val brightnessCommand = ByteBuffer.allocate(brightnessCommandHeader.size + 1)
        for (byte in brightnessCommandHeader) {
            brightnessCommand.put(byte)
        }
        brightnessCommand.put(brightness.toByte())

        val command: CommonWriteBytesCommand = V4CommonWriteBytesCommand(
            data = v4ProtocolUtils.getPayload(
                brightnessCommand.array()
            )
        )
        bleCharacteristicWriter.setCommand(command)
        Timber.d("[setChromaBrightness] command: ${command.command.toHexString()}")
        when (val response = bleCharacteristicWriter.executeCommand()) {
            is Either.Left -> Timber.d("[setChromaBrightness] response: ${response.a.toHexString()}")
            is Either.Right -> Timber.e("[setChromaBrightness] response: ${response.b}")
        }
    }

    override suspend fun setChromaEffect(
        bleProvider: BleProvider,
        chromaEffect: ChromaEffect
    ) {
        bleCharacteristicWriter.setBleManager(bleProvider)
        // The when must cover every ChromaEffect subtype shown because its result is used as the
        // effect body.
        val customEffect: ByteArray = when (chromaEffect) {
            is ChromaEffect.AudioMeter -> getAudioMeterEffect(
                chromaEffect.colors,
                chromaEffect.firmwareColorActivated
            )

            is ChromaEffect.Breathing -> getBreathingEffect(
                chromaEffect.colors,
                chromaEffect.isSecondColorMuted,
                chromaEffect.firmwareColorActivated
            )
            is ChromaEffect.Spectrum -> getSpectrumEffect()
            is ChromaEffect.Static -> getStaticEffect(chromaEffect.colors)
            is ChromaEffect.OFF -> getOFFEffect()
            is ChromaEffect.Wave -> getWaveEffect(
                chromaEffect.chromaDirection,
                chromaEffect.speed
            )
            is ChromaEffect.Wheel -> getWheelEffect(
                chromaEffect.chromaDirection,
                chromaEffect.speed
            )
            is ChromaEffect.ON -> getONEffect()
        }
        // Byte 5 of the header holds the effect data length plus 2
        effectCommandHeader[5] = (customEffect.size + 2).toByte()
        // For a static effect the body is 7 bytes, so header byte 5 becomes 9 and the frame is 10
        // + 7 = 17 bytes before getPayload wraps it.
        val effectCommand = ByteBuffer.allocate(effectCommandHeader.size + customEffect.size)
        for (byte in effectCommandHeader) {
            effectCommand.put(byte)
        }
        for (byte in customEffect) {
            effectCommand.put(byte)
        }
        val command: CommonWriteBytesCommand = V4CommonWriteBytesCommand(
            data = v4ProtocolUtils.getPayload(
                effectCommand.array()
            )
        )
        bleCharacteristicWriter.setCommand(command)
        Timber.d("[setChromaEffect] command: ${command.command.toHexString()}")
        // Neither branch rethrows or returns anything, so callers get no signal of failure beyond
        // the log.
        when (val response = bleCharacteristicWriter.executeCommand()) {
            is Either.Left -> Timber.d("[setChromaEffect] response: ${response.a.toHexString()}")
            is Either.Right -> Timber.e("[setChromaEffect] response: ${response.b}")
        }
    }
}
