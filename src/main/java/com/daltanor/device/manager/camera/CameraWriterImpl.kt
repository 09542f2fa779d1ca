/*
 * Sends a camera selection to a BLE device: a four-byte payload ending in the camera id is wrapped
 * in a write command and run through one reused characteristic writer, whose result is logged.
 */
package com.daltanor.device.manager.camera

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

class CameraWriterImpl: CameraWriter {
    private val writer = BleCharacteristicWriter()
    override suspend fun setCamera(bleProvider: BleProvider, id: Int) {
        // Only the low eight bits of id are kept, so 300 is sent as 44 (0x2C).
        val bytes = byteArrayOf(0, 0, 1, id.toByte())
        Timber.d("[setCamera] command bytes: ${bytes.toHexString()}")
        val command = V3CommonWriteBytesCommand(data = bytes)
        writer.setBleManager(bleProvider)
        writer.setCommand(command)
        val res = writer.executeCommand()
        when (res) {
            is Either.Right -> Timber.e("[setCamera] response: ${res.b}")
            is Either.Left -> Timber.e("[setCamera] response: ${res.a.toHexString()}")
        }
    }

}
