/*
 * Queries a Noa device over BLE for its current lighting effect and brightness, and keeps the last
 * known values in memory. Each read sends a fixed three-byte query through one shared writer. On a
 * Left result it hands the response bytes to the matching parse method, and on a Right result it
 * only logs. Parsed effects other than OFF also have their raw bytes saved, on the single-thread
 * scope, for the currently selected device. The update methods overwrite the in-memory values
 * without talking to the device.
 */
package com.daltanor.device.manager.impl.noa

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.ChromaEffect
import com.daltanor.common.utils.toHexString
import com.daltanor.device.manager.chroma.ChromaEffectReader
import com.daltanor.domain.repository.disk.CurrentChromaEffectDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import kotlinx.coroutines.launch
import timber.log.Timber

class NoaChromaEffectReaderImpl(
    private val coroutineScopes: CoroutineScopes,
    private val effectCommand: WriteCommand = V3CommonWriteBytesCommand(data = byteArrayOf(0x40, 0x00, 0x00)),
    private val brightnessCommand: WriteCommand = V3CommonWriteBytesCommand(data = byteArrayOf(0x41, 0x00, 0x00)),
    private val v3ChromaEffectMapper: OneWayMapper<ByteArray, ChromaEffect> = NoaChromaEffectMapper(),
    private val knownDevicesDiskCache: KnownDevicesDiskCache,
    private val currentChromaEffectDiskCache: CurrentChromaEffectDiskCache,
): ChromaEffectReader {
    /**
     * Both reads reuse this writer, so each read sets the BLE manager and command itself right
     * before executing.
     */
    private val bleCharacteristicWriter = BleCharacteristicWriter()

    /**
     * Nothing is stored when no device is currently selected.
     */
    private suspend fun setCacheCurrentChromaEffectBytes(data: ByteArray) {
        knownDevicesDiskCache.currentSelectedDevice?.apply {
            currentChromaEffectDiskCache.updateEffect(this, data)
        }
    }

    /**
     * Stays OFF until a read or an update replaces it.
     */
    private var _chromaEffect : ChromaEffect = ChromaEffect.OFF()
    override val chromaEffect: ChromaEffect
        get() = _chromaEffect

    /**
     * -1 means nothing has been read or set yet, while parsed values lie in 0–255.
     */
    private var _chromaBrightness: Int = -1
    override val chromaBrightness: Int
        get() = _chromaBrightness

    override fun parseChromaBrightness(chromaBrightnessBytes: ByteArray) {
        // Takes the unsigned byte at index 3, so 0xC8 gives 200. A response shorter than four
        // bytes throws here and leaves the old value.
        _chromaBrightness = chromaBrightnessBytes[3].toInt() and 0xFF;
    }

    override fun parseChromaEffect(chromaEffectBytes: ByteArray) {
            // The mapper throws when there are fewer than four bytes, in which case the previous
            // effect is kept.
            _chromaEffect =  v3ChromaEffectMapper.mapFromEntity(chromaEffectBytes)
            // This relies on ChromaEffect equality with a new OFF instance. OFF results are not
            // cached, so the stored bytes keep the last non-OFF effect. The save runs
            // asynchronously and may finish after this method returns.
            if (_chromaEffect != ChromaEffect.OFF()) {
                coroutineScopes.singleThread.launch { setCacheCurrentChromaEffectBytes(chromaEffectBytes) }
            }
    }

    private val headerSize = 3

    override suspend fun readChromaBrightness(bleProvider: BleProvider) {
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(brightnessCommand)
        val command = brightnessCommand.command
        Timber.d("[readChromaBrightness] command: ${command.toHexString()}")
        val result = bleCharacteristicWriter.executeCommand()
        // Left carries the response bytes. Right leaves the brightness unchanged.
        when (result) {
            is Either.Right -> Timber.e("[readChromaBrightness] response: ${result.b}")
            is Either.Left -> {
                Timber.d("[readChromaBrightness] response: ${result.a.toHexString()}")
                parseChromaBrightness(result.a)
            }
        }
    }

    override suspend fun readChromaEffect(bleProvider: BleProvider) {
        bleCharacteristicWriter.setBleManager(bleProvider)
        val command = effectCommand.command
        Timber.d("[readChromaEffect] command: ${command.toHexString()}")
        bleCharacteristicWriter.setCommand(effectCommand)
        val result = bleCharacteristicWriter.executeCommand()
        // As with brightness, only a Left result updates the stored effect.
        when (result) {
            is Either.Right -> Timber.e("[readChromaEffect] response: ${result.b}")
            is Either.Left -> {
                Timber.d("[readChromaEffect] response: ${result.a.toHexString()}")
                parseChromaEffect(result.a)
            }
        }
    }

    override suspend fun updateChromaBrightness(brightness: Int) {
        // The device is not written to, so a later read overwrites this value with the hardware's.
        _chromaBrightness = brightness
    }

    override suspend fun updateChromaEffect(chromaEffect: ChromaEffect) {
        // The result of clone() is stored rather than the caller's instance.
        _chromaEffect = chromaEffect.clone()
    }
}
