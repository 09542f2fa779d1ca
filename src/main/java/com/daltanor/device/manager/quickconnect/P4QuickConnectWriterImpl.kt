/*
 * Builds a fixed-format V4 write command that selects a quick-connect device by its MAC address,
 * then sends it over BLE. The raw bytes (a header holding a fresh transaction id, then six MAC
 * bytes) are wrapped by V4ProtocolUtils.getPayload. The result goes to a BleCharacteristicWriter,
 * which needs its provider and command set before executeCommand runs. The outcome is only logged.
 */
package com.daltanor.device.manager.quickconnect

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

internal class P4QuickConnectWriterImpl(private val v4ProtocolUtils: V4ProtocolUtils) : QuickConnectWriter {

    private val bleCharacteristicWriter = BleCharacteristicWriter()

    /**
     * macAddress must hold at least six bytes, because indexing a shorter array throws; any bytes
     * after the sixth are ignored.
     */
    override suspend fun setQuickConnectDevice(bleProvider: BleProvider, macAddress: ByteArray) {
        // header bytes followed by the six-byte MAC address
        val command = byteArrayOf(0x00,
            v4ProtocolUtils.getTransactionId(), 0x00, 0x00, 0x00,
            0x08, 0x18,
            0x08, 0x01, 0x01

        ).plus(byteArrayOf(macAddress[0], macAddress[1], macAddress[2], macAddress[3], macAddress[4], macAddress[5]))

        val writeCommand = V4CommonWriteBytesCommand(data = v4ProtocolUtils.getPayload(command))
        Timber.d(writeCommand.command.toHexString())

        // The writer is one instance field shared across calls, so its manager and command are set
        // again on every call before executeCommand.
        bleCharacteristicWriter.apply {
            setBleManager(bleProvider)
            setCommand(writeCommand)

            Timber.d("[setQuickConnectDevice] command: ${writeCommand.command.toHexString()}")
            when (val either = executeCommand()) {
                is Either.Left -> Timber.d("[setQuickConnectDevice] response: ${either.a.toHexString()}")
                is Either.Right -> Timber.e("[setQuickConnectDevice] error: ${either.b}")
            }
        }
    }
}
