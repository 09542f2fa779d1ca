/*
 * Keeps the last known fit and wearing state of a pair of earbuds. Fit state comes from an active
 * BLE request in readEarbudFitStatus or from bytes pushed into updateEarbudFitStatus. Wearing
 * state changes only through updateEarbudStatus. Each path runs the raw bytes through an injected
 * mapper and overwrites a private field, which the two read-only properties expose.
 */
package com.daltanor.device.manager.fittest

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

/**
 * Implementation of the [FitTestReader] interface for P4 earbuds.
 */
class P4EarbudFitTestReaderImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val commandBytes: ByteArray = byteArrayOf(
        0x03,
        v4ProtocolUtils.transactionId,
        0x00, 0x00, 0x00, 0x00, 0x18,
        0xA3.toByte(),
    ),
    private val wearingStatusMapper: OneWayMapper<ByteArray, AmeliaEarbudWearState> = P4EarbudWearingStatusMapper(), // Mapper for wearing state
    private val fitMapper: OneWayMapper<ByteArray, AmeliaEarbudFitState> = P4EarbudFitStatusMapper() // Mapper for fit state
) : FitTestReader {

    /**
     * One writer is reused by every read, and each call points it at the given provider and
     * command before executing.
     */
    private val bleWriter = BleCharacteristicWriter()

    /**
     * These values are reported until the first update arrives.
     */
    private var earbudWearingState = AmeliaEarbudWearState.NO_EARBUDS
    private var earbudFitState = AmeliaEarbudFitState.NO_EARBUDS_FIT

    override val earbudsFitStatus: AmeliaEarbudFitState
        get() = earbudFitState

    override val earbudsWearingStatus: AmeliaEarbudWearState
        get() = earbudWearingState

    override suspend fun readEarbudFitStatus(bleProvider: BleProvider) {
        // The default commandBytes holds the transaction id read once when the instance is built,
        // so every read sends the same id.
        val command = V4CommonWriteBytesCommand(data = v4ProtocolUtils.getPayload(commandBytes))

        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(command)

        Timber.d("[readEarbudFitStatus] command: ${command.command.toHexString()}")

        // Left carries the response bytes and Right an error, so only a successful write changes
        // the fit state.
        when (val result = bleWriter.executeCommand()) {
            is Either.Left -> {

                val response = result.a

                Timber.d("[readEarbudFitStatus] response: ${response.toHexString()}")

                // The payload is only logged, and a response shorter than 9 bytes makes
                // copyOfRange throw before the state is set.
                val payload = response.copyOfRange(9, response.size) // skip first 9 bytes
                // The mapper gets the whole response, header included.
                val value = fitMapper.mapFromEntity(response)

                Timber.d("[readEarbudFitStatus] command: ${command.command.toHexString()} | response: ${response.toHexString()} | payload: ${payload.toHexString()} | value: $value")

                earbudFitState = value
            }

            is Either.Right -> {
                val error = result.b
                // On error the previous fit state stays in place.
                Timber.e("[readEarbudFitStatus] error: $error")
            }
        }
    }

    /**
     * This uses the same mapping as a successful read, fed by bytes that arrive outside a request.
     */
    override fun updateEarbudFitStatus(byteArray: ByteArray) {
        val result = fitMapper.mapFromEntity(byteArray)
        Timber.d("[updateEarbudFitStatus] response: ${byteArray.toHexString()} | value: $result")
        earbudFitState = result
    }

    override fun updateEarbudStatus(byteArray: ByteArray) {
        val result = wearingStatusMapper.mapFromEntity(byteArray)
        Timber.d("[updateEarbudStatus] response: ${byteArray.toHexString()} | value: $result")
        earbudWearingState = result
    }
}
