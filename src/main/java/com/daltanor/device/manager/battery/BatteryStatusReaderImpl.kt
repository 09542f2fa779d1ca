/*
 * Base reader that sends a fixed command through its own BLE writer and turns the response into a
 * Battery with the supplied mapper. The last parsed value is kept in _battery, and both a read and
 * a direct parseBattery call overwrite it.
 */
package com.daltanor.device.manager.battery

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import com.daltanor.device.model.Battery
import timber.log.Timber

internal abstract class BatteryStatusReaderImpl(
    val command: WriteCommand,
    private val batteryMapper: OneWayMapper<ByteArray, Battery>,
) : BatteryStatusReader {

    /**
     * Stays Dummy until the first successful parse; a failed read leaves the previous value in
     * place.
     */
    private var _battery: Battery = Battery.Dummy

    override val battery: Battery
        get() = _battery

    private val bleWriter: BleCharacteristicWriter = BleCharacteristicWriter()

    override fun parseBattery(batteryStatusBytes: ByteArray) {
        _battery = batteryMapper.mapFromEntity(batteryStatusBytes)
    }

    override suspend fun readBatteryStatus(
        bleProvider: BleProvider,
    ) {
        // The manager and command are set on every read, before executeCommand, so the writer uses
        // the provider passed to this call.
        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(command)

        Timber.d("[readBatteryStatus] command: ${command.command.toHexString()}")
        when (val result = bleWriter.executeCommand()) {
            is Either.Left -> {
                Timber.d("[readBatteryStatus] response: ${result.a.toHexString()}")
                parseBattery(result.a)
            }
            is Either.Right -> {
                Timber.e("[readBatteryStatus] error: ${result.b}")
            }
        }
    }
}
