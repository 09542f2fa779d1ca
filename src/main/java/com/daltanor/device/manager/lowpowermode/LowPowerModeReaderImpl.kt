/*
 * Holds the device's last known low power mode and refreshes it over BLE: readLowPowerMode sends
 * the fixed command and passes the response to parseLowPowerMode, which stores the mapper's
 * result, while updateLowPowerMode sets the mode with no BLE traffic.
 */
package com.daltanor.device.manager.lowpowermode

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString

import timber.log.Timber

class LowPowerModeReaderImpl(
    private val command: WriteCommand = V3CommonWriteBytesCommand(data = byteArrayOf(0x2F, 0x00, 0x00)),
    private val lowerPowerModeMapper: OneWayMapper<ByteArray, LowPowerModeEnum> = LowPowerModeMapper()
) :
    LowPowerModeReader {
    private val bleCharacteristicWriter = BleCharacteristicWriter()

    /**
     * Starts as DISABLED and keeps that value until a successful read, a parse call or an update
     * replaces it.
     */
    private var _lowPowerMode = LowPowerModeEnum.DISABLED
    override val lowPowerMode: LowPowerModeEnum
        get() = _lowPowerMode


    override fun parseLowPowerMode(lowPowerModeBytes: ByteArray) {
        _lowPowerMode = lowerPowerModeMapper.mapFromEntity(lowPowerModeBytes)
    }

    override suspend fun readLowPowerMode(bleProvider: BleProvider) {
        // Provider and command are set on the reused writer before each executeCommand.
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(command)
        Timber.d("[readLowPowerMode] command: ${command.command.toHexString()}")
        // Left carries the response bytes and Right carries the error; on an error the stored mode
        // is left unchanged.
        when (val either = bleCharacteristicWriter.executeCommand()) {
            is Either.Left -> {
                Timber.d("[readLowPowerMode] response: ${either.a.toHexString()}")
                parseLowPowerMode(either.a)
            }

            is Either.Right -> Timber.e("[readLowPowerMode] error: ${either.b}")
        }
    }

    override fun updateLowPowerMode(lowPowerMode: LowPowerModeEnum) {
        _lowPowerMode = lowPowerMode
    }
}
