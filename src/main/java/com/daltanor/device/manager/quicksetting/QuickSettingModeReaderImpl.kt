/*
 * Reads the device's quick-setting mode over BLE and keeps the last known value, starting from
 * UNSUPPORTED. readQuickSettingMode sends a fixed query through a BleCharacteristicWriter. A Left
 * result holds the response bytes, which go through parseQuickSettingMode and the mapper into the
 * cache. A Right result is only logged and leaves the cached value as it was.
 * updateQuickSettingMode can overwrite the cache directly, which the handler does after a write.
 */
package com.daltanor.device.manager.quicksetting

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

class QuickSettingModeReaderImpl(
    private val command: WriteCommand = V3CommonWriteBytesCommand(data = byteArrayOf(
        0x2B,
        0x00,
        0x00
    )),
    private val quickSettingMapper: OneWayMapper<ByteArray, QuickSettingModeEnum> = QuickSettingModeMapper()
) : QuickSettingModeReaderNew {

    /**
     * One writer instance serves every read, so its provider and command are set again before each
     * execution.
     */
    private val bleWriter = BleCharacteristicWriter()
    private val headerSize = 3
    private var _quickSettingMode: QuickSettingModeEnum = QuickSettingModeEnum.UNSUPPORTED
    override val quickSettingMode: QuickSettingModeEnum
        get() = _quickSettingMode

    override fun parseQuickSettingMode(quickSettingModeBytes: ByteArray) {
        // The cache takes whatever the mapper returns for the raw bytes, with no length check
        // here.
        _quickSettingMode = quickSettingMapper.mapFromEntity(quickSettingModeBytes)
    }

    override suspend fun readQuickSettingMode(
        bleProvider: BleProvider
    ) {
        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(command)
        Timber.d("[readQuickSettingMode] command: ${command.command.toHexString()}")
        val result = bleWriter.executeCommand()

        // In this code Left is the success branch and Right the error branch.
        when (result) {
            is Either.Left -> {
                Timber.d("[readQuickSettingMode] response: ${result.a.toHexString()}")
                parseQuickSettingMode(result.a)
            }
            is Either.Right -> {
                Timber.e("[readQuickSettingMode] error: ${result.b}")
            }
        }
    }

    override fun updateQuickSettingMode(quickSettingMode: QuickSettingModeEnum) {
        _quickSettingMode = quickSettingMode
    }
}
