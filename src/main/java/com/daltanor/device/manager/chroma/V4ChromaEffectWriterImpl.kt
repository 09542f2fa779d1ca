/*
 * Turns a ChromaEffect into an effect-specific byte payload and sends it over BLE after a fixed
 * header. The header's length byte is set for each call. Brightness is sent as its own header plus
 * one byte. Both commands pass through v4ProtocolUtils.getPayload and run on one shared
 * BleCharacteristicWriter, which is given the provider and then the command before executeCommand.
 * Responses are only logged, so callers get no sign of success or failure.
 */
package com.daltanor.device.manager.chroma

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.domain.model.ChromaEffect
import com.daltanor.common.utils.ColorUtils
import com.daltanor.common.utils.toHexString
import java.nio.ByteBuffer
import timber.log.Timber

/**
 * Both headers are built once with the transactionId read at construction. The effect header's
 * byte 5 is overwritten on each setChromaEffect call. The brightness header keeps 0x03 there,
 * which fits its single appended byte under the same length-plus-two rule.
 */
class V4ChromaEffectWriterImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val effectCommandHeader: ByteArray = byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x02, 0x18, 0x02, 0x00, 0x01),
    private val brightnessCommandHeader: ByteArray = byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x03, 0x18, 0x04, 0x00, 0x01),
    private val colorUtils: ColorUtils = ColorUtils()
) : ChromaEffectWriter {

    private val bleCharacteristicWriter = BleCharacteristicWriter()

    /**
     * Copies the colour bytes from colorUtils into a 3-byte buffer. A shorter result is padded
     * with trailing zeros, and a longer one makes put throw BufferOverflowException.
     */
    private fun getBytesFromColor(intColor: Int): ByteArray {
        val byteArray = ByteBuffer.allocate(3)
        byteArray.put(colorUtils.getColorByteArray(intColor))
        return byteArray.array()
    }

    /**
     * With firmware colours the payload is mode byte 4 alone. Otherwise it is 4 followed by three
     * bytes per colour, so two colours give 7 bytes. An empty list also gives just [4].
     */
    private fun getAudioMeterEffect(colors: List<Int>, firmwareColorActivated: Boolean): ByteArray {

        return if (firmwareColorActivated) {
            ByteBuffer.allocate(1).put(4.toByte())
                .array()
        } else {

            val byteArray: ByteArray
            ByteBuffer.allocate(colors.size * 3 + 1).put(
                4.toByte()
            ).apply {
                byteArray = if (colors.isEmpty()) {
                    array()
                } else {
                    put(getBytesFromColor(colors)).array()
                }
            }
            byteArray
        }

    }

    /**
     * With firmware colours the payload is [2,0,0,0]. With a muted second colour it is 7 bytes:
     * count 1, then only the first colour. Otherwise it is 4 + 3n bytes with n as the count byte,
     * so two colours give 10. The muted path throws on an empty list, and a count over 255 wraps.
     */
    private fun getBreathingEffect(
        colors: List<Int>,
        secondColorMuted: Boolean,
        firmwareColorActivated: Boolean
    ): ByteArray {

        return if (firmwareColorActivated) {
            ByteBuffer.allocate(4)
                .put(2.toByte()) // Breathing
                .put(0.toByte())
                .put(0.toByte())
                .put(0.toByte())
                .array()
        } else {
            if (secondColorMuted) {
                ByteBuffer.allocate(7)
                    .put(2.toByte()) // Breathing
                    .put(0.toByte())
                    .put(0.toByte())
                    .put(1.toByte()) // Single color
                    .put(getBytesFromColor(colors[0]))
                    .array()
            } else {

                val payloadLength = colors.size * 3 + 4

                return ByteBuffer.allocate(payloadLength)
                    .put(2.toByte()) // Breathing
                    .put(0.toByte())
                    .put(0.toByte())
                    .put(colors.size.toByte()) // Number of colors
                    .put(getBytesFromColor(colors))
                    .array()
            }
        }

    }

    /**
     * Joins each colour's 3 bytes in list order. An empty list gives an empty array.
     */
    private fun getBytesFromColor(colors: List<Int>): ByteArray {
        val byteArray = ByteBuffer.allocate(colors.size * 3)

        for (color in colors) {
            byteArray.put(getBytesFromColor(color))
        }
        return byteArray.array()
    }

    private fun getOFFEffect(): ByteArray {
        return ByteBuffer.allocate(1).put(0.toByte()).array()
    }

    private fun getONEffect(): ByteArray {
        return ByteBuffer.allocate(1).put((-1).toByte()).array()
    }

    private fun getSpectrumEffect(): ByteArray {

        // The chained array() result is discarded. The method returns the same backing array,
        // [3,0,0].
        val effectByteBuffer: ByteBuffer = ByteBuffer.allocate(3)
        effectByteBuffer.put(3.toByte())
            .put(0.toByte())
            .put(0.toByte())
            .array()

        return effectByteBuffer.array()
    }

    /**
     * Only the first colour is used, and an empty list throws. The result is always 7 bytes:
     * [1,0,0,0] followed by the colour.
     */
    private fun getStaticEffect(colors: List<Int>): ByteArray {
        return ByteBuffer.allocate(7).put(1.toByte()) // Static
            .put(0.toByte())
            .put(0.toByte())
            .put(0.toByte())
            .put(getBytesFromColor(colors[0]))
            .array()
    }

    /**
     * Only the low 8 bits of the direction and the speed are sent.
     */
    private fun getWheelEffect(chromaDirection: Int, speed: Int): ByteArray {

        val payloadLength = 3
        return ByteBuffer.allocate(payloadLength)
            .put(12.toByte())
            .put(chromaDirection.toByte())
            .put(speed.toByte()) // Speed
            .array()

    }


    /**
     * The Int brightness is cut to its low 8 bits, so 255 goes out as 0xFF and 256 as 0x00.
     */
    override suspend fun setChromaBrightness(bleProvider: BleProvider, brightness: Int) {
        bleCharacteristicWriter.setBleManager(bleProvider)
        val brightnessCommand = V4CommonWriteBytesCommand(
            data = v4ProtocolUtils.getPayload(
                brightnessCommandHeader + brightness.toByte()
            )
        )
        bleCharacteristicWriter.setCommand(brightnessCommand)

        Timber.d("[setChromaBrightness] command: ${brightnessCommand.command.toHexString()}")

        when (val response = bleCharacteristicWriter.executeCommand()) {
            is Either.Left<ByteArray> -> {
                Timber.d("[setChromaBrightness] response: ${response.a.toHexString()}")
            }
            is Either.Right -> {
                Timber.e("[setChromaBrightness] response: ${response.b}")
            }
        }
    }

    override suspend fun setChromaEffect(bleProvider: BleProvider, chromaEffect: ChromaEffect) {
        bleCharacteristicWriter.setBleManager(bleProvider)

        val effectBytes: ByteArray = when (chromaEffect) {
            is ChromaEffect.AudioMeter -> {
                getAudioMeterEffect(
                    chromaEffect.colors,
                    chromaEffect.firmwareColorActivated
                )
            }
            is ChromaEffect.Breathing -> {
                getBreathingEffect(
                    chromaEffect.colors,
                    chromaEffect.isSecondColorMuted,
                    chromaEffect.firmwareColorActivated
                )
            }
            is ChromaEffect.Spectrum -> {
                getSpectrumEffect()
            }
            is ChromaEffect.Static -> {
                getStaticEffect(chromaEffect.colors)
            }
            is ChromaEffect.OFF -> {
                getOFFEffect()
            }
            is ChromaEffect.ON -> {
                getONEffect()
            }
            is ChromaEffect.Wheel -> {
                getWheelEffect(chromaEffect.chromaDirection, chromaEffect.speed)
            }
            else -> {
                getOFFEffect()
            }
        }

        // Byte 5 of the header carries the effect length plus two
        val header = effectCommandHeader.apply {
            this[5] = (effectBytes.size + 2).toByte()
        }

        val effectCommand = V4CommonWriteBytesCommand(
            data = v4ProtocolUtils.getPayload(
                header + effectBytes
            )
        )
        bleCharacteristicWriter.setCommand(effectCommand)

        Timber.d("[setChromaEffect] command: ${effectCommand.command.toHexString()}")

        when (val response = bleCharacteristicWriter.executeCommand()) {
            is Either.Left<ByteArray> -> {
                Timber.d("[setChromaEffect] response: ${response.a.toHexString()}")
            }
            is Either.Right -> {
                Timber.e("[setChromaEffect] response: ${response.b}")
            }
        }

    }

}
