/*
 * Reads a battery level over BLE for V4-protocol devices. readBatteryStatus wraps commandBytes
 * with V4ProtocolUtils.getPayload and sends the result through a private BleCharacteristicWriter.
 * A successful reply goes to parseBattery, which stores the mapper's result in battery. Subclasses
 * supply the command bytes and the mapper.
 */
package com.daltanor.device.manager.battery

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import com.daltanor.device.model.Battery
import timber.log.Timber

abstract class V2P4BatteryStatusReaderImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val commandBytes: ByteArray,
    private val batteryMapper: OneWayMapper<ByteArray, Battery>,
) : BatteryStatusReader {
    /**
     * Stays Battery.Dummy until a reply is parsed; a failed write leaves the last value in place.
     */
    final override var battery: Battery = Battery.Dummy
        private set

    private val bleWriter: BleCharacteristicWriter = BleCharacteristicWriter()

    override fun parseBattery(batteryStatusBytes: ByteArray) {
        battery = batteryMapper.mapFromEntity(batteryStatusBytes)
    }

    override suspend fun readBatteryStatus(bleProvider: BleProvider) {
        // Built again on every read from the stored commandBytes.
        val command = V4CommonWriteBytesCommand(data = v4ProtocolUtils.getPayload(commandBytes))
        bleWriter.apply {
            setBleManager(bleProvider)
            setCommand(command)
        }
        Timber.d("[readBatteryStatus] command: " + command.command.toHexString())
        // Left carries the reply bytes and Right the error; an error is only logged, so the caller
        // gets no failure signal.
        when (val result = bleWriter.executeCommand()) {
            is Either.Left -> {
                Timber.d("[readBatteryStatus] response: " + result.a.toHexString())
                parseBattery(result.a)
            }
            is Either.Right -> Timber.e("[readBatteryStatus] error: " + result.b)
        }
    }
}
