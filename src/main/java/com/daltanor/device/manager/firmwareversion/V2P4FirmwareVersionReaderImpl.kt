/*
 * An abstract reader that wraps subclass-supplied command bytes in a V4 payload, sends them
 * through a BLE characteristic writer and keeps both the raw response and the versions parsed from
 * it. Subclasses supply only parseFirmwareVersion, which decides the response layout. Both getters
 * return empty values until readFirmwareVersion completes a successful exchange.
 */
package com.daltanor.device.manager.firmwareversion

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber
import io.github.g00fy2.versioncompare.Version

abstract class V2P4FirmwareVersionReaderImpl(
    private val bleProvider: BleProvider,
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val commandBytes: ByteArray
) : FirmwareVersionReader {

    private val bleWriter: BleCharacteristicWriter = BleCharacteristicWriter()
    /**
     * Holds the full response, header included, as returned by the writer.
     */
    private var _firmwareVersionBytes: ByteArray = byteArrayOf()
    private var _firmwareVersions: List<Version> = mutableListOf()
    override val firmwareVersionBytes get() = _firmwareVersionBytes
    override val firmwareVersions get() = _firmwareVersions

    abstract fun parseFirmwareVersion(firmwareVersionBytes: ByteArray): List<Version>

    override suspend fun readFirmwareVersion() {
        val command: CommonWriteBytesCommand = V4CommonWriteBytesCommand(
            data = v4ProtocolUtils.getPayload(commandBytes),
        )

        // Provider and command are set on the writer on every read, so each call sends a payload
        // freshly built from commandBytes.
        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(command)

        Timber.d("[readFirmwareVersion] command: ${command.command.toHexString()}")

        // Left carries the response bytes and counts as success; Right carries the error.
        when (val either = bleWriter.executeCommand()) {
            is Either.Left -> {
                _firmwareVersionBytes = either.a

                Timber.d("[readFirmwareVersion] response: ${_firmwareVersionBytes.toHexString()}")

                // An exception thrown by the subclass parser reaches the caller, and by then the
                // raw bytes are already stored.
                _firmwareVersions = parseFirmwareVersion(_firmwareVersionBytes)
            }

            is Either.Right -> {
                // On error nothing is thrown, and the values from the last successful read stay in
                // place.
                Timber.e("[readFirmwareVersion] error: ${either.b}")
            }
        }
    }
}
