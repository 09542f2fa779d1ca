/*
 * Contract for sending an output source id to a device through a BLE provider.
 */
package com.daltanor.device.manager.outputsource

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface OutputSourceWriter {
    suspend fun setOutputSource(bleProvider: BleProvider, id: Int)
}
