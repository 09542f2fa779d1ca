/*
 * Reads the device's Classic Bluetooth address over BLE by writing one fixed V4 query and parsing
 * the reply. readClassicBTAddress hands the provider and command to its own
 * BleCharacteristicWriter, runs the write, and on a byte reply stores a colon-separated address
 * that classicBTAddress then returns. Until a reply is parsed, the address is an empty string. A
 * reply that fails or is too short leaves the previous value in place.
 */
package com.daltanor.bluetooth.data.datasource.common.reader

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.insertCharBetweenEach
import com.daltanor.common.utils.toHexString
import timber.log.Timber

internal class P4BTMacAddressReaderImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val command: WriteCommand = V4CommonWriteBytesCommand(data = byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x01, 0x00, 0x85.toByte(), 0x00)),
) : MacAddressReader {
    /* Characteristic writer for Bluetooth Low Energy communication */
    private val bleCharacteristicWriter = BleCharacteristicWriter()

    /* Backing property for storing the Bluetooth MAC address */
    private var _macAddress: String = ""
    override val classicBTAddress: String get() = _macAddress

    override suspend fun readClassicBTAddress(bleProvider: BleProvider) {
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(command)
        Timber.d("[readClassicBTAddress] command: ${command.command.toHexString()}")
        bleCharacteristicWriter.executeCommand().apply {
            when (this) {
                is Either.Left -> {
                    Timber.d("[readClassicBTAddress] response: ${a.toHexString()}")
                    // The address runs from index 9 up to but not including the last two bytes. A
                    // 17-byte reply therefore yields indices 9 to 14, which is six bytes. Longer
                    // replies yield more bytes, and replies under 17 bytes are ignored.
                    if (a.size >= 17) {
                        // Address bytes start at index 9 and end before the two trailing bytes
                        _macAddress = insertCharBetweenEach(a.copyOfRange(9, a.size - 2), ':')
                        Timber.d("[readClassicBTAddress] macAddress: $classicBTAddress")
                    }
                }

                is Either.Right -> Timber.e(b)
            }
        }
    }
}
