/*
 * Base WriteCommand that sends a fixed byte payload through the provider's write characteristic
 * and awaits results on its notify characteristic. It passes along the protocol type, the command
 * id, the times count and the timeout.
 */
package com.daltanor.bluetooth.domain.repository.ble

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.ProtocolType
import com.daltanor.common.core.functional.Either

abstract class CommonWriteBytesCommand(
    private val protocolType: ProtocolType,
    private val data: ByteArray,
    private val commandIdIndex: Int = 1,
    private val commandId: Byte = data.getOrElse(commandIdIndex) { 0 },
    private val timeOut: Long = 15_000L,
    private val times: Int
) : WriteCommand {
    override suspend fun writeCommand(bleProvider: BleProvider): Either<ByteArray, Exception> {
        val writeCharacteristic = bleProvider.writeCharacteristic

        val notifyCharacteristic = bleProvider.notifyCharacteristic

        // The single id is wrapped in an array because the provider call takes a byte array of
        // ids.
        val commandIdList = byteArrayOf(commandId)
        return bleProvider.writeCharacteristicSuspend(
            protocolType,
            writeCharacteristic,
            notifyCharacteristic,
            data,
            commandIdList,
            times,
            timeOut
        )
    }

    override val command: ByteArray
        get() = data
}
