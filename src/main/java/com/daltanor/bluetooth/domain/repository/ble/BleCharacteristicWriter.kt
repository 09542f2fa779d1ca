package com.daltanor.bluetooth.domain.repository.ble

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.core.functional.Either

class BleCharacteristicWriter {
    @set:JvmName("assignCommand")
    var command: WriteCommand? = null
    @set:JvmName("assignBleManager")
    var bleManager: BleProvider? = null

    suspend fun executeCommand(): Either<ByteArray, Exception> {
        if (bleManager == null) {
            throw IllegalStateException("No razerBleManager set!")
        }
        return if (command != null) {
            command!!.writeCommand(bleManager!!)
        } else {
            throw IllegalStateException("No command set!")
        }
    }

    fun setCommand(command: WriteCommand) {
        this.command = command
    }

    fun setBleManager(bleProvider: BleProvider) {
        this.bleManager = bleProvider
    }
}
