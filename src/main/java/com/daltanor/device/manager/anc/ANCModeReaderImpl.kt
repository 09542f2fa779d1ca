/*
 * Keeps the last known ANC mode and level and refreshes them from the device. readANCMode sends a
 * fixed query through a BleCharacteristicWriter and passes a successful response to parseANCMode.
 * parseANCMode maps the mode from the bytes and takes the level only for ON. The update methods
 * overwrite either value directly, and the handler calls them after a confirmed write.
 */
package com.daltanor.device.manager.anc

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

open class ANCModeReaderImpl(
    private val command: WriteCommand = V3CommonWriteBytesCommand(
        data = byteArrayOf(0x12, 0x00, 0x00),
    ),
    private val modeMapper: OneWayMapper<ByteArray, ANCModeEnum> = ANCModeMapper(),
    private val modeLevelMapper: OneWayMapper<ByteArray, Int> =
        AncModeLevelMapper(minPacketSize = 5, dataIndex = 4),
    defaultAncLevel: Int = 1
) : ANCModeReader {
    /**
     * Starts at 0 and changes only when a parsed response maps to ON or when updateAncLevel is
     * called.
     */
    private var _ancLevel: Int = 0
    override val ancLevel: Int
        get() = _ancLevel
    private var _ancMode: ANCModeEnum
    override val ancMode: ANCModeEnum
        get() = _ancMode

    private val bleWriter = BleCharacteristicWriter()

    /**
     * Until the first parse or update, the mode reads as ON while the level is still 0.
     */
    init {
        _ancMode = ANCModeEnum.ON
    }

    /**
     * For any mode other than ON, the previous level is kept. For example, a response whose byte 3
     * is 5 maps to ON, and the level mapper, configured with minPacketSize 5 and dataIndex 4,
     * supplies the level.
     */
    override fun parseANCMode(bytes: ByteArray) {
        _ancMode = modeMapper.mapFromEntity(bytes)
        if (_ancMode == ANCModeEnum.ON) {
            _ancLevel = modeLevelMapper.mapFromEntity(bytes)
        }
    }

    override suspend fun readANCMode(
        bleProvider: BleProvider
    ) {
        // The shared writer is given the provider and the command again on every call before it
        // executes.
        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(command)

        Timber.d("[readANCMode] command: ${command.command.toHexString()}")
        // Left carries the response bytes and is parsed. Right only logs the error and leaves the
        // mode and level unchanged.
        when (val result = bleWriter.executeCommand()) {
            is Either.Left -> {
                Timber.d("[readANCMode] response: ${result.a.toHexString()}")
                parseANCMode(result.a)
            }

            is Either.Right -> {
                Timber.e("[readANCMode] error: ${result.b}")
            }
        }
    }

    override fun updateANCMode(value: ANCModeEnum) {
        _ancMode = value
    }

    override fun updateAncLevel(value: Int) {
        _ancLevel = value
    }
}
