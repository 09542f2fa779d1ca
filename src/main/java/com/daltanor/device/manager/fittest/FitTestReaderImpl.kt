/*
 * Keeps the latest earbud fit and wear states decoded from BLE bytes. Fit state is set either by a
 * read command sent through a BLE writer or by bytes passed in, while wear state is set only by
 * bytes passed in. Each path overwrites the stored value that the getters return.
 */
package com.daltanor.device.manager.fittest

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

class FitTestReaderImpl(
    private val earbudWearingStatusMapper: OneWayMapper<ByteArray, AmeliaEarbudWearState> = EarbudWearingStatusMapper(),
    private val earbudFitMapper: OneWayMapper<ByteArray, AmeliaEarbudFitState> = EarbudFitStatusMapper()
) : FitTestReader {

    /**
     * One writer instance serves every read, so it is given the provider and the command again
     * before each execution.
     */
    private val bleCharacteristicWriter = BleCharacteristicWriter()

    /**
     * Both states start at their "no earbuds" values and stay there until a read or an update
     * succeeds.
     */
    private var _earbudWearingState: AmeliaEarbudWearState = AmeliaEarbudWearState.NO_EARBUDS
    private var _earbudFitState: AmeliaEarbudFitState = AmeliaEarbudFitState.NO_EARBUDS_FIT

    override val earbudsFitStatus: AmeliaEarbudFitState
        get() = _earbudFitState

    override val earbudsWearingStatus: AmeliaEarbudWearState
        get() = _earbudWearingState

    override suspend fun readEarbudFitStatus(bleProvider: BleProvider) {
        val commandBytes = byteArrayOf(0x51, 0x00, 0x00)
        val command = V3CommonWriteBytesCommand(
            data = commandBytes
        )
        bleCharacteristicWriter.run {
            setBleManager(bleProvider)
            setCommand(command)
            when (val result = executeCommand()) {
                is Either.Left -> {
                    val response = result.a
                    // The payload drops the first three bytes and is only logged, so a 5-byte
                    // response gives a 2-byte payload. A response shorter than three bytes makes
                    // copyOfRange throw before the state is set.
                    val payloadBytes = response.copyOfRange(3, response.size)
                    // The mapper receives the full response with its header, not the trimmed
                    // payload.
                    val value = earbudFitMapper.mapFromEntity(response)
                    Timber.d(
                        "[getEarbudFitStatus] command: ${commandBytes.toHexString()} | response: ${response.toHexString()} | payload: ${payloadBytes.toHexString()} | value: $value"
                    )
                    _earbudFitState = value
                }
                is Either.Right -> Timber.e(result.b)
            }
        }
    }

    override fun updateEarbudFitStatus(byteArray: ByteArray) {
        val payloadBytes = byteArray.copyOfRange(3, byteArray.size)
        val value = earbudFitMapper.mapFromEntity(byteArray)
        Timber.d(
            "[updateEarbudFitStatus] response: ${byteArray.toHexString()} | payload: ${payloadBytes.toHexString()} | value: $value"
        )
        _earbudFitState = value
    }

    /**
     * Works like updateEarbudFitStatus but decodes with the wear mapper and stores into the wear
     * state.
     */
    override fun updateEarbudStatus(byteArray: ByteArray) {
        val payloadBytes = byteArray.copyOfRange(3, byteArray.size)
        val value = earbudWearingStatusMapper.mapFromEntity(byteArray)
        Timber.d(
            "[updateEarbudStatus] response: ${byteArray.toHexString()} | payload: ${payloadBytes.toHexString()} | value: $value"
        )
        _earbudWearingState = value
    }
}
