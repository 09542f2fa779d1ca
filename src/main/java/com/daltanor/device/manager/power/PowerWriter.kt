/*
 * Sends a power level to a device and reports whether the write succeeded.
 */
package com.daltanor.device.manager.power

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface PowerWriter {
    suspend fun setPower(bleProvider: BleProvider, id: Int): Boolean
}
