/*
 * Reads the earbud connection state by sending a request command over BLE and mapping the response
 * bytes into a stored enum value. The command and mapper are constructor parameters, so a subclass
 * can swap the request format and the byte position. The stored value starts as UNSUPPORTED and
 * changes only through parse, a successful read, or a direct update.
 */
package com.daltanor.device.manager.connection

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

open class P3EarbudConnectionReaderImpl(
    private val command: WriteCommand = V3CommonWriteBytesCommand(data = byteArrayOf(0x55, 0x00, 0x00)),
    private val mapper: OneWayMapper<ByteArray, EarbudConnectionEnum> = EarbudConnectionMapper(),
) : EarbudConnectionReader {

    /**
     * There is one writer per reader, and it is reconfigured with the provider and command on
     * every read.
     */
    private val writer = BleCharacteristicWriter()

    private var _connection: EarbudConnectionEnum = EarbudConnectionEnum.UNSUPPORTED
    override val earbudConnection: EarbudConnectionEnum
        get() = _connection

    override fun parseEarbudConnection(bytes: ByteArray) {
        _connection = mapper.mapFromEntity(bytes)
    }

    override suspend fun readEarbudConnection(bleProvider: BleProvider) {
        writer.setBleManager(bleProvider)
        writer.setCommand(command)
        Timber.d("[readEarbudConnection] command: ${command.command.toHexString()}")

        // On Either.Left the response is mapped and stored. On Either.Right the error is only
        // logged and the previous value is kept, so a failed read leaves the old state in place.
        writer.executeCommand().apply {
            when (this) {
                is Either.Left -> {
                    Timber.d("[readEarbudConnection] response: ${a.toHexString()}")
                    parseEarbudConnection(a)
                    Timber.d("[readEarbudConnection] response: value: ${_connection.id} | ${_connection.name}")
                }

                is Either.Right -> {
                    Timber.e("[readEarbudConnection] error: $b")
                }
            }
        }
    }

    override fun updateEarbudConnection(value: EarbudConnectionEnum) {
        _connection = value
    }

}
