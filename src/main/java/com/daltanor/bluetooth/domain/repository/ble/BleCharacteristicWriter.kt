/*
 * Holds one WriteCommand and one BleProvider, each set through its setter, and runs the command
 * against the provider. Both must be set before executeCommand is called, or it throws
 * IllegalStateException. Both stay stored after use, so the same command can be executed again.
 */
package com.daltanor.bluetooth.domain.repository.ble

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.core.functional.Either

class BleCharacteristicWriter {
    private var command: WriteCommand? = null
    private var bleProvider: BleProvider? = null

    /**
     * The provider is checked before the command, so when neither is set the exception names the
     * provider.
     */
    suspend fun executeCommand(): Either<ByteArray, Exception> {
        if (bleProvider == null) {
            throw IllegalStateException("No razerBleManager set!")
        }
        return if (command != null) {
            command!!.writeCommand(bleProvider!!)
        } else {
            throw IllegalStateException("No command set!")
        }
    }

    fun setCommand(command: WriteCommand) {
        this.command = command
    }

    fun setBleManager(bleProvider: BleProvider) {
        this.bleProvider = bleProvider
    }
}
