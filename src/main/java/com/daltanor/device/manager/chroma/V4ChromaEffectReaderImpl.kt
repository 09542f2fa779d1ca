/*
 * Reads the chroma effect and brightness from a device over BLE and caches the parsed values for
 * the two getters. Each read points the shared BleCharacteristicWriter at the given provider,
 * loads a fixed request command and executes it. A Left result goes to the matching parse method.
 * A Right result is only logged and leaves the cached value as it was. The update methods change
 * the cache directly and send nothing to the device.
 */
package com.daltanor.device.manager.chroma

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.domain.model.ChromaEffect
import com.daltanor.common.utils.toHexString
import com.daltanor.device.mapper.V4ChromaEffectMapper
import timber.log.Timber

/**
 * The default request commands are built once, at construction, so they carry whatever
 * v4ProtocolUtils.transactionId returned at that moment. The two commands differ only in the byte
 * at index 7 (0x82 versus 0x84).
 */
class V4ChromaEffectReaderImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val effectCommand: WriteCommand = V4CommonWriteBytesCommand(data = byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x02, 0x18, 0x82.toByte(), 0x00, 0x01)),
    private val brightnessCommand: WriteCommand = V4CommonWriteBytesCommand(data = byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x02, 0x18, 0x84.toByte(), 0x00, 0x01)),
    private val v3ChromaEffectMapper: OneWayMapper<ByteArray, ChromaEffect> = V4ChromaEffectMapper()
) : ChromaEffectReader {

    private val bleCharacteristicWriter = BleCharacteristicWriter()

    private var _chromaEffect: ChromaEffect = ChromaEffect.OFF()
    override val chromaEffect: ChromaEffect
        get() = _chromaEffect
    /**
     * Stays -1 until a brightness response is parsed or updateChromaBrightness is called, so -1
     * means no value is known yet.
     */
    private var _chromaBrightness: Int = -1
    override val chromaBrightness: Int
        get() = _chromaBrightness

    /**
     * A response shorter than 11 bytes throws on the index. Going through toUByte turns a raw 0xFF
     * into 255 rather than -1, so a parsed value always falls in 0..255.
     */
    override fun parseChromaBrightness(chromaBrightnessBytes: ByteArray) {
        // Brightness value is the unsigned byte at index 10 of the response
        _chromaBrightness = chromaBrightnessBytes[10].toUByte().toInt()
    }

    override fun parseChromaEffect(chromaEffectBytes: ByteArray) {
        _chromaEffect = v3ChromaEffectMapper.mapFromEntity(chromaEffectBytes)
    }

    override suspend fun readChromaBrightness(bleProvider: BleProvider) {
        // The provider and command are set again on every call because readChromaEffect uses the
        // same writer instance with its own command.
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(brightnessCommand)

        Timber.d("[readChromaBrightness] command: ${brightnessCommand.command.toHexString()}")

        when (val response = bleCharacteristicWriter.executeCommand()) {
            is Either.Left -> {
                Timber.d("[readChromaBrightness] response: ${response.a.toHexString()}")
                parseChromaBrightness(response.a)
            }
            is Either.Right -> {
                Timber.e("[readChromaBrightness] response: ${response.b}")
            }
        }
    }

    override suspend fun readChromaEffect(bleProvider: BleProvider) {
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(effectCommand)

        Timber.d("[readChromaEffect] command: ${effectCommand.command.toHexString()}")

        when (val response = bleCharacteristicWriter.executeCommand()) {
            is Either.Left -> {
                Timber.d("[readChromaEffect] response: ${response.a.toHexString()}")
                parseChromaEffect(response.a)
            }
            is Either.Right -> {
                Timber.e("[readChromaEffect] response: ${response.b}")
            }
        }
    }

    /**
     * Only the cache changes. Nothing is validated or sent, so any Int, including out-of-range
     * values, is returned by chromaBrightness afterwards.
     */
    override suspend fun updateChromaBrightness(brightness: Int) {
        _chromaBrightness = brightness
    }

    override suspend fun updateChromaEffect(chromaEffect: ChromaEffect) {
        // Keeps what clone() returns instead of the caller's reference.
        _chromaEffect = chromaEffect.clone()
    }

}
