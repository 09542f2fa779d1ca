/*
 * Sends a status command over BLE through a BleCharacteristicWriter and stores the mapped reply as
 * the current charging status. Subclasses only swap the command and the mapper's size and index,
 * so the read-then-parse flow is shared. The status stays UNSUPPORTED until a successful read, a
 * parse or an explicit update sets it.
 */
package com.daltanor.device.manager.batterycharging

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

open class BatteryChargingStatusReaderImpl(
    private val command: WriteCommand = V3CommonWriteBytesCommand(data = byteArrayOf()),
    private val mapper: OneWayMapper<ByteArray, BatteryChargingStatusEnum> = BatteryChargingStatusMapper()
): BatteryChargingStatusReader {

    private val bleCharacteristicWriter = BleCharacteristicWriter()
    /**
     * Starts as UNSUPPORTED, so the provider publishes UNSUPPORTED if updated before any response.
     */
    private var _batteryChargingStatus: BatteryChargingStatusEnum = BatteryChargingStatusEnum.UNSUPPORTED

    override val batteryChargingStatus: BatteryChargingStatusEnum
        get() = _batteryChargingStatus

    override fun parseBatteryChargingStatus(bytes: ByteArray) {
        _batteryChargingStatus = mapper.mapFromEntity(bytes)
    }

    override suspend fun readBatteryChargingStatus(bleProvider: BleProvider) = bleCharacteristicWriter.run {
        setBleManager(bleProvider)
        // The qualified this picks this reader's command rather than a same-named member of the
        // run receiver.
        setCommand(this@BatteryChargingStatusReaderImpl.command)
        Timber.d("[readBatteryChargingStatus] command: ${this@BatteryChargingStatusReaderImpl.command.command.toHexString()}")
        // Here Left carries the response bytes and Right the error; on error the previous status
        // is left as it was.
        when (val result = executeCommand()) {
            is Either.Left -> {
                Timber.d("[readBatteryChargingStatus] response: ${result.a.toHexString()}")
                parseBatteryChargingStatus(result.a)
            }

            is Either.Right -> {
                Timber.e("[readBatteryChargingStatus] error: ${result.b}")
            }
        }
    }

    override fun updateBatteryChargingStatus(value: BatteryChargingStatusEnum) {
        _batteryChargingStatus = value
    }
}
