/*
 * Declares a suspending call that sets a roller role, given as an Int, on a device through the
 * given BLE provider.
 */
package com.daltanor.device.manager.rollerrole

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface RollerRoleWriter {
    suspend fun setRollerRole(bleProvider: BleProvider, value: Int)
}
