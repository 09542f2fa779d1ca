package com.daltanor.bluetooth.data.datasource.chipset.bes.opus

import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import com.daltanor.bluetooth.data.datasource.common.ProtocolType
import com.daltanor.bluetooth.data.datasource.common.RazerBaseBleProviderImpl
import com.daltanor.bluetooth.utils.CRCUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.utils.toHexString
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import timber.log.Timber

/**
 * The BES chipset link of the Opus Samantha headsets: their V3 settings frames go through the
 * common write/notify pair, and the firmware transfer that [BESDfuProviderImpl] drives uses the
 * chip's own OTA frames, a command byte followed by its payload, each answer starting with the
 * same command byte:
 * - 0x8C resume query: the 32-byte random code of the session; the answer carries the byte offset
 *   the device already holds (4 bytes, little-endian) and the session's random code (32 bytes).
 * - 0x80 start: the image size and its CRC (little-endian size, then the CRC).
 * - 0x81 data CRC: the padded data's size and CRC, sent when a transfer starts from zero.
 * - 0x85 data: one packet of the current segment, written without an answer.
 * - 0x82 segment check: the segment's CRC; the answer's status is 0x01 when the segment was
 *   stored, 0x02 when it was the last one and the whole image is stored.
 * - 0x89 apply: the device installs the image and restarts.
 *
 * The CRCs are [CRCUtils.crc16] (high byte first).
 */
class BESBleProviderImpl(
    context: Context,
    coroutineScopes: CoroutineScopes,
    private val crcUtils: CRCUtils,
    uuid: UUID = UUID.fromString("0000fd65-0000-1000-8000-00805f9b34fb"),
    private val protocolType: ProtocolType = ProtocolType.RAZER_V1
) : RazerBaseBleProviderImpl(
    context,
    coroutineScopes,
    writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE,
    maxMtu = 512,
    serviceUUID = uuid,
    writeCharacteristicUUID = UUID.fromString("416d0000-2d52-617a-6572-424c4501f40a"),
    notifyCharacteristicUUID = UUID.fromString("416d0001-2d52-617a-6572-424c4501f40a")
) {
    override suspend fun readAllSettings() {
    }

    private var _isTransferCompleted = false

    /** True once the device answered a segment check with "whole image stored". */
    val isTransferCompleted: Boolean
        get() = _isTransferCompleted

    /** The resume query; Left holds the device's answer (command, offset, random code). */
    suspend fun getNewRandomCodeResponse(randomCode: ByteArray): Either<ByteArray, Exception> =
        command(OTA_RESUME, randomCode)

    suspend fun sendFullCrcData(bytes: ByteArray) {
        _isTransferCompleted = false
        command(OTA_START, sizeAndCrc(bytes))
    }

    suspend fun sendDataCrc(data: ByteArray) {
        command(OTA_DATA_CRC, sizeAndCrc(data))
    }

    suspend fun sendChunk(chunk: ByteArray) {
        writeOnlyCharacteristicSuspend(writeCharacteristic, byteArrayOf(OTA_DATA) + chunk)
    }

    suspend fun sendChunkCrc(chunk: ByteArray) {
        when (val result = command(OTA_SEGMENT_CHECK, crcUtils.crc16(chunk).toByteArray())) {
            is Either.Left -> _isTransferCompleted = result.a.size > 1 && result.a[1] == SEGMENT_LAST
            is Either.Right -> Timber.e(result.b)
        }
    }

    suspend fun installFirmware() {
        command(OTA_APPLY, byteArrayOf())
    }

    private fun sizeAndCrc(bytes: ByteArray): ByteArray =
        ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(bytes.size).array() +
            crcUtils.crc16(bytes).toByteArray()

    private suspend fun command(commandId: Byte, payload: ByteArray): Either<ByteArray, Exception> {
        val result = writeCharacteristicSuspend(
            protocolType,
            writeCharacteristic,
            notifyCharacteristic,
            byteArrayOf(commandId) + payload,
            byteArrayOf(commandId),
            times = 1
        )
        when (result) {
            is Either.Left -> Timber.d("OTA ${commandId.toHexString()}: ${result.a.toHexString()}")
            is Either.Right -> Timber.e(result.b)
        }
        return result
    }

    companion object {
        const val OTA_START = 0x80.toByte()
        const val OTA_DATA_CRC = 0x81.toByte()
        const val OTA_SEGMENT_CHECK = 0x82.toByte()
        const val OTA_DATA = 0x85.toByte()
        const val OTA_APPLY = 0x89.toByte()
        const val OTA_RESUME = 0x8C.toByte()
        const val SEGMENT_LAST: Byte = 0x02
    }
}
