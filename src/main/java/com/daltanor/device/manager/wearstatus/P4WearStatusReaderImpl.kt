/*
 * Sends a fixed P4 command over BLE, feeds the response bytes through the injected mapper and
 * caches the resulting pair. That cache is what getWearStatus returns. Subclasses only supply the
 * command bytes and the mapper. readWearStatus must finish before the cache changes from its
 * all-UNSUPPORTED start.
 */
package com.daltanor.device.manager.wearstatus

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

abstract class P4WearStatusReaderImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val commandBytes: ByteArray,
    private val mapper: OneWayMapper<ByteArray, Pair<WearStatusEnum, WearStatusEnum>>
) : WearStatusReader {

    /**
     * The same writer instance is reconfigured on every read, so overlapping readWearStatus calls
     * share its manager and command.
     */
    private val bleWriter = BleCharacteristicWriter()

    /**
     * Stays (UNSUPPORTED, UNSUPPORTED) until a parse happens, and a failed read leaves the last
     * value in place.
     */
    private var _wearStatusEnum: Pair<WearStatusEnum, WearStatusEnum> =
        Pair(WearStatusEnum.UNSUPPORTED, WearStatusEnum.UNSUPPORTED)

    override fun getWearStatus(): Pair<WearStatusEnum, WearStatusEnum> = _wearStatusEnum

    /**
     * Also callable directly with bytes that arrive from elsewhere. It overwrites the cache even
     * when the mapper returns UNSUPPORTED.
     */
    override fun parseWearStatus(wearStatusBytes: ByteArray) {
        val status = mapper.mapFromEntity(wearStatusBytes)
        _wearStatusEnum = status
        Timber.d("[parseWearStatus] status -> first: ${status.first} | second: ${status.second}")
    }

    override suspend fun readWearStatus(bleProvider: BleProvider) {
        // The payload is rebuilt from commandBytes on each call by v4ProtocolUtils.getPayload.
        val command = V4CommonWriteBytesCommand(
            data = v4ProtocolUtils.getPayload(commandBytes),
        )

        // The manager and the command must both be set before executeCommand runs.
        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(command)

        Timber.d("[readWearStatus] command: ${command.command.toHexString()}")

        // Left carries the response bytes and is parsed. Right is only logged, so the cached
        // status is kept.
        when (val result = bleWriter.executeCommand()) {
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
