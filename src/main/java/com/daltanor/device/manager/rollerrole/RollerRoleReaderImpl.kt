/*
 * Keeps a roller role that starts at DEFAULT and changes only when a BLE read succeeds or
 * updateRollerRole is called. readRollerRole points the shared writer at the given provider, sets
 * the fixed command, runs it, and passes the response bytes of a Left result to parseRollerRole,
 * which stores the mapper's output. A Right result is only logged, so the previous role stays.
 */
package com.daltanor.device.manager.rollerrole

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

abstract class RollerRoleReaderImpl (
    private val command: WriteCommand = V3CommonWriteBytesCommand(data = byteArrayOf()),
    private val mapper: OneWayMapper<ByteArray, RollerRoleEnum> = RollerRoleMapper(),
) : RollerRoleReader {
    private val bleWriter = BleCharacteristicWriter()
    private var _value = RollerRoleEnum.DEFAULT

    override val rollerRole: RollerRoleEnum
        get() = _value

    override fun parseRollerRole(bytes: ByteArray) {
        _value = mapper.mapFromEntity(bytes)
    }

    override suspend fun readRollerRole(bleProvider: BleProvider) {
        // The provider and command must both be set on the writer before executeCommand runs.
        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(command)
        Timber.d(
            "[readRollerMapping] command: ${command.command.toHexString()}",
        )
        // In this Either, Left carries the response bytes and Right carries the error.
        when (val either = bleWriter.executeCommand()) {
            is Either.Left -> {
                val response = either.a
                Timber.d("[readRollerMapping] response: ${response.toHexString()}")
                parseRollerRole(response)
            }
            is Either.Right -> {
                Timber.e("[readRollerMapping] error: ${either.b}")
            }
        }
    }

    override fun updateRollerRole(value: RollerRoleEnum) {
        _value = value
    }
}
