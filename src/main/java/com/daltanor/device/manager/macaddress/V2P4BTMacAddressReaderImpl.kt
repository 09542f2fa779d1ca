/*
 * Reads a device's classic Bluetooth address with a V4 protocol request: readClassicBTAddress
 * wraps commandBytes via getPayload, sends it through a per-instance writer and stores the mapped
 * response, which getClassicBTAddress then returns.
 */
package com.daltanor.device.manager.macaddress

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString

import timber.log.Timber

class V2P4BTMacAddressReaderImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val commandBytes: ByteArray = byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x01, 0x00, 0x85.toByte(), 0x00),
    private val mapper: V2MacAddressMapper = V2MacAddressMapper(9, 9, true)
) :
    V2MacAddressReader {

    private val bleWriter = BleCharacteristicWriter()
    /**
     * Stays empty until a successful read; a failed read keeps the previous value, and a response
     * shorter than nine bytes maps to an empty string.
     */
    private var _macAddress = ""
    override fun getClassicBTAddress(): String {
        return _macAddress
    }

    override suspend fun readClassicBTAddress(bleProvider: BleProvider) {
        val command = V4CommonWriteBytesCommand(data = v4ProtocolUtils.getPayload(commandBytes))
        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(command)
        Timber.d("[readClassicBTAddress] command: ${command.command.toHexString()}")
        when (val response = bleWriter.executeCommand()) {
            is Either.Left -> {
                Timber.d("[readClassicBTAddress] response: ${response.a.toHexString()}")
                _macAddress = mapper.mapFromEntity(response.a)
                Timber.d("[readClassicBTAddress] response: macAddress:${getClassicBTAddress()}")
            }

            is Either.Right -> Timber.e("[readClassicBTAddress] error: ${response.b}")
        }
    }
}
