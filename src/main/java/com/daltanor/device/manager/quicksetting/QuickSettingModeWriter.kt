/*
 * Sends a quick-setting id to the device through a BleProvider and reports no result.
 */
package com.daltanor.device.manager.quicksetting

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface QuickSettingModeWriter {
    suspend fun setQuickSettingMode(bleProvider: BleProvider, quickSettingId: Int)
}
