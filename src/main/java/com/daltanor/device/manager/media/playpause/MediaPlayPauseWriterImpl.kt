/*
 * Sends the play/pause byte command through one reused BleCharacteristicWriter and only logs the
 * outcome. Each call sets the provider and then a new command on that writer before executing it.
 * Unlike the next-track writer, it sends commandBytes unchanged.
 */
package com.daltanor.device.manager.media.playpause

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

class MediaPlayPauseWriterImpl(
    private val commandBytes: ByteArray = byteArrayOf(0xE0.toByte(), 0x00, 1)
) : MediaPlayPauseWriter {
    private val writer = BleCharacteristicWriter()

    override suspend fun setMediaPlayPause(bleProvider: BleProvider) {
        Timber.d("[setMediaPlayPause] command bytes: ${commandBytes.toHexString()}")
        // The default data is the three bytes E0 00 01, with nothing appended.
        val command = V3CommonWriteBytesCommand(data = commandBytes)
        writer.setBleManager(bleProvider)
        writer.setCommand(command)
        // The Left bytes are logged as hex and the Right value as is; nothing is returned or
        // thrown.
        when (val response = writer.executeCommand()) {
            is Either.Left -> {
                Timber.e("[setMediaPlayPause] response: ${response.a.toHexString()}")
            }

            is Either.Right -> {
                Timber.e("[setMediaPlayPause] response: ${response.b}")
            }
        }
    }
}
