/*
 * Declares the reading side used by the handler: a device list, one suspending read that takes a
 * BLE provider, and two plain calls that take raw bytes.
 */
package com.daltanor.device.manager.quickconnect

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.domain.model.QuickConnectDevice

interface QuickConnectReader {
    val quickConnectDeviceList: List<QuickConnectDevice>
    fun parseQuickConnect(quickConnectBytes: ByteArray)

    suspend fun readQuickConnect(bleProvider: BleProvider)

    fun updateQuickConnectList(byteArray: ByteArray)
}
