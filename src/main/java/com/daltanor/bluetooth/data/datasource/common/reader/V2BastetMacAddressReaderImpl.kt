/*
 * Reads the Classic Bluetooth address over BLE for V2 Bastet devices. Each call wraps the stored
 * query bytes through v4ProtocolUtils.getPayload, writes the result, and on a byte reply stores a
 * colon-separated address for classicBTAddress. The address starts empty. A failed or short reply
 * leaves the previous value.
 */
package com.daltanor.bluetooth.data.datasource.common.reader

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.insertCharBetweenEach
import com.daltanor.common.utils.toHexString
import timber.log.Timber

internal class V2BastetMacAddressReaderImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val commandBytes: ByteArray = byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x01, 0x00, 0x85.toByte(), 0x00),
) : MacAddressReader {
    /* Characteristic writer for Bluetooth Low Energy communication */
    private val bleWriter = BleCharacteristicWriter()

    /* Backing property for storing the Bluetooth MAC address */
    private var _macAddress: String = ""
    override val classicBTAddress: String get() = _macAddress


    override suspend fun readClassicBTAddress(bleProvider: BleProvider) {
        // The command is rebuilt on every call, so each write uses whatever payload getPayload
        // produces at that moment.
        val command = V4CommonWriteBytesCommand(data = v4ProtocolUtils.getPayload(commandBytes))

        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(command)
        Timber.d("[readClassicBTAddress] command: ${command.command.toHexString()}")
        bleWriter.executeCommand().apply {
            when (this) {
                is Either.Left -> {
                    Timber.d("[readClassicBTAddress] response: ${a.toHexString()}")
                    // Exactly indices 9 to 14, six bytes, form the address, and any bytes after
                    // index 14 are ignored. A 15-byte reply is the smallest accepted.
                    if (a.size >= 15) {
                        _macAddress = insertCharBetweenEach(a.copyOfRange(9, 15), ':')
                        Timber.d("[readClassicBTAddress] response: macAddress:$classicBTAddress")
                    }
                }

                is Either.Right ->
                    Timber.e("[readClassicBTAddress] error: $b")
            }
        }
    }
}
