/*
 * Reads a battery charging status over BLE by sending a fixed command, mapping the reply to
 * BatteryChargingStatusEnum and caching the result in memory. readBatteryChargingStatus wraps the
 * command bytes into a payload, runs it through a BleCharacteristicWriter and hands a successful
 * reply to parseBatteryChargingStatus. updateBatteryChargingStatus sets the cache directly, and
 * batteryChargingStatus only returns the cached value.
 */
package com.daltanor.device.manager.batterycharging

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

class V2P4BatteryChargingStatusReaderImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val commandBytes: ByteArray = byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x00, 0x07, 0x84.toByte()),
    private val mapper: OneWayMapper<ByteArray, BatteryChargingStatusEnum> = BatteryChargingStatusMapper(dataSize = 10, valueIndex = 9)
) : BatteryChargingStatusReader {

    private val writer = BleCharacteristicWriter()

    /**
     * Stays UNSUPPORTED until a reply is parsed or a value is set directly.
     */
    private var _value = BatteryChargingStatusEnum.UNSUPPORTED

    override val batteryChargingStatus: BatteryChargingStatusEnum get() {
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

            Timber.d("[readBatteryChargingStatus] command: ${command.command.toHexString()}")

            // A failed write is only logged and leaves _value as it was.
            executeCommand().fold({
                Timber.d("[readBatteryChargingStatus] response: ${it.toHexString()}")
                parseBatteryChargingStatus(it)
            }, {
                Timber.e("[readBatteryChargingStatus] error: $it")
            })
        }
    }

    override fun updateBatteryChargingStatus(value: BatteryChargingStatusEnum) {
        _value = value
    }
}
