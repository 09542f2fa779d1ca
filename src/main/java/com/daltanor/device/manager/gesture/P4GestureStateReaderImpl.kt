/*
 * Reads the gesture state from the device by sending a fixed command payload through a BLE
 * characteristic writer, then mapping the response bytes into a stored enum. The stored value
 * starts as DISABLED. It changes on a successful read, when parseGestureState gets bytes from
 * elsewhere, or through updateGestureState. A failed read only logs the error and leaves the
 * stored value as it was.
 */
package com.daltanor.device.manager.gesture

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

class P4GestureStateReaderImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val commandBytes: ByteArray = byteArrayOf(
        0x00, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x01, 0x18, 0xA2.toByte(), 0x01
    ),
    private val readerMapper: OneWayMapper<ByteArray, GestureStateEnum> = GestureStateMapper(),
) : GestureStateReader {
    /**
     * One writer instance is reused, and each read sets its BLE manager and command again before
     * running it.
     */
    private val writer = BleCharacteristicWriter()

    private var _gestureState: GestureStateEnum = GestureStateEnum.DISABLED
    override val gestureState: GestureStateEnum
        get() = _gestureState

    override fun parseGestureState(bytes: ByteArray) {
        _gestureState = readerMapper.mapFromEntity(bytes)
        Timber.d("[readGestureState - parseGestureState] value: $_gestureState")
    }

    override suspend fun readGestureState(bleProvider: BleProvider) {
        val command = V4CommonWriteBytesCommand(
            data = v4ProtocolUtils.getPayload(commandBytes)
        )
        writer.setBleManager(bleProvider)
        writer.setCommand(command)
        Timber.d("[readGestureState] command: ${command.command.toHexString()}")
        // Here Either.Left carries the response bytes and Either.Right carries the error.
        when (val result = writer.executeCommand()) {
            is Either.Left -> {
                Timber.d("[readGestureState] response: ${result.a.toHexString()}")
                parseGestureState(result.a)
            }
            is Either.Right -> {
                Timber.e("[readGestureState] error: ${result.b}")
            }
        }
    }

    override fun updateGestureState(value: GestureStateEnum) {
        _gestureState = value
    }
}
