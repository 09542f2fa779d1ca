/*
 * Keeps the last known equalizer preset and custom band values in memory and refreshes them over
 * BLE. Each read method wraps a fixed command in a V4 payload and sends it through one shared
 * BleCharacteristicWriter. A successful response goes through eqMapper into the matching field.
 * The update and parse methods set the same fields directly, with no BLE round trip. Getters
 * return whatever was stored most recently.
 */
package com.daltanor.device.manager.equalizer.v2

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.domain.model.Equalizer
import com.daltanor.common.utils.toHexString

import timber.log.Timber

/**
 * commandBytes is used for the preset query and commandCustomBytes for the custom band query. The
 * mapper can be replaced through the constructor.
 */
open class V2P4EqualizerReaderImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val commandBytes: ByteArray,
    private val commandCustomBytes: ByteArray,
    private val eqMapper: V2EqualizerMapper = V2EqualizerMapper()
) : V2EqualizerReader {

    /**
     * Both read methods reuse this one writer, and each call sets its provider and command again
     * before executing.
     */
    private val bleWriter = BleCharacteristicWriter()

    /**
     * Holds a default Equalizer() until a read, parse or update replaces it.
     */
    private var _value: Equalizer = Equalizer()
    override val equalizerValue: Equalizer get() {
        return _value
    }
    override fun updateEqualizer(value: Equalizer) {
        _value = value
    }

    /**
     * Stays empty until custom bands are read, parsed or set.
     */
    private var _bandValues: List<Int> = listOf()
    override val equalizerCustomBandValues: List<Int> get() {
        return _bandValues
    }

    override val equalizerCommand: ByteArray get() {
        return commandBytes
    }
    override val equalizerCustomCommand: ByteArray get() {
        return commandCustomBytes
    }

    override fun parseEqualizer(bytes: ByteArray) {
        _value = eqMapper.toValue(bytes)
    }
    override suspend fun readEqualizer(bleProvider: BleProvider) {
        val command = V4CommonWriteBytesCommand(
            data = v4ProtocolUtils.getPayload(commandBytes)
        )
        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(command)
        Timber.d("[readEqualizer] command: ${command.command.toHexString()}")
        val result = bleWriter.executeCommand()

        // A Left carries the response bytes, which are parsed into _value. A Right is only logged,
        // so the earlier value is kept and nothing is thrown.
        when (result) {
            is Either.Left -> {
                Timber.d("[readEqualizer] response: ${result.a.toHexString()}")
                parseEqualizer(result.a)
            }
            is Either.Right -> Timber.e("[readEqualizer] error: ${result.b}")
        }
    }

    /**
     * This does the same as parseCustomEqualizer: the raw bytes are mapped to band values by
     * eqMapper.
     */
    override fun updateCustomEqualizer(bytes: ByteArray) {
        _bandValues = eqMapper.toBandValues(bytes)
    }
    override fun updateCustomEqualizer(values: List<Int>) {
        _bandValues = values
    }
    override fun parseCustomEqualizer(bytes: ByteArray) {
        _bandValues = eqMapper.toBandValues(bytes)
    }
    override suspend fun readCustomEqualizer(bleProvider: BleProvider) {
        val command = V4CommonWriteBytesCommand(
            data = v4ProtocolUtils.getPayload(commandCustomBytes)
        )
        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(command)
        Timber.d("[readCustomEqualizer] command: ${command.command.toHexString()}")
        val result = bleWriter.executeCommand()

        // As in readEqualizer, only a Left changes state; an error leaves _bandValues unchanged.
        when (result) {
            is Either.Left -> {
                Timber.d("[readCustomEqualizer] response: ${result.a.toHexString()}")
                parseCustomEqualizer(result.a)
            }
            is Either.Right -> Timber.e("[readCustomEqualizer] error: ${result.b}")
        }
    }
}
