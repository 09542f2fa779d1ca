/*
 * Sends a sound normalization value to the device over BLE. Each call builds a four-byte write
 * command that ends in the requested id. It then binds the held writer to the given provider and
 * executes the command. The outcome is only logged: nothing is returned or cached here.
 */
package com.daltanor.device.manager.soundnormalization

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString

import timber.log.Timber

class SoundNormalizationWriterImpl constructor() : SoundNormalizationWriter {

    private val writer = BleCharacteristicWriter()

    /**
     * toByte keeps only the low eight bits of the id, so 257 is sent as 1. The 0x9D literal needs
     * toByte because it exceeds Byte's signed range.
     */
    override suspend fun setSoundNormalization(bleProvider: BleProvider, id: Int) {
        // Write request for the sound normalization setting
        val command = V3CommonWriteBytesCommand(
            data = byteArrayOf(
                0x9D.toByte(),
                0x00,
                0x01,
                id.toByte()
            )
        )
        writer.setBleManager(bleProvider)
        writer.setCommand(command)

        Timber.d("[setSoundNormalization] command: ${command.command.toHexString()}")
        when (val result = writer.executeCommand()) {
            is Either.Left -> {
                Timber.d("[setSoundNormalization] response: ${result.a.toHexString()}")
            }
            is Either.Right -> {
                Timber.e("[setSoundNormalization] error: ${result.b}")
            }
        }
    }
}
