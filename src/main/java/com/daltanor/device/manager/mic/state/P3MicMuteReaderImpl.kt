/*
 * Queries mute state by sending a fixed write command over BLE and maps the response to a Boolean
 * kept in memory. readMicMute configures a writer, runs the command and passes a successful
 * response to parseMicMute. getMicMute returns whatever was last parsed or set. The class is open
 * so that subclasses can supply their own command and mapper.
 */
package com.daltanor.device.manager.mic.state

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

open class P3MicMuteReaderImpl(
    private val command: WriteCommand = V3CommonWriteBytesCommand(
        data = byteArrayOf(
            0x55.toByte(),
            0x00.toByte(),
            0x00.toByte()
        )
    ),
    private val micMuteMapper: OneWayMapper<ByteArray, Boolean> = MicMuteMapper()
) : MicMuteReader {
    /**
     * Each instance has one writer, and readMicMute resets its provider and command on every call.
     */
    private val writer = BleCharacteristicWriter()

    /**
     * Starts as false, so getMicMute reports unmuted until a response is parsed or updateMicMute
     * is called.
     */
    private var _mute: Boolean = false
    override fun getMicMute(): Boolean {
        return _mute
    }

    override fun parseMicMute(bytes: ByteArray) {
        _mute = micMuteMapper.mapFromEntity(bytes)
        Timber.d("[readMicMute - parseMicMute] value: $_mute")
    }

    override suspend fun readMicMute(bleProvider: BleProvider) {
        writer.setBleManager(bleProvider)
        writer.setCommand(command)
        Timber.d("[readMicMute] command: ${command.command.toHexString()}")
        when (val result = writer.executeCommand()) {
            is Either.Left -> {
                Timber.d("[readMicMute] response: ${result.a.toHexString()}")
                parseMicMute(result.a)
            }
            is Either.Right -> {
                Timber.e("[readMicMute] error: ${result.b}")
            }
        }
    }

    override fun updateMicMute(value: Boolean) {
        _mute = value
    }
}
