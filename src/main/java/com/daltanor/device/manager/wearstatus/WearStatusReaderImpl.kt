/*
 * Sends a fixed WriteCommand over BLE and parses the response with WearStatusMapper. The resulting
 * pair is cached and getWearStatus returns it. Subclasses only choose the command. The cache
 * changes only on a successful read or a direct parseWearStatus call.
 */
package com.daltanor.device.manager.wearstatus

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

abstract class WearStatusReaderImpl(
    val command: WriteCommand,
    private val wearStatusMapper: WearStatusMapper = WearStatusMapper()
) : WearStatusReader {

    /**
     * One writer serves every read. Each call sets its manager and command again.
     */
    private val bleCharacteristicWriter: BleCharacteristicWriter = BleCharacteristicWriter()

    /**
     * Starts as (UNSUPPORTED, UNSUPPORTED) and is replaced by each parse.
     */
    private var _wearStatusEnum: Pair<WearStatusEnum, WearStatusEnum> =
        Pair(WearStatusEnum.UNSUPPORTED, WearStatusEnum.UNSUPPORTED)

    override fun getWearStatus(): Pair<WearStatusEnum, WearStatusEnum> = _wearStatusEnum

    override fun parseWearStatus(wearStatusBytes: ByteArray) {
        val status = wearStatusMapper.mapFromEntity(wearStatusBytes)
        _wearStatusEnum = status
        Timber.d("[parseWearStatus] status -> first: ${status.first} | second: ${status.second}")
    }

    /**
     * The manager and command are set before executing, because executeCommand uses both.
     */
    override suspend fun readWearStatus(bleProvider: BleProvider) {
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(command)

        Timber.d("[readWearStatus] command: ${command.command.toHexString()}")

        // A Left response is parsed into the cache. A Right error is only logged and leaves the
        // previous status unchanged.
        when (val result = bleCharacteristicWriter.executeCommand()) {
            is Either.Left -> {
                Timber.d("[readWearStatus] response: ${result.a.toHexString()}")
                parseWearStatus(result.a)
            }
            is Either.Right -> {
                Timber.e("[readWearStatus] error: ${result.b}")
            }
        }
    }
}
