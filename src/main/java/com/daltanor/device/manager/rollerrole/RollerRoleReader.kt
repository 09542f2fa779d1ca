/*
 * Contract for holding the current roller role and filling it from raw bytes or a BLE read.
 */
package com.daltanor.device.manager.rollerrole

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface RollerRoleReader {

    fun updateRollerRole(value: RollerRoleEnum)
    val rollerRole: RollerRoleEnum
    fun parseRollerRole(bytes: ByteArray)
    suspend fun readRollerRole(bleProvider: BleProvider)

}
