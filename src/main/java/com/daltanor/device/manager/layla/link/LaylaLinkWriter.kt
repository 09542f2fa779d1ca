/*
 * Declares link writes over BLE, where setLink reports success as a Boolean and setToMasterMode
 * returns nothing.
 */
package com.daltanor.device.manager.layla.link

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface LaylaLinkWriter {
    suspend fun setLink(bleProvider: BleProvider, payload: ByteArray): Boolean
    suspend fun setToMasterMode(bleProvider: BleProvider, payload: ByteArray)
}
