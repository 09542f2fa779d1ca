/*
 * Declares the single suspending write that the handler forwards device selection to.
 */
package com.daltanor.device.manager.quickconnect

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface QuickConnectWriter {

    suspend fun setQuickConnectDevice(bleProvider: BleProvider, macAddress: ByteArray)
}
