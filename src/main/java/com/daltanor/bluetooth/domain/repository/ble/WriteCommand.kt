/*
 * Contract for a command that writes through a BleProvider and returns an Either of bytes or an
 * exception. It also exposes the raw payload it sends.
 */
package com.daltanor.bluetooth.domain.repository.ble

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.core.functional.Either

interface WriteCommand {
    suspend fun writeCommand(bleProvider: BleProvider): Either<ByteArray, Exception>
    val command: ByteArray
}
