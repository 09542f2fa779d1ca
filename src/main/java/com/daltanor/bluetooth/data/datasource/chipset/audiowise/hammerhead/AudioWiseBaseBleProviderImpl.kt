/*
 * Builds the byte frames for an over-the-air firmware update and sends each one through
 * writeCharacteristicSuspend, one request and one awaited reply per call. Every frame starts with
 * 0xB0 0x00, then a length byte counting the bytes after it, then a command byte and its payload.
 * For example, the erase frame B0 00 01 02 carries length 1 for its lone command byte. Replies
 * come back as Either, where Left holds the reply bytes and Right an error that is logged. The
 * methods keep no state between calls, so the caller decides their order.
 */
package com.daltanor.bluetooth.data.datasource.chipset.audiowise.hammerhead

import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import com.daltanor.bluetooth.data.datasource.common.ProtocolType
import com.daltanor.bluetooth.data.datasource.common.RazerBaseBleProviderImpl
import com.daltanor.bluetooth.domain.repository.audiowise.AudioWiseFirmwareUpdateManager
import com.daltanor.bluetooth.utils.CRCUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.utils.toHexString
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import timber.log.Timber

/**
 * Fixes writes to no-response mode and, unless overridden, uses fixed write and notify
 * characteristic UUIDs; protocolType is passed unchanged to every write.
 */
