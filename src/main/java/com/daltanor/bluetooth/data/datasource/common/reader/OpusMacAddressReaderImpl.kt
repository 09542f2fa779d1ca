/*
 * Reads the classic Bluetooth address by running a fixed command on a private writer bound to the
 * given provider. It drops the first three reply bytes and passes the rest to
 * insertCharBetweenEach with ':' to build classicBTAddress. Failures are only logged.
 */
package com.daltanor.bluetooth.data.datasource.common.reader

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.insertCharBetweenEach
import timber.log.Timber

class OpusMacAddressReaderImpl(private val isBES: Boolean = true, private val command: WriteCommand = V3CommonWriteBytesCommand(data = byteArrayOf(0x2E, 0x00, 0x00))) : MacAddressReader {

    /**
     * Stays empty until a read succeeds; a failed or too-short reply keeps the prior value.
     */
    private var _macAddress: String = ""
    override val classicBTAddress: String
        get() = _macAddress

    private val bleCharacteristicWriter = BleCharacteristicWriter()

    override suspend fun readClassicBTAddress(bleProvider: BleProvider) {
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(command)
        when (val either = bleCharacteristicWriter.executeCommand()) {
            is Either.Left -> {
                // Replies of three bytes or fewer carry nothing after the header; a 9-byte reply
                // keeps the 6 bytes at indices 3 to 8.
                if (either.a.size > 3) {
                    // remove header
                    val data = either.a.copyOfRange(3, either.a.size)
                    val hexData = insertCharBetweenEach(data, ':')
                    _macAddress = hexData
                    Timber.d("macAddress: $classicBTAddress")
                }
            }

            is Either.Right -> {
                Timber.e(either.b)
            }
        }

    }


}
