/*
 * Reads the device's ANC mode and level over BLE and keeps them in memory for the ancMode and
 * ancLevel getters. readANCMode sends a fixed command through a BleCharacteristicWriter and passes
 * any response bytes to parseANCMode. parseANCMode uses two mappers to turn those bytes into a
 * mode and a level. The update methods overwrite the same cached fields directly.
 */
package com.daltanor.device.manager.anc

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

class V2P4AncModeReaderImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val commandBytes: ByteArray = byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x01, 0x18, 0x86.toByte(), 0x00),
    private val modeMapper: OneWayMapper<ByteArray, ANCModeEnum> = V2P4AncModeMapper(),
    private val modeLevelMapper: OneWayMapper<ByteArray, Int> = AncModeLevelMapper(11, 10)
) : ANCModeReader {

    private val bleWriter = BleCharacteristicWriter()
    /**
     * These cached values start as ON and 0 and stay that way until a read, a direct parse or an
     * update call replaces them.
     */
    private var currentAncMode: ANCModeEnum = ANCModeEnum.ON
    private var currentAncLevel: Int = 0

    override val ancMode: ANCModeEnum
        get() = currentAncMode
    override val ancLevel: Int
        get() = currentAncLevel

    override fun parseANCMode(bytes: ByteArray) {
        currentAncMode = modeMapper.mapFromEntity(bytes)
        Timber.d("[parseANCMode] anc mode: $currentAncMode")
        currentAncLevel = modeLevelMapper.mapFromEntity(bytes)
        Timber.d("[parseANCMode] anc level: $currentAncLevel")
    }

    override suspend fun readANCMode(bleProvider: BleProvider) {
        val command = V4CommonWriteBytesCommand(
            data = v4ProtocolUtils.getPayload(commandBytes)
        )
        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(command)
        Timber.d("[readANCMode] command: ${command.command.toHexString()}")
        // A Left result carries the response bytes and is parsed into the cache; a Right is only
        // logged and leaves the cached mode and level unchanged.
        when (val result = bleWriter.executeCommand()) {
            is Either.Left -> {
                Timber.d("[readANCMode] response: ${result.a.toHexString()}")
                parseANCMode(result.a)
            }

            is Either.Right -> Timber.e("[readANCMode] error: ${result.b}")
        }
    }

    override fun updateANCMode(value: ANCModeEnum) {
        currentAncMode = value
    }

    override fun updateAncLevel(value: Int) {
        currentAncLevel = value
    }

}
