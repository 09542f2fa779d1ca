/*
 * Builds a four-byte command that carries the requested equalizer id and sends it through a
 * characteristic writer, logging the reply or the error. Group writes do nothing in this writer.
 */
package com.daltanor.device.manager.equalizer

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

class LegacyEqualizerWriterImpl : EqualizerWriter {
    private val bleCharacteristicWriter = BleCharacteristicWriter()
    override suspend fun setEqualizer(bleProvider: BleProvider, equalizerId: Int) {
        // The first three bytes are fixed, and toByte keeps only the low byte of the id, so 3
        // becomes 0x03 and 256 becomes 0x00.
        val bytes = byteArrayOf(
            0x94.toByte(),
            0x00,
            0x01,
            equalizerId.toByte(),
        )
        Timber.d("[setEqualizer] command bytes: ${bytes.toHexString()}")
        with(bleCharacteristicWriter) {
            setBleManager(bleProvider)
            setCommand(V3CommonWriteBytesCommand(data = bytes))
            // Both outcomes are only logged, so the caller gets no sign of whether the device
            // accepted the value.
            when (val res = executeCommand()) {
                is Either.Left -> {
                    Timber.e("[setEqualizer] response: ${res.a.toHexString()}")
                }

                is Either.Right -> {
                    Timber.e("[setEqualizer] response: ${res.b}")
                }
            }
        }
    }

    override suspend fun setEqualizerGroup(bleProvider: BleProvider, equalizerGroupId: Int) {
        // This writer does not send equalizer groups.
    }
}
