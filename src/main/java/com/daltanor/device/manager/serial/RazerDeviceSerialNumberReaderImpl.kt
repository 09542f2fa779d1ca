/*
 * Reads a device serial number over BLE each time readSerialNumber is called, with no power-state
 * check. The shared writer is bound to the constructor's provider and given the fixed command
 * before it runs. The response bytes of a Left result are mapped into the stored serial. A Right
 * result is only logged and leaves the previous serial, which starts empty. The class is open, so
 * subclasses can extend it.
 */
package com.daltanor.device.manager.serial

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

open class RazerDeviceSerialNumberReaderImpl(
    private val bleProvider: BleProvider,
    private val command: WriteCommand = V3CommonWriteBytesCommand(data = byteArrayOf(0, 0, 0)),
    private val serialNumberMapper: SerialNumberMapper = SerialNumberMapper(),
) : RazerDeviceSerialNumberReader {
    private val bleCharacteristicWriter = BleCharacteristicWriter()
    private var _serialNumber: String = ""
    override val serialNumber: String
        get() = _serialNumber

    override suspend fun readSerialNumber() {
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(command)
        Timber.d("[readSerialNumber] command: ${command.command.toHexString()}")
        // Left holds the response bytes and Right holds the error.
        when (val either = bleCharacteristicWriter.executeCommand()) {
            is Either.Left -> {
                val response = either.a
                Timber.d("[readSerialNumber] response: ${response.toHexString()}")
                _serialNumber = serialNumberMapper.mapFromEntity(response)
                Timber.d("[readSerialNumber] response: serial: $_serialNumber")
            }
            is Either.Right -> {
                Timber.e("[readSerialNumber] error: ${either.b}")
            }
        }
    }
}
