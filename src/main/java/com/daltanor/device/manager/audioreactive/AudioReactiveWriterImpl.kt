/*
 * Builds a four-byte write request that ends with the id and sends it through a writer bound to
 * the given provider. The outcome is only logged, at error level, and is neither returned nor
 * thrown.
 */
package com.daltanor.device.manager.audioreactive

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

class AudioReactiveWriterImpl : AudioReactiveWriter {
    private val writer = BleCharacteristicWriter()
    override suspend fun setAudioReactive(bleProvider: BleProvider, id: Int) {
        // Write request carrying the new audio reactive id as its last byte
        val audioToWrite = byteArrayOf(0xE7.toByte(), 0x00.toByte(), 0x01.toByte(), id.toByte())
        Timber.d("[setAudioReactive] command bytes: ${audioToWrite.toHexString()}")
        val av = V3CommonWriteBytesCommand(data = audioToWrite)
        // The provider and the command must both be set before executeCommand.
        writer.setBleManager(bleProvider)
        writer.setCommand(av)
        when (val response = writer.executeCommand()) {
            is Either.Left -> {
                Timber.e("[setAudioReactive] response: ${response.a.toHexString()}")
            }
            is Either.Right -> {
                Timber.e("[setAudioReactive] response: ${response.b}")
            }
        }
    }

}
