/*
 * Sends a fixed serial-number request over BLE and caches the decoded reply. readSerialNumber
 * wraps commandBytes with v4ProtocolUtils.getPayload and runs it through the shared bleWriter. A
 * Left result goes to serialNumberMapper, and the serialNumber getter returns that cached text.
 */
package com.daltanor.device.manager.serial

import timber.log.Timber

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString

open class V2P4RazerDeviceSerialNumberReaderImpl(
    private val bleProvider: BleProvider,
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val commandBytes: ByteArray = byteArrayOf(
        0,
        v4ProtocolUtils.transactionId,
        0, 0, 0, 0, 0,
        0x82.toByte()
    ),
    private val serialNumberMapper: P4SerialNumberMapper = P4SerialNumberMapper()
) : RazerDeviceSerialNumberReader {

    private val bleWriter = BleCharacteristicWriter()
    /**
     * Stays empty until a read succeeds; a failed read keeps the previous value.
     */
    private var _serialNumber: String = ""
    override val serialNumber: String
        get() = _serialNumber

    override suspend fun readSerialNumber() {
        val command =
            V4CommonWriteBytesCommand(
                data = v4ProtocolUtils.getPayload(commandBytes)
            )

        // executeCommand takes no arguments, so the provider and command must be set on the writer
        // first.
        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(command)
        Timber.d("[readSerialNumber] command: ${command.command.toHexString()}")
        when (val responseBytes = bleWriter.executeCommand()) {
            is Either.Left -> {
                Timber.d("[readSerialNumber] response: ${responseBytes.a.toHexString()}")
                _serialNumber = serialNumberMapper.mapFromEntity(responseBytes.a)
                Timber.d("[readSerialNumber] response: serial: ${_serialNumber}")
            }

            is Either.Right -> {
                Timber.e("[readSerialNumber] error: ${responseBytes.b}")
            }
        }
    }
}
