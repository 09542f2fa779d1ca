/*
 * Builds a four-byte compatibility-mode command from a mode id, writes it over BLE through a
 * private BleCharacteristicWriter, and reports the outcome as a Boolean. The id is first mapped
 * through CompatibilityMode.fromInt. The enabled and disabled cases send fixed payloads, while the
 * unsupported case sends the raw id as the last byte. Subclasses can change the leading command
 * byte through the constructor default.
 */
package com.daltanor.device.manager.compatibilitymode

import android.bluetooth.BluetoothGattCharacteristic
import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.reader.CompatibilityMode
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

abstract class CompatibilityModeWriterImpl(
    private val commandByte: Byte = 0xA6.toByte(),
    private val writeType: Int = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
) : CompatibilityModeWriter {

    private val bleCharacteristicWriter = BleCharacteristicWriter()

    override suspend fun setCompatibilityMode(
        bleProvider: BleProvider,
        compatibilityModeId: Int
    ): Boolean {
        // The payload is always [commandByte, 0x00, 0x01, value], so with the default command byte
        // ENABLED gives A6 00 01 01. When fromInt yields UNSUPPORTED, the id itself is sent,
        // truncated to its low eight bits: an id of 300 (0x12C) becomes 0x2C.
        val data = when (CompatibilityMode.fromInt(compatibilityModeId).also { Timber.d("$it") }) {
            CompatibilityMode.UNSUPPORTED -> {
                byteArrayOf(commandByte, 0x00, 0x01, compatibilityModeId.toByte())
            }

            CompatibilityMode.ENABLED -> {
                byteArrayOf(commandByte, 0x00, 0x01, 0x01)
            }

            CompatibilityMode.DISABLED -> {
                byteArrayOf(commandByte, 0x00, 0x01, 0x00)
            }
        }.also {
            Timber.d(it.toHexString())
        }
        val command =
            V3CommonWriteBytesCommand(data = data)
        // The writer is a field shared across calls, so the provider and command are set again on
        // every call, before executeCommand runs them.
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(command)
        // Either.Left carries the response bytes and Either.Right the error here; a failed write
        // is logged and returned as false, never thrown to the caller.
        return bleCharacteristicWriter.executeCommand().run {
            when (this) {
                is Either.Left -> {
                    Timber.d(
                        "Set compatibility mode response = ${
                            this.a.toHexString()
                        }"
                    )
                    true
                }

                is Either.Right -> {
                    Timber.e(this.b)
                    false
                }
            }
        }
    }
}
