/*
 * Keeps a local copy of a device's mic sidetone on/off state and volume, and refreshes it over
 * BLE. Each read turns a fixed command template into a payload with V4ProtocolUtils, sends it
 * through one shared BleCharacteristicWriter, and passes the bytes from a Left result to a mapper
 * that overwrites the cached value. The update methods set the cache directly with no BLE traffic.
 * The getters return whatever the last parse or update stored.
 */
package com.daltanor.device.manager.mic.sidetone

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

/**
 * The default templates read v4ProtocolUtils.transactionId once, when the object is built, so
 * every later read resends that same id. The state and volume templates differ only in their
 * eighth byte.
 */
class P4MicSidetoneReaderImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val stateCommandBytes: ByteArray = byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x02, 0x18, 0x84.toByte(), 0x00, 0x03),
    private val volumeCommandBytes: ByteArray = byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x02, 0x18, 0x83.toByte(), 0x00, 0x03),
    private val stateMapper: OneWayMapper<ByteArray, Boolean> = MicSidetoneStateMapper(11, 10),
    private val volumeMapper: OneWayMapper<ByteArray, Int> = MicSidetoneVolumeMapper(11, 10)
) : MicSidetoneReader {

    /**
     * Both reads reuse this one writer, and each call sets its BLE manager and command immediately
     * before executing. Those two setters must run before executeCommand, or it would send
     * whatever command was set last.
     */
    private val writer = BleCharacteristicWriter()

    /**
     * The cache starts at false and 0 and keeps those values until a read succeeds or an update
     * call sets it.
     */
    private var _stateOn: Boolean = false

    private var _volume: Int = 0

    override val micSidetoneStateOn: Boolean
        get() = _stateOn

    override val micSidetoneVolume: Int
        get() = _volume

    override fun parseMicSidetoneState(bytes: ByteArray) {
        _stateOn = stateMapper.mapFromEntity(bytes)
    }

    override fun parseMicSidetoneVolume(bytes: ByteArray) {
        _volume = volumeMapper.mapFromEntity(bytes)
    }

    override fun updateMicSidetoneState(value: Boolean) {
        _stateOn = value
    }

    override fun updateMicSidetoneVolume(value: Int) {
        _volume = value
    }

    override suspend fun readMicSidetoneState(bleProvider: BleProvider) {
        val irpBytes = v4ProtocolUtils.getPayload(stateCommandBytes)
        val command = V4CommonWriteBytesCommand(
            data = irpBytes
        )
        writer.setBleManager(bleProvider)
        writer.setCommand(command)
        Timber.d("[readMicSidetoneState] command: ${command.command.toHexString()}")
        // Left carries the raw response bytes and Right the error. On error the cached state is
        // left unchanged, so the getter still returns the previous value.
        writer.executeCommand().also { result ->
            when (result) {
                is Either.Left -> {
                    Timber.d("[readMicSidetoneState] response: ${result.a.toHexString()}")
                    parseMicSidetoneState(result.a)
                }
                is Either.Right -> {
                    Timber.e("[readMicSidetoneState] error: ${result.b}")
                }
            }
        }
    }

    override suspend fun readMicSidetoneVolume(bleProvider: BleProvider) {
        val irpBytes = v4ProtocolUtils.getPayload(volumeCommandBytes)
        val command = V4CommonWriteBytesCommand(
            data = irpBytes
        )
        writer.setBleManager(bleProvider)
        writer.setCommand(command)
        Timber.d("[readMicSidetoneVolume] command: ${command.command.toHexString()}")
        writer.executeCommand().also { result ->
            when (result) {
                is Either.Left -> {
                    Timber.d("[readMicSidetoneVolume] response: ${result.a.toHexString()}")
                    parseMicSidetoneVolume(result.a)
                }
                is Either.Right -> {
                    Timber.e("[readMicSidetoneVolume] error: ${result.b}")
                }
            }
        }
    }
}
