/*
 * Reads the mic sidetone on/off state and volume from a device over BLE and caches both values.
 * Each read method points the shared writer at the provider, sets a fixed query command, and runs
 * it. On a Left result, it maps the response bytes into the cached field that the getters return.
 */
package com.daltanor.device.manager.mic.sidetone

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

/**
 * The query commands and the state mapper have defaults, but a volume mapper must always be
 * supplied.
 */
open class P3MicSidetoneReaderImpl(
    private val stateCommand: WriteCommand = V3CommonWriteBytesCommand(data = byteArrayOf(0x18, 0x00, 0x00)),
    private val volumeCommand: WriteCommand = V3CommonWriteBytesCommand(data = byteArrayOf(0x19, 0x00, 0x00)),
    private val stateMapper: OneWayMapper<ByteArray, Boolean> = MicSidetoneStateMapper(),
    private val volumeReaderMapper: OneWayMapper<ByteArray, Int>
) : MicSidetoneReader {

    /**
     * The cached values start at false and 0 and keep them until a read succeeds or an update
     * method sets them.
     */
    private var _stateOn = false
    private var _volume = 0

    /**
     * One writer serves both reads, so each read must set the provider and the command again
     * before executing.
     */
    private val writer = BleCharacteristicWriter()

    override suspend fun readMicSidetoneState(bleProvider: BleProvider) {
        writer.setBleManager(bleProvider)

        writer.setCommand(stateCommand)

        Timber.d("[readMicSidetoneState] Mic Sidetone -> command: ${stateCommand.command.toHexString()}")

        val result = writer.executeCommand()
        when (result) {
            is Either.Left -> {
                Timber.d("[readMicSidetoneState] Mic Sidetone ->response: ${result.a.toHexString()}")

                parseMicSidetoneState(result.a)
            }
            is Either.Right -> {
                // On failure, only the error is logged; the cached state keeps its previous value
                // and nothing is thrown.
                Timber.e("[readMicSidetoneState] Mic Sidetone -> error: ${result.b}")
            }
        }
    }

    override suspend fun readMicSidetoneVolume(bleProvider: BleProvider) {
        writer.setBleManager(bleProvider)

        writer.setCommand(volumeCommand)

        Timber.d("[readMicSidetoneVolume] Mic Sidetone -> command: ${volumeCommand.command.toHexString()}")

        val result = writer.executeCommand()
        when (result) {
            is Either.Left -> {
                Timber.d("[readMicSidetoneVolume] Mic Sidetone -> response: ${result.a.toHexString()}")

                parseMicSidetoneVolume(result.a)
            }
            is Either.Right -> {
                Timber.e("[readMicSidetoneVolume] Mic Sidetone -> error: ${result.b}")
            }
        }
    }

    override val micSidetoneStateOn: Boolean get() {
        return _stateOn
    }

    override val micSidetoneVolume: Int get() {
        return _volume
    }

    /**
     * Parses a raw response into the cache; it can also be called directly with bytes obtained
     * elsewhere.
     */
    override fun parseMicSidetoneState(bytes: ByteArray) {
        _stateOn = stateMapper.mapFromEntity(bytes)
    }

    override fun parseMicSidetoneVolume(bytes: ByteArray) {
        _volume = volumeReaderMapper.mapFromEntity(bytes)
    }

    /**
     * Sets the cached value directly, without any BLE exchange.
     */
    override fun updateMicSidetoneState(value: Boolean) {
        _stateOn = value
    }

    override fun updateMicSidetoneVolume(value: Int) {
        _volume = value
    }
}
