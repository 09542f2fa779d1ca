/*
 * Reads the current lighting brightness and effect from a BLE device and caches them for the
 * `ChromaEffectReader` getters. Each read sets the BLE provider and a command on one shared
 * writer, executes it, and treats `Either.Left` as the response bytes and `Either.Right` as an
 * error that is only logged. An effect read takes two requests when byte 3 of the first response
 * is 0x02, 0x03 or 0x04. In that case a second, mode-specific command is sent, and its response is
 * reshaped so the mode byte sits at index 3 before the mapper turns it into a `ChromaEffect`.
 */
package com.daltanor.device.manager.chroma.kraken

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.domain.model.ChromaEffect
import com.daltanor.common.utils.insertByteAtIndex
import com.daltanor.common.utils.toHexString
import com.daltanor.device.manager.chroma.ChromaEffectReader
import com.daltanor.device.mapper.V3ChromaEffectMapper
import java.nio.ByteBuffer
import timber.log.Timber

/**
 * Every default command is a three-byte payload that differs only in its first byte. Any of them,
 * or the mapper, can be replaced through the constructor.
 */
class ChromaEffectReaderImpl(
    private val effectCommand: WriteCommand = V3CommonWriteBytesCommand(
        data = byteArrayOf(0x40, 0x00, 0x00)
    ),
    private val staticColorCommand: WriteCommand = V3CommonWriteBytesCommand(
        data = byteArrayOf(0x43, 0x00, 0x00)
    ),
    private val breathingColorsCommand: WriteCommand = V3CommonWriteBytesCommand(
        data = byteArrayOf(0x42, 0x00, 0x00)
    ),
    private val audioMeterColorCommand: WriteCommand = V3CommonWriteBytesCommand(
        data = byteArrayOf(0x45, 0x00, 0x00)
    ),
    private val brightnessCommand: WriteCommand = V3CommonWriteBytesCommand(
        data = byteArrayOf(0x41, 0x00, 0x00)
    ),
    private val v3ChromaEffectMapper: OneWayMapper<ByteArray, ChromaEffect> = V3ChromaEffectMapper()
) : ChromaEffectReader {

    /**
     * One writer is reused by every read. Its provider and command are overwritten before each
     * `executeCommand`, so a read must set both before executing rather than relying on an earlier
     * call's state.
     */
    private val bleCharacteristicWriter = BleCharacteristicWriter()

    /**
     * Both cached values keep their last state when a read fails, because the error branches only
     * log.
     */
    private var _chromaEffect: ChromaEffect = ChromaEffect.OFF()
    /**
     * Stays -1 until a brightness response is parsed or `updateChromaBrightness` is called.
     */
    private var _chromaBrightness = -1

    override val chromaBrightness: Int
        get() = _chromaBrightness

    override val chromaEffect: ChromaEffect
        get() = _chromaEffect

    override fun parseChromaBrightness(chromaBrightnessBytes: ByteArray) {
        // Only byte 3 is used, read as unsigned, so 0xFF gives 255 instead of -1. A response
        // shorter than four bytes throws `ArrayIndexOutOfBoundsException`.
        _chromaBrightness = chromaBrightnessBytes[3].toUByte().toInt()
        Timber.d("[parseChromaBrightness] value: $_chromaBrightness")
    }

    override fun parseChromaEffect(chromaEffectBytes: ByteArray) {
        // The whole array, header bytes included, is passed to the mapper unchanged.
        _chromaEffect = v3ChromaEffectMapper.mapFromEntity(chromaEffectBytes)
    }

    override suspend fun readChromaBrightness(bleProvider: BleProvider) {
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(brightnessCommand)
        Timber.d("[readChromaBrightness] command: ${brightnessCommand.command.toHexString()}")
        // `Left` carries the raw response bytes on success. `Right` carries the error.
        when (val result = bleCharacteristicWriter.executeCommand()) {
            is Either.Left -> {
                Timber.d("[readChromaBrightness] response: ${result.a.toHexString()}")
                parseChromaBrightness(result.a)
            }

            is Either.Right -> {
                Timber.e("[readChromaBrightness] error: ${result.b}")
            }
        }
    }


    override suspend fun readChromaEffect(bleProvider: BleProvider) {
        bleCharacteristicWriter.setBleManager(bleProvider)
        Timber.d("Chroma Effect Read Command")
        bleCharacteristicWriter.setCommand(effectCommand)
        when (val response = bleCharacteristicWriter.executeCommand()) {
            is Either.Left -> {
                Timber.d("Read Chroma Effect Mode Response: ${response.a.toHexString()}")
                // Byte 3 of the effect response selects the mode. For 0x02, 0x03 and 0x04 this
                // response is discarded, and the effect comes from the follow-up read instead.
                when (response.a[3]) {
                    0x03.toByte() -> {
                        readStaticChromaColor(bleProvider)
                    }

                    0x02.toByte() -> {
                        readBreathChromaColors(bleProvider)
                    }

                    0x04.toByte() -> {
                        readAudioMeterChromaColor(bleProvider)
                    }

                    else -> {
                        // Any other mode, including all values not listed above, is mapped
                        // directly from this first response.
                        parseChromaEffect(response.a)
                    }
                }
            }

            is Either.Right -> {
                Timber.e(response.b)
            }
        }
    }

    override suspend fun updateChromaBrightness(brightness: Int) {
        // Only the cached value changes. Nothing is sent to the device.
        _chromaBrightness = brightness
    }

    override suspend fun updateChromaEffect(chromaEffect: ChromaEffect) {
        // Stores the result of `clone()` rather than the caller's instance.
        _chromaEffect = chromaEffect.clone()
    }

    private suspend fun readStaticChromaColor(bleProvider: BleProvider) {
        bleCharacteristicWriter.setBleManager(bleProvider)
        Timber.d("Chroma Static Meter Color Read Command")
        bleCharacteristicWriter.setCommand(staticColorCommand)
        when (val response = bleCharacteristicWriter.executeCommand()) {
            is Either.Left -> {
                Timber.d("Chroma Static Meter Color Response: ${response.a.toHexString()}")
                // Insert the effect mode byte at index 3 and bump the byte at index 2
                val newByteArray =
                    response.a.insertByteAtIndex(index = 3,
                        byteToInsert = 0x03.toByte()).apply {
                        // Trace: a response `[a, b, 5, c, d]` becomes `[a, b, 6, 3, c, d]`. This
                        // gives the same layout as an effect response, where byte 3 holds the mode
                        // checked in `readChromaEffect`.
                        this[2]++
                    }
                // The reshaped array goes to the same mapper used for direct effect responses. The
                // mapper therefore sees mode 0x03 at index 3.
                parseChromaEffect(newByteArray)
            }

            is Either.Right -> {
                Timber.e(response.b)
            }
        }
    }

    private suspend fun readAudioMeterChromaColor(bleProvider: BleProvider) {
        bleCharacteristicWriter.setBleManager(bleProvider)
        Timber.d("Chroma Audio Meter Color Read Command")
        bleCharacteristicWriter.setCommand(audioMeterColorCommand)
        when (val response = bleCharacteristicWriter.executeCommand()) {
            is Either.Left -> {
                Timber.d("Chroma Audio Meter Color Response: ${response.a.toHexString()}")
                // The array built from here through the `ByteBuffer` is never read. The parsed
                // effect comes only from `newByteArray` below.
                val size = response.a.size + 1
                val chromaAudioMeterPropertyBytes = ByteArray(size).apply {
                    this[2]++
                }.let {
                    ByteBuffer.allocate(size)
                        .put(response.a.copyOfRange(0, 2))
                        .put((it[2] + 1).toByte())
                        .put(0x04.toByte())
                        .put(response.a.copyOfRange(3, response.a.size))
                }
                // Insert the effect mode byte at index 3 and bump the byte at index 2
                val newByteArray = response.a.insertByteAtIndex(index = 3,
                    byteToInsert = 0x04.toByte()).apply {
                    // For example, `[a, b, 7, c]` becomes `[a, b, 8, 4, c]`, with mode 0x04 at
                    // index 3 for the mapper.
                    this[2]++
                }
                // If this read fails, `_chromaEffect` keeps its previous value even though the
                // first response reported audio-meter mode.
                parseChromaEffect(newByteArray)
            }

            is Either.Right -> {
                Timber.e(response.b)
            }
        }
    }

    private suspend fun readBreathChromaColors(bleProvider: BleProvider) {
        bleCharacteristicWriter.setBleManager(bleProvider)
        Timber.d("Chroma Breathing Meter Color Read Command")
        bleCharacteristicWriter.setCommand(breathingColorsCommand)
        when (val response = bleCharacteristicWriter.executeCommand()) {
            is Either.Left -> {
                Timber.d("Chroma Breathing Meter Color Response: ${response.a.toHexString()}")
                // Insert the effect mode byte at index 3 and bump the byte at index 2
                val newByteArray =
                    response.a.insertByteAtIndex(index = 3,
                        byteToInsert = 0x02.toByte()).apply {
                        // Same reshaping as the static and audio-meter reads, with mode byte 0x02.
                        this[2]++
                    }
                // The cached effect changes only on success, just like in the other follow-up
                // reads.
                parseChromaEffect(newByteArray)
            }

            is Either.Right -> {
                Timber.e(response.b)
            }
        }
    }
}
