/*
 * Puts one reader and one writer behind a single handler. The mode value, parsing, reads and
 * direct updates all go to the reader, which holds the only cached mode. A set call sends the id
 * through the writer and then copies the same id into the reader's cache.
 */
package com.daltanor.device.manager.quicksetting

import com.daltanor.bluetooth.data.datasource.common.BleProvider

class QuickSettingModeReadWriteHandlerImpl(
    private val quickSettingModeReader: QuickSettingModeReaderNew = QuickSettingModeReaderImpl(),
    private val quickSettingModeWriter: QuickSettingModeWriter = AmeliaQuickSettingModeWriterImpl()
) : QuickSettingModeReadWriteHandler {


    override val quickSettingMode: QuickSettingModeEnum
        get() = quickSettingModeReader.quickSettingMode

    override fun parseQuickSettingMode(quickSettingModeBytes: ByteArray) {
        quickSettingModeReader.parseQuickSettingMode(quickSettingModeBytes)
    }
    override suspend fun readQuickSettingMode(bleProvider: BleProvider) {
        quickSettingModeReader.readQuickSettingMode(bleProvider)
    }

    /**
     * The writer returns nothing, so the cache is updated once the write call returns, whatever
     * the device answered. The id is turned into an enum with fromInt.
     */
    override suspend fun setQuickSettingMode(bleProvider: BleProvider, quickSettingsId: Int) {
        quickSettingModeWriter.setQuickSettingMode(bleProvider, quickSettingsId)
        updateQuickSettingMode(QuickSettingModeEnum.fromInt(quickSettingsId))
    }

    override fun updateQuickSettingMode(quickSettingMode: QuickSettingModeEnum) {
        quickSettingModeReader.updateQuickSettingMode(quickSettingMode)
    }

}
