/*
 * Asks a device to quick connect to a given MAC by writing a nine-byte command, a fixed three-byte
 * header followed by the MAC, through a reused BleCharacteristicWriter. The outcome is only
 * logged, and the caller receives nothing back.
 */
package com.daltanor.device.manager.quickconnect

import timber.log.Timber

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString

class P3QuickConnectWriterImpl: QuickConnectWriter {
    private val bleCharacteristicWriter = BleCharacteristicWriter()
    override suspend fun setQuickConnectDevice(bleProvider: BleProvider, macAddress: ByteArray) {
        // Only the first six bytes of macAddress are used; a shorter array throws an index
        // exception before anything is written.
        val connectCommandBytes = byteArrayOf(
            0xAD.toByte(),
            0x00,
            0x06,
            macAddress[0],
            macAddress[1],
            macAddress[2],
            macAddress[3],
            macAddress[4],
            macAddress[5]
        )
        Timber.d(connectCommandBytes.toHexString())
        val command = V3CommonWriteBytesCommand(data = connectCommandBytes)
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(command)

        bleCharacteristicWriter.executeCommand().also {
            when (it) {
                is Either.Left -> {
                    Timber.d(it.a.toHexString())
                }
                is Either.Right -> {
                    Timber.e(it.b)
                }
            }
        }

    }
}
