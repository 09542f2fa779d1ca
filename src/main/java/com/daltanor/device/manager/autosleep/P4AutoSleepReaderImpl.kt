/*
 * Asks the device for its auto-sleep setting over BLE and keeps the answer as a local flag.
 * readAutoSleep wraps fixed command bytes into a protocol payload and sends them through a
 * characteristic writer. On success, it hands the response bytes to parseAutoSleep, which maps
 * them through the mapper. updateAutoSleep also overwrites the flag directly after a write.
 */
package com.daltanor.device.manager.autosleep

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

internal class P4AutoSleepReaderImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val commandBytes: ByteArray = byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x01, 0x07, 0x83.toByte(), 0x00),
    private val autoSleepMapper: OneWayMapper<ByteArray, Boolean> = P4AutoSleepMapper()
) : AutoSleepReader {
    private val writer = BleCharacteristicWriter()

    /**
     * Starts false, so callers see off until a read succeeds or a value is set.
     */
    private var _autoSleepOn = false
    override fun getAutoSleepStateOn(): Boolean {
        return _autoSleepOn
    }

    override fun parseAutoSleep(bytes: ByteArray) {
        _autoSleepOn = autoSleepMapper.mapFromEntity(bytes)
        Timber.d("[readAutoSleep - parseAutoSleep] value on: $_autoSleepOn")
    }

    override suspend fun readAutoSleep(bleProvider: BleProvider) {
        val command = V4CommonWriteBytesCommand(
            data = v4ProtocolUtils.getPayload(commandBytes)
        )
        // One writer serves every call, so its manager and command are reset before each
        // execution.
        writer.setBleManager(bleProvider)
        writer.setCommand(command)
        Timber.d("[readAutoSleep] command: ${command.command.toHexString()}")

        when (val response = writer.executeCommand()) {
            is Either.Left -> {
                Timber.d("[readAutoSleep] response: ${response.a.toHexString()}")
                parseAutoSleep(response.a)
            }

            is Either.Right -> {
                Timber.e("[readAutoSleep] error: ${response.b}")
            }
        }
    }

    override fun updateAutoSleep(value: Boolean) {
        _autoSleepOn = value
    }
}
