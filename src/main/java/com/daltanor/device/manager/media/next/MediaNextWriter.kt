/*
 * Contract for writing the next-track command through a given BleProvider.
 */
package com.daltanor.device.manager.media.next

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface MediaNextWriter {
    suspend fun setMediaNext(bleProvider: BleProvider)
}
