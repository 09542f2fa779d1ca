/*
 * Drives a firmware over-the-air update on a BLE device and tracks its progress. Every command
 * goes through writeCharacteristicSuspend, with the notify characteristic used for both writing
 * and the reply. Each reply is decoded by OpusCherryOTAStatusMapper into an OTAStatus, which is
 * stored in _otaStatus. A caller first refreshes the status with readOTAStatus. Then
 * startFileTransfer either opens a session with the init command or resumes one, and streams the
 * image in chunks; installFirmware sends the install command. The mapper's totalBytes is shared
 * state and must be set before chunks are sent, so progress percentages are measured against the
 * file size.
 */
package com.daltanor.bluetooth.data.datasource.chipset.csr.opus.t1

import android.bluetooth.BluetoothDevice
import android.content.Context
import com.daltanor.bluetooth.data.datasource.common.Data
import com.daltanor.bluetooth.data.datasource.common.DataReceivedCallback
import com.daltanor.bluetooth.data.datasource.common.ProtocolType
import com.daltanor.bluetooth.data.datasource.common.RazerBaseBleProviderImpl
import com.daltanor.common.core.exception.AppException
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.data.mapper.VersionMapper
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.utils.toHexString
import com.daltanor.common.utils.toInt
import com.daltanor.common.utils.toThreeByteArray
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import kotlin.math.ceil
import kotlin.math.min
import kotlinx.coroutines.delay
import timber.log.Timber
import io.github.g00fy2.versioncompare.Version

/**
 * Pause after each chunk write, passed to delay, which takes milliseconds.
 */
private const val WRITE_DELAY = 5
/**
 * Upper bound of image bytes per chunk; sendFile lowers it to maxPacketSize when that is smaller.
 */
private const val CHUNK_SIZE = 90

