package com.daltanor.device.manager.batterycharging

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import unnamed.to8

class V2P4BatteryChargingStatusReaderImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val commandBytes: ByteArray = byteArrayOf(),
    private val mapper: OneWayMapper<ByteArray, BatteryChargingStatusEnum> = BatteryChargingStatusMapper(byteIndexStart = 10, numberOfValidBytes = 9)
) : BatteryChargingStatusReader {

    private val writer = BleCharacteristicWriter()

    private var _value = BatteryChargingStatusEnum.UNSUPPORTED

    override fun getBatteryChargingStatus(): BatteryChargingStatusEnum {
        return _value
    }

    override fun parseBatteryChargingStatus(bytes: ByteArray) {
        _value = mapper.mapFromEntity(bytes)
    }

    override suspend fun readBatteryChargingStatus(bleProvider: BleProvider) {
        val command = V4CommonWriteBytesCommand(data = v4ProtocolUtils.getPayload(commandBytes))

        writer.run {
            setBleManager(bleProvider)
            setCommand(command)

            to8.a.d("[readBatteryChargingStatus] command: ${command.command.toHexString()}")

            executeCommand().fold({
                to8.a.d("[readBatteryChargingStatus] response: ${it.toHexString()}")
                parseBatteryChargingStatus(it)
            }, {
                to8.a.e("[readBatteryChargingStatus] error: $it")
            })
        }
    }

    override fun updateBatteryChargingStatus(value: BatteryChargingStatusEnum) {
        _value = value
    }
}
