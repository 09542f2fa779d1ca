/*
 * Builds one handler by passing each call on to a separate reader or writer. After a write, it
 * also stores the written value as the current role through the reader. That way, rollerRole shows
 * the new role without another BLE read.
 */
package com.daltanor.device.manager.rollerrole

import com.daltanor.bluetooth.data.datasource.common.BleProvider

abstract class RollerRoleReadWriteHandlerImpl(
    private val reader: RollerRoleReader,
    private val writer: RollerRoleWriter
) : RollerRoleReadWriteHandler {

    override fun updateRollerRole(value: RollerRoleEnum) {
        reader.updateRollerRole(value)
    }

    override val rollerRole: RollerRoleEnum
        get() = reader.rollerRole

    override fun parseRollerRole(bytes: ByteArray) {
        reader.parseRollerRole(bytes)
    }

    override suspend fun readRollerRole(bleProvider: BleProvider) {
        reader.readRollerRole(bleProvider)
    }

    override suspend fun setRollerRole(bleProvider: BleProvider, value: Int) {
        writer.setRollerRole(bleProvider, value)
        // This runs only after the write returns. If setRollerRole throws, the stored role is left
        // unchanged.
        updateRollerRole(RollerRoleEnum.fromInt(value))
    }

}
