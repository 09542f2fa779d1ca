/*
 * Builds a BLE command that sets the ANC mode and level, sends it through a
 * BleCharacteristicWriter and reports whether a response came back. The mode id and one level byte
 * are added after the fixed command bytes, and then the protocol payload is built from the result.
 * A true result only means a Left arrived; the response bytes are logged, not checked.
 */
package com.daltanor.device.manager.anc

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

class V2P4AncModeWriterImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val commandBytes: ByteArray = byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x01, 0x18, 0x06, 0x00)
) : ANCModeWriter {
    private val writer = BleCharacteristicWriter()
    override suspend fun setANCMode(bleProvider: BleProvider, ancID: Int, ancLevel: Int): Boolean {
        // The level byte is only sent when the mode is ON; otherwise 0 is sent
        val command = commandBytes + byteArrayOf(ancID.toByte()) + if (ANCModeEnum.fromInt(ancID) == ANCModeEnum.ON) byteArrayOf(ancLevel.toByte()) else byteArrayOf(0)
        val commandObj =
            V4CommonWriteBytesCommand(data = v4ProtocolUtils.getPayload(command))
        writer.setBleManager(bleProvider)
        writer.setCommand(commandObj)
        Timber.d("[setANCMode] command: ${commandObj.command.toHexString()}")
        return when (val result = writer.executeCommand()) {
            is Either.Left -> { Timber.d("[setANCMode] response: ${result.a.toHexString()}"); true }
            is Either.Right -> { Timber.e("[setANCMode] error: ${result.b}"); false }
        }
    }
}
