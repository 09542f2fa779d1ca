/*
 * Builds a four-byte auto-pause write from an integer mode and sends it to a device through a
 * BleCharacteristicWriter, returning whether the write succeeded. setAutoPause maps the value to
 * an AutoPauseMode, picks the payload, wraps it in a V3CommonWriteBytesCommand, then sets the
 * provider and command on the writer before executing it. Subclasses supply their own command byte
 * and write type through the constructor.
 */
package com.daltanor.device.manager.autopause

import android.bluetooth.BluetoothGattCharacteristic
import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.reader.AutoPauseMode
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

abstract class AutoPauseWriterImpl(
    private val commandByte: Byte = 0xA2.toByte(),
    private val writeType: Int = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
): AutoPauseWriter {

    /**
     * One writer per instance, reused across calls; each call replaces its provider and command.
     */
    private val bleCharacteristicWriter = BleCharacteristicWriter()

    private val headerSize = 3

    override suspend fun setAutoPause(bleProvider: BleProvider, value: Int): Boolean {
        val autoPause = AutoPauseMode.fromInt(value)
        Timber.d("$autoPause")

        // The payload is the command byte, 0x00, 0x01, then the mode byte, so ENABLED with the
        // default command byte gives A2 00 01 01. For UNSUPPORTED the low byte of the raw value is
        // sent, so value 5 gives A2 00 01 05.
        val sendBytes =
            when (autoPause) {
                AutoPauseMode.ENABLED ->
                    byteArrayOf(commandByte, 0x00, 0x01, 0x01)
                AutoPauseMode.DISABLED ->
                    byteArrayOf(commandByte, 0x00, 0x01, 0x00)
                AutoPauseMode.UNSUPPORTED ->
                    byteArrayOf(commandByte, 0x00, 0x01, value.toByte())
            }

        Timber.d(sendBytes.toHexString())

        val command = V3CommonWriteBytesCommand(
            data = sendBytes
        )

        return bleCharacteristicWriter.let {
            it.setBleManager(bleProvider)
            it.setCommand(command)

            // Both branches log as errors, including the Left branch that carries response bytes;
            // only Right, the failed write, returns false.
            when (
                val response = it.executeCommand()
            ) {
                is Either.Left -> { Timber.e(response.a.toHexString()); true }
                is Either.Right -> { Timber.e(response.b); false }
            }
        }
    }
}
