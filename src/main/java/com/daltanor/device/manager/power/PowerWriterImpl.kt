/*
 * Sends a power setting to a device over BLE. The integer id is turned into a PowerEnum, a
 * four-byte payload is built from it, and the payload is written through one reused
 * BleCharacteristicWriter. The method returns true when the write yields response bytes and false
 * when it yields an error.
 */
package com.daltanor.device.manager.power

import timber.log.Timber

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString

class PowerWriterImpl: PowerWriter {
    private val writer = BleCharacteristicWriter()
    override suspend fun setPower(bleProvider: BleProvider, id: Int): Boolean {
        val power = PowerEnum.fromInt(id)
        // Any id that maps to UNSUPPORTED produces an empty payload, which is still written;
        // otherwise the enum's own id becomes the last byte.
        val powerCommandBytes = if (power != PowerEnum.UNSUPPORTED) byteArrayOf(
            0xA0.toByte(),
            0x0,
            0x1,
            power.id.toByte()
        ) else byteArrayOf()
        Timber.d("[setPower] command bytes: ${powerCommandBytes.toHexString()}")

        val command = V3CommonWriteBytesCommand(data = powerCommandBytes)
        writer.setBleManager(bleProvider)
        writer.setCommand(command)

        return writer.executeCommand().let { response ->
            when (response) {
                is Either.Left -> {
                    Timber.e("[setPower] response: ${response.a.toHexString()}")
                    true
                }
                is Either.Right -> {
                    Timber.e("[setPower] response: ${response.b}")
                    false
                }
            }
        }
    }
}
