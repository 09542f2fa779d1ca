package com.daltanor.device.manager.quicksetting

import com.daltanor.bluetooth.data.datasource.common.BleProvider

/**
 * This class will handle the read/write command for quick setting.
 */
interface QuickSettingModeReadWriteHandler {
    /**
     * Parse the quick setting mode from the given bytes.
     */
    fun parseQuickSettingMode(quickSettingModeBytes: ByteArray)

    /**
     * Read the quick setting mode from the device.
     */
    suspend fun readQuickSettingMode(bleProvider: BleProvider)

    /**
     * Update the quick setting mode with a Quick Setting Mode enum.
     */
    fun updateQuickSettingMode(quickSettingMode: QuickSettingModeEnum)

    /**
     * Set the quick setting mode by passing quick setting id.
     */
    suspend fun setQuickSettingMode(bleProvider: BleProvider, quickSettingsId: Int)

    /**
     * To get the quick setting mode
     */
    val quickSettingMode: QuickSettingModeEnum
}
