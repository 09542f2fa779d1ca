/*
 * Contract for a suspending write of the previous-track command through a given BLE provider.
 */
package com.daltanor.device.manager.media.previous

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface MediaPreviousWriter {
    suspend fun setMediaPrevious(bleProvider: BleProvider)
}
