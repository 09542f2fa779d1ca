/*
 * Reads a device serial number over BLE, but skips the read while the reported power state is
 * standby or sleep. When the read goes ahead, the shared writer is bound to the constructor's
 * provider, given the fixed command and run. The bytes of a Left result go through the mapper and
 * replace the stored serial, while a Right result is only logged. serialNumber starts empty and
 * keeps its last value between calls.
 */
package com.daltanor.device.manager.serial

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import com.daltanor.device.manager.power.PowerEnum
import com.daltanor.device.manager.power.PowerProvider
import timber.log.Timber

class NoaDeviceSerialNumberReaderImpl(
    private val bleProvider: BleProvider,
    private val command: WriteCommand = V3CommonWriteBytesCommand(data = byteArrayOf(0, 0, 0)),
    private val serialNumberMapper: SerialNumberMapper = SerialNumberMapper(),
    private val powerStateProvider: PowerProvider
) : RazerDeviceSerialNumberReader {
    private val bleCharacteristicWriter = BleCharacteristicWriter()
    private var _serialNumber: String = ""
    override val serialNumber: String
        get() =_serialNumber

    override suspend fun readSerialNumber() {
        // If the power state is standby or sleep, do not read
        Timber.d("[readSerialNumber] powerStateId: ${powerStateProvider.powerState.value.id}")
        val currentPowerId: Int = powerStateProvider.powerState.value.id
        // Returning here leaves the stored serial untouched, so it stays empty if no read has run
        // yet.
        if (currentPowerId == PowerEnum.STANDBY.id || currentPowerId == PowerEnum.SLEEP.id) {
            return
        }

        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(command)
        Timber.d("[readSerialNumber] command: ${command.command.toHexString()}")
        when (val either = bleCharacteristicWriter.executeCommand()) {
            is Either.Left -> {
                val response = either.a
                Timber.d("[readSerialNumber] response: ${response.toHexString()}")
                // Whatever the mapper returns replaces the stored serial, including an empty
                // string.
                _serialNumber = serialNumberMapper.mapFromEntity(response)
                Timber.d("[readSerialNumber] response: serial: $_serialNumber")
            }
            is Either.Right -> {
                Timber.e("[readSerialNumber] error: ${either.b}")
            }
        }
    }
}
