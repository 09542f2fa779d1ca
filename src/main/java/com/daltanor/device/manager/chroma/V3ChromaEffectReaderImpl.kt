/*
 * Keeps a cached copy of a device's chroma effect and brightness and refreshes it over BLE. Each
 * read method points the shared writer at the given provider, loads its fixed query command and
 * executes it. On an Either.Left carrying response bytes, it hands them to the matching parse
 * method; an Either.Right is only logged and leaves the cache unchanged. The update methods set
 * the cache directly without any BLE traffic.
 */
package com.daltanor.device.manager.chroma

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.domain.model.ChromaEffect
import com.daltanor.common.utils.toHexString
import com.daltanor.device.mapper.V3ChromaEffectMapper

import timber.log.Timber

class V3ChromaEffectReaderImpl(
    private val effectCommand: WriteCommand = V3CommonWriteBytesCommand(data = byteArrayOf(0x40, 0x00, 0x00)),
    private val brightnessCommand: WriteCommand = V3CommonWriteBytesCommand(data = byteArrayOf(0x41, 0x00, 0x00)),
    private val v3ChromaEffectMapper: OneWayMapper<ByteArray, ChromaEffect> = V3ChromaEffectMapper(),
) : ChromaEffectReader {

    /**
     * Shared by both read methods; each call resets its provider and command before executing, so
     * the last setCommand before executeCommand decides what is sent.
     */
    private val bleCharacteristicWriter = BleCharacteristicWriter()

    private var _chromaEffect: ChromaEffect = ChromaEffect.OFF()
    override val chromaEffect: ChromaEffect get() = _chromaEffect

    /**
     * Stays -1 until a brightness has been parsed or set; parsed values lie in 0..255.
     */
    private var _chromaBrightness = -1
    override val chromaBrightness: Int get() = _chromaBrightness

    override fun parseChromaEffect(chromaEffectBytes: ByteArray) {
        _chromaEffect = v3ChromaEffectMapper.mapFromEntity(chromaEffectBytes)
    }

    override fun parseChromaBrightness(chromaBrightnessBytes: ByteArray) {
        // Needs at least four response bytes, otherwise indexing throws. toUInt sign-extends the
        // byte, so the 0xFF mask restores its unsigned value: byte 0xC8 (-56) becomes 200.
        _chromaBrightness = chromaBrightnessBytes[3].toUInt().and(0xFFu).toInt()
    }

    override suspend fun updateChromaEffect(chromaEffect: ChromaEffect) {
        _chromaEffect = chromaEffect.clone()
    }

    override suspend fun updateChromaBrightness(brightness: Int) {
        _chromaBrightness = brightness
    }

    override suspend fun readChromaEffect(bleProvider: BleProvider) {
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(effectCommand)

        Timber.d("[readChromaEffect] command: ${effectCommand.command.toHexString()}")
        // A failed read keeps the previously cached effect, which starts as OFF.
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

    override suspend fun readChromaBrightness(bleProvider: BleProvider) {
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
}
