/*
 * Sends a fixed BLE write command and keeps the reply, while subclasses decide how the payload
 * becomes versions. readFirmwareVersion configures a BleCharacteristicWriter with the provider and
 * command, runs it, and on success stores the raw bytes before handing them to
 * parseFirmwareVersion. Both exposed properties start empty and only change on a successful read.
 */
package com.daltanor.device.manager.firmwareversion

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber
import io.github.g00fy2.versioncompare.Version

abstract class FirmwareVersionReaderImpl(
    private val bleProvider: BleProvider,
    val command: WriteCommand,
) : FirmwareVersionReader {
    private val bleCharacteristicWriter = BleCharacteristicWriter()
    private var _firmwareVersionBytes: ByteArray = byteArrayOf()
    private var _firmwareVersions: List<Version> = mutableListOf()

    override val firmwareVersionBytes: ByteArray
        get() = _firmwareVersionBytes
    override val firmwareVersions: List<Version>
        get() = _firmwareVersions

    abstract fun parseFirmwareVersion(firmwareVersionBytes: ByteArray): List<Version>

    override suspend fun readFirmwareVersion() {
        // Provider and command are set again on every call before executeCommand, so each read
        // uses this instance's command.
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(command)
        Timber.d("[readFirmwareVersion] command: ${command.command.toHexString()}")
        when (val currentResult = bleCharacteristicWriter.executeCommand()) {
            is Either.Left -> {
                // Left carries the reply bytes; they are stored before parsing, so
                // firmwareVersionBytes is already updated even if parseFirmwareVersion throws.
                _firmwareVersionBytes = currentResult.a
                Timber.d("[readFirmwareVersion] response: ${_firmwareVersionBytes.toHexString()}")
                _firmwareVersions = parseFirmwareVersion(_firmwareVersionBytes)
            }
            is Either.Right -> {
                // An error is only logged; neither property is cleared, so callers keep seeing the
                // results of the last successful read.
                Timber.e("[readFirmwareVersion] error: ${currentResult.b}")
            }
        }
    }
}
