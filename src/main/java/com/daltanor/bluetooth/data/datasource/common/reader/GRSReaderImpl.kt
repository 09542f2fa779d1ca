/*
 * Queries a device over BLE for its role flags and keeps whether it is the left unit. readGRS
 * binds the provider and the fixed command to a private writer, runs it, and decodes the last
 * reply byte. Only isLeft outlives the call; the primary and stand-alone flags are just logged.
 */
package com.daltanor.bluetooth.data.datasource.common.reader

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber
import java.util.BitSet

/**
 * The default command is a three-byte V3 write, and callers may pass another.
 */
class GRSReaderImpl(private val command: WriteCommand = V3CommonWriteBytesCommand(data = byteArrayOf(0x32, 0x00, 0x00))) : GRSReader {

    private var _isLeft: Boolean = false
    override val isLeft: Boolean
        get() = _isLeft

    private val bleCharacteristicWriter = BleCharacteristicWriter()

    override suspend fun readGRS(bleProvider: BleProvider) {
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(command)
        when (val either = bleCharacteristicWriter.executeCommand()) {
            is Either.Left -> {

                // the role flags are carried in the last byte of the response
                val data = byteArrayOf(either.a[either.a.size - 1])

                // BitSet.valueOf numbers bits from the least significant, so bit 0 is the low bit
                // of that byte.
                val bitSet = BitSet.valueOf(data)

                val primaryBit = bitSet[2]
                val standAloneBit = bitSet[1]
                val leftBit = bitSet[0]

                // The flags are active-low: a last byte of 0x06 leaves bit 0 clear, which gives
                // isLeft true and primary and stand-alone false.
                _isLeft = !leftBit
                val standAlone = !standAloneBit
                val isPrimary = !primaryBit

                Timber.d("${either.a.toHexString()}")
                Timber.d("grs: primary = $isPrimary, isLeft = $isLeft, isStandAlone = $standAlone")
            }

            is Either.Right -> {
                Timber.e(either.b)
            }
        }
    }
}
