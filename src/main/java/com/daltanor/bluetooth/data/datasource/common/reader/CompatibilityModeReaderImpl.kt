/*
 * Keeps a compatibility mode that starts as UNSUPPORTED. It is replaced either by an explicit
 * update or by sending a fixed three-byte command over BLE and mapping the reply.
 * readCompatibilityMode configures the writer, executes it, and passes Left reply bytes through
 * parseCompatibilityMode. A Right result is only logged, so the earlier mode stays.
 */
package com.daltanor.bluetooth.data.datasource.common.reader

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

abstract class CompatibilityModeReaderImpl(
    private val command: WriteCommand = V3CommonWriteBytesCommand(data = byteArrayOf(0x26, 0x00, 0x00)),
    private val compatibilityModeMapper: OneWayMapper<ByteArray, CompatibilityMode> = CompatibilityModeMapper(),
) : CompatibilityModeReader {

    /**
     * One writer is kept for the object's lifetime and reconfigured on each read.
     */
    private val bleCharacteristicWriter = BleCharacteristicWriter()

    private var _compatibilityMode: CompatibilityMode = CompatibilityMode.UNSUPPORTED

    override val compatibilityMode: CompatibilityMode
        get() = _compatibilityMode

    override fun parseCompatibilityMode(compatibilityModeBytes: ByteArray) {
        _compatibilityMode = compatibilityModeMapper.mapFromEntity(compatibilityModeBytes)
    }

    override suspend fun readCompatibilityMode(bleProvider: BleProvider) {
        // The provider and command are set on every call before executeCommand, because the writer
        // instance is shared.
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(command)
        Timber.d("[readCompatibilityMode] command: ${command.command.toHexString()}")
        // Here Left carries the reply bytes and Right carries the error.
        when(val response = bleCharacteristicWriter.executeCommand()){
            is Either.Left -> {
                Timber.d("[readCompatibilityMode] response: ${response.a.toHexString()}")
                // The mapper reads byte 3, so a reply whose byte 3 is 0x01 yields DISABLED.
                parseCompatibilityMode(response.a)
            }
            is Either.Right -> {
                Timber.e("[readCompatibilityMode] error: ${response.b}")
            }
        }
    }

    override fun updateCompatibilityMode(compatibilityMode: CompatibilityMode) {
        this._compatibilityMode = compatibilityMode
    }
}
