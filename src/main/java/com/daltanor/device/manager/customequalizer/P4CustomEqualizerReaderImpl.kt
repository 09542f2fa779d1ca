/*
 * Fetches the device's custom-equalizer band bytes over BLE with one fixed command and caches them
 * for the handler. The handler also replaces this cache after its own writes through
 * updateCustomEqualizer. The default command's bytes, including the transaction id, are fixed when
 * the object is built.
 */
package com.daltanor.device.manager.customequalizer

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

class P4CustomEqualizerReaderImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val command: WriteCommand = V4CommonWriteBytesCommand(
        data = byteArrayOf(0, v4ProtocolUtils.transactionId, 0, 0, 0, 2, 24, -127, 0, 1)
    ),
) : CustomEqualizerReader {

    private val bleCharacteristicWriter = BleCharacteristicWriter()

    /**
     * Starts empty and stays so until a read succeeds or updateCustomEqualizer is called. The
     * getter returns this array itself, not a copy.
     */
    private var _customBandBytes: ByteArray = byteArrayOf()

    override val customBandBytes: ByteArray get() {
        return _customBandBytes
    }

    override suspend fun readCustomEqualizer(bleProvider: BleProvider) {
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(command)
        // Left carries the raw response and Right an error. On error the cached bytes keep their
        // previous value.
        when (val value = bleCharacteristicWriter.executeCommand()) {
            is Either.Left -> {
                Timber.d("[readCustomEqualizer] value: ${value.a.toHexString()}")
                // Band bytes sit after the first 10 bytes and before the last 2
                val bytes = value.a.copyOfRange(10, value.a.size - 2)
                // A response of exactly 12 bytes leaves an empty band array here.
                updateCustomEqualizer(bytes)
            }

            is Either.Right -> {
                Timber.e("[readCustomEqualizer] error: ${value.b}")
            }
        }
    }

    override fun updateCustomEqualizer(bytes: ByteArray) {
        _customBandBytes = bytes
    }

}
