/*
 * Contract for a holder of the current quick-setting mode that fills it from a BLE read or raw
 * bytes, or takes it directly.
 */
package com.daltanor.device.manager.quicksetting

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface QuickSettingModeReaderNew {
    val quickSettingMode: QuickSettingModeEnum
    fun parseQuickSettingMode(quickSettingModeBytes: ByteArray)
    suspend fun readQuickSettingMode(bleProvider: BleProvider)
    fun updateQuickSettingMode(quickSettingMode: QuickSettingModeEnum)
}
