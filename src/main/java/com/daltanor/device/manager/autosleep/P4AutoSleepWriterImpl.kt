/*
 * Sends a new auto-sleep value to the device. It appends one value byte to fixed command bytes,
 * wraps the result into a protocol payload and writes it over BLE. The outcome is only logged, and
 * the method returns nothing either way.
 */
package com.daltanor.device.manager.autosleep

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

internal class P4AutoSleepWriterImpl(
    val v4ProtocolUtils: V4ProtocolUtils,
    private val commandBytes: ByteArray = byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x02, 0x07, 0x03, 0x00)
) : AutoSleepWriter {
    private val bleWriter = BleCharacteristicWriter()

    override suspend fun setAutoSleep(bleProvider: BleProvider, stateOn: Boolean) {
        // The nine command bytes plus 0x01 for on or 0x00 for off give ten bytes before wrapping.
        val requestBytes = if (stateOn) {
            commandBytes + byteArrayOf(0x01.toByte())
        } else {
            commandBytes + byteArrayOf(0x00.toByte())
        }
        val command = V4CommonWriteBytesCommand(
            data = v4ProtocolUtils.getPayload(requestBytes)
        )
        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(command)
        Timber.d("[setAutoSleep] command: ${command.command.toHexString()}")

        // Left carries the device response and Right the error, and neither is passed back to the
        // caller.
        when (val response = bleWriter.executeCommand()) {
            is Either.Left -> Timber.d("[setAutoSleep] response: ${response.a.toHexString()}")
            is Either.Right -> Timber.e("[setAutoSleep] error: ${response.b}")
        }
    }
}