class CherryT1BleProviderImpl(
    context: Context,
    coroutineScopes: CoroutineScopes,
    private val otaStatusMapper: OpusCherryOTAStatusMapper = OpusCherryOTAStatusMapper(),
    private val protocolType: ProtocolType = ProtocolType.RAZER_V3
) : RazerBaseBleProviderImpl(
    context,
    coroutineScopes,
    2,
    serviceUUID = UUID.fromString("5052404d-2dab-0341-6972-6f6861424c45"),
    writeCharacteristicUUID = UUID.fromString("50524000-2dab-0341-6972-6f6861424c45"),
    notifyCharacteristicUUID = UUID.fromString("50524000-2dab-0341-6972-6f6861424c45")
) {
    /**
     * Only copies the connected MAC address into a2dpAddress; nothing is read from the device.
     */
    override suspend fun readAllSettings() {
        _a2dpAddress = macAddress
    }

    /**
     * Raw bytes of the last successful readOTAStatus reply; reading it before that reply arrives
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var otaStatusBytes: ByteArray

    /**
     * Replaced after each successful reply to the status, init, chunk and install commands;
     * startFileTransfer branches on it, so it must be current before a transfer starts.
     */
    private var _otaStatus: OTAStatus = OTAStatus.NotStarted
    val otaStatus: OTAStatus
        get() = _otaStatus

    /**
     * Stays empty until readAllSettings has run.
     */
    private var _a2dpAddress: String = ""
    val a2dpAddress: String
        get() = _a2dpAddress

    init {
        Timber.d("registerDataReceivedCallback")
        // Registered in init so notifications are handled from construction on.
        setDataReceivedCallback(DataCallback())
    }

    inner class DataCallback : DataReceivedCallback {
        override fun onDataReceived(
            device: BluetoothDevice,
            data: Data
        ) {
            // The size check keeps empty or one-byte packets from throwing on index 1. Only
            // packets whose second byte is 2 are forwarded, and tryEmit drops the value instead of
            // suspending when the flow cannot take it.
            if (data.value.size > 1) {
                if (data.value[1] == 2.toByte()) {
                    Timber.d(data.value.toHexString())
                    _notifications.tryEmit(Pair(null, data))
                }
            }
        }
    }

    /**
     * In Transferring the whole array is sent again from offset 0 without the init command, and
     * the device's reported offset is not used. From NotStarted the init command runs first. Every
     * other status, including OTAReady, only logs and sends nothing. The init command takes its
     * size from data.size, while progress uses fileSize.
     */
    suspend fun startFileTransfer(data: ByteArray, fileSize: Int, fwVersion: String) {
        when (otaStatus) {
            is OTAStatus.Transferring -> {
                otaStatusMapper.totalBytes = fileSize
                sendFile(data)
            }

            OTAStatus.NotStarted -> {
                otaStatusMapper.totalBytes = fileSize
                initFileTransfer(data, fwVersion)
                sendFile(data)
            }

            else -> Timber.d("Else block = $otaStatus")
        }
    }

    /**
     * Sends 30 00 00 and waits for a reply tagged 0x30. If the call fails, the error is only
     * logged and _otaStatus keeps its old value.
     */
    suspend fun readOTAStatus() {
        val data = byteArrayOf(0x30, 0x00, 0x00)
        val expectedResponse = byteArrayOf(0x30)
        writeCharacteristicSuspend(
            protocolType,
            writeCharacteristic = notifyCharacteristic,
            notifyCharacteristic = notifyCharacteristic,
            commandBytes = data,
            commandId = expectedResponse
        ).fold(
            ifRight = { record ->
                Timber.e(record)
            },
            ifLeft = { bytes ->
                otaStatusBytes = bytes
                Timber.d("onOTAStatusReceived: ${otaStatusBytes.toHexString()}")
                _otaStatus = otaStatusMapper.mapFromEntity(otaStatusBytes)
            }
        )
    }

    private suspend fun sendFile(data: ByteArray) {
        var bytesToSend = data.size
        val chunkSize = min(CHUNK_SIZE, this.maxPacketSize)
        // For example, 250 bytes with a chunk size of 90 gives ceil(2.78) = 3 chunks of 90, 90 and
        // 70 bytes. Empty data gives 0 chunks, so the range 1..0 runs nothing.
        val chunkCount = ceil(bytesToSend / chunkSize.toDouble()).toInt()
        var offset = 0
        for (i in 1..chunkCount) {
            // The connection is checked before each chunk; a disconnect mid-transfer throws and
            // the remaining chunks are abandoned.
            if (this.isConnected) {
                // Only the last chunk can be shorter than chunkSize.
                val maxChunkSize = if (bytesToSend < chunkSize) {
                    bytesToSend
                } else {
                    chunkSize
                }
                val chunk = data.copyOfRange(offset, offset + maxChunkSize)

                Timber.d("Writing chunk ${chunk.size}bytes: $i of $chunkCount")
                loadOTAData(chunk)

                // Runs after loadOTAData has already waited for the device's 0xB0 reply.
                delay(WRITE_DELAY.toLong())
                bytesToSend -= maxChunkSize
                offset += maxChunkSize
            } else {
                throw AppException.DeviceNotConnectedException
            }
        }
    }

    /**
     * Sends B0 00 01 03. The decoded reply updates the status and is also pushed to _notifications
     * wrapped in Data.
     */
    suspend fun installFirmware() {
        val data = byteArrayOf(0xB0.toByte(), 0x00, 0x01, 0x03)
        val expectedResponse = byteArrayOf(0xB0.toByte())
        writeCharacteristicSuspend(
            protocolType,
            writeCharacteristic = notifyCharacteristic,
            notifyCharacteristic = notifyCharacteristic,
            commandBytes = data,
            commandId = expectedResponse
        ).fold(
            ifRight = { record ->
                Timber.e(record)
            },
            ifLeft = { bytes ->
                Timber.d("installing Firmware: ${bytes.toHexString()}")
                _otaStatus = otaStatusMapper.mapFromEntity(bytes)
                _notifications.tryEmit(Pair(null, Data(bytes)))
            }
        )
    }

    private suspend fun initFileTransfer(data: ByteArray, fwVersion: String) {
        // For example, "1.2.3" becomes bytes 1, 2, 3 and is reversed to 3, 2, 1. toByte throws
        // NumberFormatException for a part that is not a number in byte range.
        val versionInHex = fwVersion.split(".").map { it.toByte() }.toByteArray().reversedArray()
        // The image size is packed into three bytes in little-endian order.
        val otaBinarySize = data.size.toThreeByteArray(ByteOrder.LITTLE_ENDIAN)

        // The fixed 11-byte buffer holds the 4 header bytes, three version bytes and three size
        // bytes.
        val request = ByteBuffer.allocate(11)
            .put(byteArrayOf(0xB0.toByte(), 0x00, 0x08, 0x01))
            .put(versionInHex)
            .put(otaBinarySize)
            .array()
        Timber.d("Writing:  ${request.toHexString()}")

        writeCharacteristicSuspend(
            protocolType,
            writeCharacteristic = notifyCharacteristic,
            notifyCharacteristic = notifyCharacteristic,
            commandBytes = request,
            commandId = byteArrayOf(0xB0.toByte())
        ).fold(
            ifRight = { record ->
                Timber.e(record)
            },
            ifLeft = { bytes ->
                Timber.d("otaStatus: ${bytes.toHexString()}")
                _otaStatus = otaStatusMapper.mapFromEntity(bytes)
            }
        )
    }

    /**
     * Frames a chunk as B0 00, then chunk size + 1, then 02, then the chunk. A 90-byte chunk gets
     * the header B0 00 5B 02, 94 bytes in all. Each write waits up to 10_000 for its reply.
     */
    private suspend fun loadOTAData(chunk: ByteArray) {
        if (this.isConnected) {
            val data = ByteBuffer.allocate(4 + chunk.size)
                .put(byteArrayOf(0xB0.toByte(), 0x00, (chunk.size + 1).toByte(), 0x02))
                .put(chunk)
                .array()
            Timber.d("loadOTAData: ${data.toHexString()}")
            writeCharacteristicSuspend(
                protocolType,
                writeCharacteristic = notifyCharacteristic,
                notifyCharacteristic = notifyCharacteristic,
                commandBytes = data,
                commandId = byteArrayOf(0xB0.toByte()),
                timeOut = 10_000
            ).fold(
                ifRight = { record ->
                    Timber.e(record)
                },
                ifLeft = { bytes ->
                    Timber.d("loadOTAData: ${bytes.toHexString()}")
                    _otaStatus = otaStatusMapper.mapFromEntity(bytes)
                    _notifications.tryEmit(Pair(null, Data(bytes)))
                }
            )
        } else {
            throw AppException.DeviceNotConnectedException
        }
    }


    /**
     * States decoded from byte 3 of a reply; the code for each state is in its doc comment.
     */
    sealed class OTAStatus {
        /**
         * 0x00
         */
        data object NotStarted : OTAStatus()

        /**
         * 0x01
         */
        data class OTAReady(val fwVersion: Version) : OTAStatus()

        /**
         * 0x02
         */
        data class Transferring(
            val fwVersion: Version,
            val offset: Int,
            val percentage: Int
        ) : OTAStatus()

        /**
         * 0x03
         */
        data class TransferFinished(val fwVersion: Version) : OTAStatus()

        /**
         * 0x04
         */
        data class Installing(val fwVersion: Version) : OTAStatus()

        /**
         * 0x05 and including
         */
        data class OTAError(
            val fwVersion: Version,
            val errorCode: Int
        ) : OTAStatus()
    }

    /**
     * Reads each reply by fixed offsets. Byte 3 is the status, bytes 4 to 6 are the offset, and
     * the bytes from 7 on are the version, stored in reverse order.
     */
    class OpusCherryOTAStatusMapper(
        private val versionMapper: VersionMapper = VersionMapper()
    ) : OneWayMapper<ByteArray, OTAStatus> {
        /**
         * Defaults to 1 so percentages never divide by zero before startFileTransfer sets it. A
         * fileSize of 0 would make the percentage calculation throw ArithmeticException.
         */
        var totalBytes = 1

        override fun mapFromEntity(entity: ByteArray): OTAStatus {
            // A reply needs at least 4 bytes. Bytes 0x80 and above become negative through toInt
            // and fall into the error branch.
            return when (entity[3].toInt()) {
                0 -> {
                    OTAStatus.NotStarted
                }

                1 -> {
                    val versionNumber = entity.copyOfRange(7, entity.size).reversedArray()
                    OTAStatus.OTAReady(versionMapper.mapFromEntity(versionNumber))
                }

                2 -> {
                    val versionNumber = entity.copyOfRange(7, entity.size).reversedArray()
                    // Multiplying before dividing keeps integer precision. For example, an offset
                    // of 45000 with totalBytes 90000 gives 4500000 / 90000 = 50.
                    val offsetBytes = entity.copyOfRange(4, 7).toInt()
                    OTAStatus.Transferring(
                        versionMapper.mapFromEntity(versionNumber),
                        offsetBytes,
                        offsetBytes * 100 / totalBytes
                    )
                }

                3 -> {
                    val versionNumber = entity.copyOfRange(7, entity.size).reversedArray()
                    val offsetBytes = entity.copyOfRange(4, 7).toInt()
                    // In this state the offset is only logged; TransferFinished keeps just the
                    // version.
                    Timber.d("OffsetBytes: ${offsetBytes.toHexString()}")
                    OTAStatus.TransferFinished(versionMapper.mapFromEntity(versionNumber))
                }

                4 -> {
                    val versionNumber = entity.copyOfRange(7, entity.size).reversedArray()
                    OTAStatus.Installing(versionMapper.mapFromEntity(versionNumber))
                }

                else -> {
                    // Every code not matched above, 5 and up or negative, becomes OTAError, with
                    // the error code taken from byte 4.
                    val versionNumber = entity.copyOfRange(7, entity.size).reversedArray()
                    OTAStatus.OTAError(
                        versionMapper.mapFromEntity(versionNumber),
                        entity[4].toInt()
                    )
                }
            }
        }

        override fun mapFromEntities(entities: List<ByteArray>): List<OTAStatus> {
            // Decodes each reply in turn, keeping list order.
            return entities.map { mapFromEntity(it) }
        }
    }
}
