/*
 * Writes the mic sidetone state and volume to a device over BLE. Each setter appends one value
 * byte to a fixed three-byte prefix, wraps the result in a write command, and runs it through the
 * shared writer. Results are only logged, so callers learn nothing of success or failure.
 */
package com.daltanor.device.manager.mic.sidetone

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

class P3MicSidetoneWriterImpl(
    private val stateCommandBytes: ByteArray = byteArrayOf(0x98.toByte(), 0x00, 0x01),
    private val volumeCommandBytes: ByteArray = byteArrayOf(0x99.toByte(), 0x00, 0x01),
    private val volumeWriterMapper: OneWayMapper<Float, Int>
) : MicSidetoneWriter {

    private val writer = BleCharacteristicWriter()

    override suspend fun setMicSidetoneState(bleProvider: BleProvider, on: Boolean) {
        // Appending with + builds a new array and leaves the default prefix untouched; on=true
        // gives 98 00 01 01 and on=false gives 98 00 01 00.
        val bytes = stateCommandBytes + (
            if (on) 1.toByte() else 0.toByte()
        )

        Timber.d("[setMicSidetoneState] Mic Sidetone -> command bytes: ${bytes.toHexString()}")

        val command = V3CommonWriteBytesCommand(
            data = bytes
        )

        writer.setBleManager(bleProvider)

        writer.setCommand(command)

        val result = writer.executeCommand()
        when (result) {
            is Either.Left -> {
                Timber.d("[setMicSidetoneState] Mic Sidetone -> response: ${result.a.toHexString()}")
            }
            is Either.Right -> {
                Timber.e("[setMicSidetoneState] Mic Sidetone -> error: ${result.b}")
            }
        }
    }

    override suspend fun setMicSidetoneVolume(bleProvider: BleProvider, value: Int) {
        // The mapper converts the volume to a device value, and toByte then keeps only the low
        // eight bits, so a mapped 300 would be sent as 0x2C.
        val samplePositionValue = volumeWriterMapper.mapFromEntity(value.toFloat())

        val bytes = volumeCommandBytes + samplePositionValue.toByte()

        val command = V3CommonWriteBytesCommand(
            data = bytes
        )

        Timber.d("[setMicSidetoneVolume] Mic Sidetone -> command: ${bytes.toHexString()}")

        // The writer is shared, so the provider and the command are reset before every execute.
        writer.setBleManager(bleProvider)

        writer.setCommand(command)

        val result = writer.executeCommand()
        when (result) {
            is Either.Left -> {
                Timber.d("[setMicSidetoneVolume] Mic Sidetone -> response: ${result.a.toHexString()}")
            }
            is Either.Right -> {
                Timber.e("[setMicSidetoneVolume] Mic Sidetone -> error: ${result.b}")
            }
        }
    }
}