open class AudioWiseBaseBleProviderImpl(
    context: Context,
    coroutineScopes: CoroutineScopes,
    private val crcUtils: CRCUtils,
    serviceUUID: UUID,
    writeCharacteristicUUID: UUID = UUID.fromString("416d0000-2d52-617a-6572-424c4501f40a"),
    notifyCharacteristicUUID: UUID = UUID.fromString("416d0001-2d52-617a-6572-424c4501f40a"),
    private val protocolType: ProtocolType = ProtocolType.RAZER_V3
) : RazerBaseBleProviderImpl(
    context,
    coroutineScopes,
    writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE,
    serviceUUID = serviceUUID,
    writeCharacteristicUUID = writeCharacteristicUUID,
    notifyCharacteristicUUID = notifyCharacteristicUUID,
), AudioWiseFirmwareUpdateManager {
    override suspend fun readAllSettings() {
    }

    override suspend fun calculateCrc(data: ByteArray): Boolean {
        // The image size goes out as four big-endian bytes read back by absolute index, so a
        // 70000-byte image (0x00011170) gives 00 01 11 70, and length byte 5 covers the command
        // byte plus these four.
        val len = ByteBuffer.allocate(4).order(ByteOrder.BIG_ENDIAN).putInt(data.size)

        val rawData = byteArrayOf(
            0xB0.toByte(),
            0x00.toByte(),
            0x05.toByte(),
            0x05.toByte(),
            len[0],
            len[1],
            len[2],
            len[3]
        )

        // The single 0xB0 byte passed here matches the frame's lead byte; a Left result carries
        // the device reply that the comparison below reads.
        val writeResult = writeCharacteristicSuspend(
            protocolType,
            writeCharacteristic,
            notifyCharacteristic,
            rawData, byteArrayOf(0xb0.toByte()), timeOut = 10000
        )

        // Any write error yields false, so a failed exchange and a CRC mismatch both reach the
        // caller as false.
        return when (writeResult) {
            is Either.Right -> {
                Timber.e(writeResult.b)
                false
            }

            is Either.Left -> {
                // The local CRC16 is computed over all of data and must equal every reply byte
                // after the header, so a reply of any other length compares false.
                val originalCrc = crcUtils.crc16(data).toByteArray()
                Timber.d("calculateCrcOTAInfo: ${originalCrc.toHexString()}")
                Timber.d("calculateCrcOTAInfo: ${(writeResult.a).toHexString()}")
                // The device's CRC starts after the 5-byte response header
                originalCrc contentEquals (writeResult.a).copyOfRange(5, writeResult.a.size)
            }
        }
    }

    override suspend fun enterOTAMode() {
        val result = writeCharacteristicSuspend(
            protocolType,
            writeCharacteristic,
            notifyCharacteristic,
            byteArrayOf(
                0xB0.toByte(),
                0x00.toByte(),
                0x02.toByte(),
                0x01.toByte(),
                0x01.toByte(),
            ),
            byteArrayOf(0xB0.toByte())
        )
        when (result) {
            is Either.Left -> {
                Timber.d("enterOTAMode: ${result.a.toHexString()}")
            }

            is Either.Right -> {
                Timber.e(result.b)
            }
        }
    }

    override suspend fun eraseOTARegion() {
        // Erasing gets a 20000 timeout, twice the 10000 used for the CRC and data frames.
        val result = writeCharacteristicSuspend(
            protocolType,
            writeCharacteristic,
            notifyCharacteristic,
            byteArrayOf(
                0xB0.toByte(),
                0x00.toByte(),
                0x01.toByte(),
                0x02.toByte(),
            ),
            byteArrayOf(0xB0.toByte()),
            timeOut = 20000
        )

        when (result) {
            is Either.Left -> {
                Timber.d("eraseOTARegion: ${result.a.toHexString()}")
            }

            is Either.Right -> {
                Timber.e(result.b)
            }
        }
    }

    override suspend fun installFirmware() {
        // Same payload shape as enterOTAMode (length 2, command 0x06, argument 0x01); the outcome
        // is only logged and nothing is returned.
        val result = writeCharacteristicSuspend(
            protocolType,
            writeCharacteristic,
            notifyCharacteristic,
            byteArrayOf(
                0xB0.toByte(),
                0x00.toByte(),
                0x02.toByte(),
                0x06.toByte(),
                0x01.toByte()
            ),
            byteArrayOf(0xb0.toByte()),
            1,
            10000
        )

        when (result) {
            is Either.Left -> {
                Timber.d("installFirmware: ${result.a.toHexString()}")
            }

            is Either.Right -> {
                Timber.e(result.b)
            }
        }
    }

    override suspend fun loadOTAData(data: ByteArray): Boolean {
        // Without a connection nothing is written and the chunk counts as failed.
        if (!isConnected()) {
            return false
        }

        // The length byte counts the command byte plus the chunk, so a 16-byte chunk gives 0x11
        // and a 20-byte frame.
        val sizeBytes = (data.size + 1).toByte()
        val chunkSize = byteArrayOf(
            0xB0.toByte(),
            0x00.toByte(),
            sizeBytes,
            0x04.toByte()
        ) + data

        Timber.d("Writing chunk size: ${chunkSize.size} data: ${chunkSize.toHexString()}")

        val writeResult = writeCharacteristicSuspend(
            protocolType,
            writeCharacteristic,
            notifyCharacteristic,
            chunkSize, byteArrayOf(0xB0.toByte()), timeOut = 10000
        )

        return when (writeResult) {
            is Either.Left -> {
                Timber.d("loadOTAData: ${writeResult.a.toHexString()}")
                true
            }

            is Either.Right -> {
                Timber.e("loadOTAData failed: ${writeResult.b}")
                false
            }
        }
    }

    override suspend fun loadOTAInfo(size: Int) {
        val len = ByteBuffer.allocate(4).order(ByteOrder.BIG_ENDIAN).putInt(size)
        // Length 6 is 1 command byte plus 1 sub-command byte plus 4 size bytes, so size 4096 gives
        // size bytes 00 00 10 00 in a 9-byte frame.
        val data = byteArrayOf(
            0xB0.toByte(),
            0x00.toByte(),
            0x06.toByte(),
            0x03.toByte(),
            0x00.toByte(),
            len[0],
            len[1],
            len[2],
            len[3]
        )
        // Request: OTA (3), sub-command 0, image size
        val result = writeCharacteristicSuspend(
            protocolType,
            writeCharacteristic,
            notifyCharacteristic,
            data,
            byteArrayOf(0xB0.toByte()), timeOut = 20000
        )

        when (result) {
            is Either.Left -> {
                Timber.d("loadOTAInfo: ${result.a.toHexString()}")
            }

            is Either.Right -> {
                Timber.e(result.b)
            }
        }
    }


    override suspend fun rebootCommand() {
        // This passes 5000 where installFirmware passes 10000 in the same position, and as with
        // the other commands that return nothing, the outcome is only logged.
        val result = writeCharacteristicSuspend(
            protocolType,
            writeCharacteristic,
            notifyCharacteristic,
            byteArrayOf(
                0xB0.toByte(),
                0x00.toByte(),
                0x02.toByte(),
                0x07.toByte(),
                0x01.toByte()
            ),
            byteArrayOf(0xb0.toByte()), 1, 5000
        )

        when (result) {
            is Either.Left -> {
                Timber.d("rebootCommand: ${result.a.toHexString()}")
            }

            is Either.Right -> {
                Timber.e(result.b)
            }
        }
    }
}
