/*
 * Builds and parses the byte frames of a DFU exchange over BLE. Outgoing commands share one shape:
 * class 0x09, a command id, a three-byte 0x80 header carrying a little-endian length, then a body
 * of TLV items. assembleBytes and assembleCommand build these frames, and sendData writes them to
 * the provider's write characteristic. The parsing methods turn device replies into
 * ActionDfuDataItem, OtaInfo and RemoteInfo values, and a firmware file header into
 * ActionDfuHeaderItem. Firmware blocks go through transfer, which frames one block per call and
 * writes it in chunks of at most maxPacketSize; write results that come back as Either are only
 * logged, and no order of calls is enforced here.
 */
package com.daltanor.device.manager.dfu

import android.annotation.SuppressLint
import com.daltanor.bluetooth.data.datasource.chipset.action.ActionBaseBleProviderImpl
import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import com.daltanor.common.utils.toIntLE
import com.daltanor.common.utils.toShort
import java.util.zip.CRC32
import timber.log.Timber

/**
 * Holds no mutable state: every send method builds a fresh frame and writes it, and the parse
 * methods only read their input array.
 */
class ActionDfuReadWriteHandlerImpl : ActionDfuReadWriteHandler {

    private val bleWriter = BleCharacteristicWriter()

    /**
     * The first four bytes, read as text, pick the layout. The version string is then cut from a
     * fixed window: 32 bytes at offset 64 for the AOTA layout, 16 bytes at offset 56 otherwise.
     * Padding bytes in that window stay in the string, and an array shorter than the window throws
     * IndexOutOfBoundsException.
     */
    override fun getFwDfuHeader(bytes: ByteArray): ActionDfuHeaderItem {
        Timber.d("[getFwDfuHeader]: DFU -> bytes: ${bytes.toHexString()}")
        val magic = String(bytes.copyOfRange(0, 4))
        val fwVersion: String
        val vRam: ByteArray
        if (magic == "AOTA") {
            fwVersion = String(bytes.copyOfRange(64, 96))
            // vRam is empty in both layouts; an empty vRam passed to sendCheckRemoteStatus yields
            // a 0x03 TLV of just 03 00 00.
            vRam = ByteArray(0)
        } else {
            fwVersion = String(bytes.copyOfRange(56, 72))
            vRam = ByteArray(0)
        }
        Timber.d("[getFwDfuHeader]: DFU -> magic: $magic| fw version: $fwVersion | vram: ${vRam.toHexString()}")
        return ActionDfuHeaderItem(fwVersion, vRam = vRam)
    }

    /**
     * Sends the preparation command (class 0x09, id 0x01) whose body is five TLVs in this order:
     * version text, two zero bytes, vRam, the OTA mode, and a final 0x09 item holding 0x01. The
     * debug log below reads tlvList by position, so adding or reordering items changes what each
     * label shows.
     */
    @SuppressLint("BinaryOperationInTimber")
    override suspend fun sendCheckRemoteStatus(
        bleProvider: BleProvider,
        fwVersion: String,
        otaMode: Int,
        vRam: ByteArray
    ) {
        val methodName = "sendCheckRemoteStatus"
        Timber.d("[$methodName] DFU")

        val tlvList = arrayListOf<ByteArray>()

        with(fwVersion.toByteArray()) {
            Timber.d("[$methodName] DFU -> fwVersion: $fwVersion | len: $size")
            // The length field takes fwVersion.length, the character count; for version "1.0" the
            // TLV is 01 03 00 31 2E 30.
            val command = assembleBytes(
                0x01,
                fwVersion.length,
                fwVersion.toByteArray()
            )
            tlvList.add(command)
        }

        with(byteArrayOf(0x00, 0x00)) {
            val command = assembleBytes(0x02, size, byteArrayOf(0x00, 0x00))
            tlvList.add(command)
        }

        with(vRam) {
            val command = assembleBytes(0x03, size, vRam)
            tlvList.add(command)
        }

        // Only the low eight bits of otaMode are sent, so 0x101 goes out as 01.
        with(byteArrayOf(otaMode.toByte())) {
            val command = assembleBytes(0x04, size, this)
            tlvList.add(command)
        }

        with(byteArrayOf(0x01)) {
            val command = assembleBytes(0x09, size, this)
            tlvList.add(command)
        }

        Timber.d(
            "[$methodName] DFU -> package: ${tlvList[0].toHexString()} | component size: ${tlvList[1].toHexString()}" +
                " | vram: ${tlvList[2].toHexString()} | ota mode: ${tlvList[3].toHexString()}" +
                " | crc32: ${tlvList[4].toHexString()}"
        )

        with(tlvList) {
            // With an empty vRam and version "1.0" the body is 6 + 5 + 3 + 4 + 4 = 22 bytes,
            // giving a 27-byte frame that starts 09 01 80 16 00.
            val cAlbus = assembleCommand(
                0x09,
                BYTE_COMMAND_ID_PREPARATION,
                this
            )
            // No method name is passed, so the write result is logged under sendData.
            sendData(bleProvider, cAlbus)
        }
    }

    override suspend fun sendReboot(bleProvider: BleProvider) {
        val methodName = "sendReboot"
        // With no sub TLVs the reboot frame is the five bytes 09 06 80 00 00.
        val cAlbusCommand = assembleCommand(0x09, BYTE_COMMAND_ID_FINISHING)

        Timber.d("[$methodName] DFU -> command: ${cAlbusCommand.toHexString()}")

        sendData(bleProvider, cAlbusCommand, methodName)
    }

    override suspend fun sendRequestParameters(bleProvider: BleProvider) {
        val methodName = "sendRequestParameters"
        // Same five-byte shape as sendReboot, but with id 0x02: 09 02 80 00 00.
        val cAlbusCommand = assembleCommand(0x09, BYTE_COMMAND_ID_OTA_INFO)

        Timber.d("[$methodName] DFU -> command: ${cAlbusCommand.toHexString()}")

        sendData(bleProvider, cAlbusCommand, methodName)
    }

    override suspend fun sendRemoteStatusReady(bleProvider: BleProvider) {
        // One TLV of type 0x01 holding 0x01, sent under command id 0x09; the full frame is 09 09
        // 80 04 00 01 01 00 01.
        val commands = listOf(assembleBytes(0x01, 1, byteArrayOf(0x01)))

        commands.run {
            val cAlbusCommand = assembleCommand(
                0x09,
                0x09,
                this
            )

            sendData(bleProvider, cAlbusCommand, "sendRemoteStatusReady")
        }
    }

    override suspend fun sendAck(bleProvider: BleProvider, data: ByteArray) {
        val methodName = "sendAck"
        // The frame is built by hand with id 0x03 and a two-byte little-endian length, so data
        // longer than 65535 bytes gets a truncated length field. Two data bytes give 09 03 80 02
        // 00 followed by those bytes.
        val bytes: ByteArray = ByteArray(data.size + 5)
        bytes[0] = 0x09
        bytes[1] = 0x03
        bytes[2] = 0x80.toByte()
        bytes[3] = data.size.toByte()
        bytes[4] = (data.size shr 8).toByte()

        System.arraycopy(data, 0, bytes, 5, data.size)
        Timber.d("[$methodName] DFU -> command: ${bytes.toHexString()}")
        sendData(bleProvider, bytes, methodName)
    }

    /**
     * Parses a block request from the device: block count via toIntLE at offset 3, the byte offset
     * via toIntLE at offset 10, a payload length via toShort at 15, and the payload from 17. The
     * callback's dataLen parameter receives the offset, not a length. The callback runs only when
     * more than 17 bytes arrived and the declared payload fits; a negative or overlong length, or
     * a short array, returns without calling it.
     */
    override suspend fun setDataForTransfer(
        data: ByteArray,
        otaUnit: Int,
        block: suspend (blockCount: Int, dataLen: Int, data: ByteArray, index: Int) -> Unit
    ) {
        // Blocks count
        val blockCount = data.toIntLE(3)

        // Get offset value
        val offset = data.toIntLE(10)
        if (data.size > 17) {
            // Get payload size
            val payloadSize = data.toShort(15)
            if (payloadSize >= 0 && data.size >= payloadSize + 17) {
                // Get payload
                val payload = data.copyOfRange(17, 17 + payloadSize)

                // Get index
                val index = (offset / otaUnit) + 1

                // index is one-based: offset 344 with otaUnit 172 gives 344 / 172 + 1 = 3. An
                // otaUnit of zero throws ArithmeticException.
                block(blockCount, offset, payload, index)
            }
        }
    }

    /**
     * Frames dataList[index] as one transfer packet. With CRC support the header is ten bytes: 09
     * 0B 80, then a length covering the index byte, the four CRC bytes and the payload, then the
     * index byte and the payload's CRC32, least significant byte first. Without CRC support the id
     * is 0x04, the header is six bytes and the length is the payload size plus one.
     */
    override suspend fun transfer(
        bleProvider: BleProvider,
        dataList: List<ByteArray>,
        index: Int,
        maxPacketSize: Int,
        crcSupport: Boolean
    ) {
        val payloadSize = dataList[index].size

        // Assemble the payload for command transfer
        val result = if (crcSupport) {
            // Assemble header with CRC32 is TRUE
            val payload = ByteArray(payloadSize + 10)
            payload[0] = 0x09
            payload[1] = 0x0b
            payload[2] = 0x80.toByte()
            // For a 172-byte block the length is 177, written B1 00, and the whole frame is 182
            // bytes.
            payload[3] = (payloadSize + 5).toByte()
            payload[4] = ((payloadSize + 5) shr 8).toByte()
            // Only index mod 256 fits in this byte, so block 256 is sent as 0 and block 300 as 44.
            payload[5] = (index % 256).toByte()

            // Get CRC32 value
            val crc32 = CRC32()
            crc32.update(dataList[index])
            val crc32Value = crc32.value
            payload[6] = (crc32Value and 0xFF).toByte()
            payload[7] = ((crc32Value shr 8) and 0xFF).toByte()
            payload[8] = ((crc32Value shr 16) and 0xFF).toByte()
            payload[9] = ((crc32Value shr 24) and 0xFF).toByte()
            System.arraycopy(dataList[index], 0, payload, 10, payloadSize)
            payload
        } else {
            // Assemble header with CRC32 is FALSE
            val payload = ByteArray(payloadSize + 6)
            payload[0] = 0x09
            payload[1] = 0x04
            payload[2] = 0x80.toByte()
            payload[3] = (payloadSize + 1).toByte()
            payload[4] = ((payloadSize + 1) shr 8).toByte()
            payload[5] = (index % 256).toByte()
            System.arraycopy(dataList[index], 0, payload, 6, payloadSize)
            payload
        }
        sendData(bleProvider, result, index, maxPacketSize, true)
    }

    /**
     * Reads the OTA parameters reply via toShort at offsets 3, 8, 13 and 18, plus a CRC flag at
     * byte 23. The transfer size is the device's value capped at maxPacketSize minus 10, the
     * header size of a CRC frame in transfer, so one framed block is at most maxPacketSize bytes.
     * For example, maxPacketSize 182 with a device value of 200 gives 172. When maxPacketSize is
     * zero the device value is ignored and 172 is used.
     */
    override fun setAndGetOtaInfo(data: ByteArray, maxPacketSize: Int): OtaInfo {
        val otaInfo = OtaInfo()
            .copy(fileSize = data.toShort(3))
            .copy(totalBlock = data.toShort(8))
        val curPayloadSize = data.toShort(13)
        val realPayloadSize: Int
        val payloadSize = if (maxPacketSize != 0) {
            realPayloadSize = maxPacketSize - 10
            if (realPayloadSize < curPayloadSize) realPayloadSize else curPayloadSize
        } else {
            realPayloadSize = 172
            realPayloadSize
        }
        return otaInfo.copy(curTransferSize = payloadSize)
            .copy(sizeLimit = data.toShort(18))
            .copy(isCRC32Support = data[23].toIntLE() == 1)
    }

    /**
     * Parses the device information reply, which needs at least seven bytes starting with 0x7F;
     * otherwise a default RemoteInfo comes back. After a toIntLE length at offset 3, TLV items
     * start at offset 7, each with an id byte and a two-byte little-endian length.
     */
    override fun setAndGetRemoteInfo(data: ByteArray): RemoteInfo {
        var otaRemoteInfo = RemoteInfo()
        if (data.size < 7 || data[0] != 0x7F.toByte()) return otaRemoteInfo

        otaRemoteInfo = otaRemoteInfo.copy(dataLength = data.toIntLE(3))
        var i = 7
        // Each item needs three bytes for its header. When an item runs past the end, the loop
        // stops and returns what was parsed so far, so a truncated reply still yields its leading
        // fields.
        loop@ while (i + 3 <= data.size) {
            // Get TLV itemId and itemLen
            val itemId = data[i + 0].toInt() and 0xff
            val itemLen = (data[i + 1].toInt() and 0xff) + ((data[i + 2].toInt() and 0xff) shl 8)
            when (itemId) {
                BYTE_REMOTE_INFO_VERSION_NAME -> {
                    if (i + 3 + itemLen > data.size) break@loop
                    val itemData = data.copyOfRange(i + 3, i + 3 + itemLen)
                    val output = String(itemData)
                    otaRemoteInfo = otaRemoteInfo.copy(versionName = output)
                    i += 3 + itemLen
                }

                // Version code reads four bytes via toIntLE and advances seven regardless of
                // itemLen; battery threshold and feature support likewise take one value byte and
                // advance four.
                BYTE_REMOTE_INFO_VERSION_CODE -> {
                    if (i + 7 > data.size) break@loop
                    otaRemoteInfo =
                        otaRemoteInfo.copy(versionCode = data.toIntLE(i + 3))
                    i += 7
                }

                BYTE_REMOTE_INFO_BATTERY_THRESHOLD -> {
                    if (i + 4 > data.size) break@loop
                    // toInt keeps the sign, so a threshold byte of 0xFF becomes -1.
                    otaRemoteInfo = otaRemoteInfo.copy(batteryThreshold = data[i + 3].toInt())
                    i += 4
                }

                BYTE_REMOTE_INFO_BOARD_NAME -> {
                    if (i + 3 + itemLen > data.size) break@loop
                    val itemData = data.copyOfRange(i + 3, i + 3 + itemLen)
                    otaRemoteInfo =
                        otaRemoteInfo.copy(boardName = String(itemData))
                    i += 3 + itemLen
                }

                BYTE_REMOTE_INFO_HARDWARE_REV -> {
                    if (i + 3 + itemLen > data.size) break@loop
                    val itemData = data.copyOfRange(i + 3, i + 3 + itemLen)
                    otaRemoteInfo = otaRemoteInfo.copy(
                        hardwareRev = String(
                            itemData
                        )
                    )
                    i += 3 + itemLen
                }

                BYTE_REMOTE_INFO_FEATURE_SUPPORT -> {
                    if (i + 4 > data.size) break@loop
                    // featureSupport keeps the whole signed byte, while isFeatureSupported tests
                    // only bit 0: 0x03 gives 3 and true, 0x02 gives 2 and false.
                    otaRemoteInfo = otaRemoteInfo.copy(featureSupport = data[i + 3].toInt())
                    otaRemoteInfo =
                        otaRemoteInfo.copy(isFeatureSupported = (data[i + 3].toInt() and 0x01) != 0)
                    i += 4
                }

                else -> {
                    // Unknown ids are skipped by their declared length; if that jumps past the
                    // end, the loop condition ends parsing.
                    i += 3 + itemLen
                }
            }
        }

        return otaRemoteInfo
    }

    /**
     * Extracts one response frame. Every byte before the first 0x09 is dropped; if there is no
     * 0x09, the whole array is parsed as is. The method then reads class, id and a little-endian
     * length from bytes 3 and 4, and returns that many value bytes, ignoring any trailing bytes.
     * Byte 2 is not checked.
     */
    override fun setAndGetValidData(data: ByteArray): ActionDfuDataItem? {
        var newData = data
        var index = -1

        // Skip ahead to the first DFU command class byte
        for (e in data.indices) {
            val id = data[e]
            if (id == 0x09.toByte()) {
                index = e
                break
            }
        }

        if (index != -1) {
            newData = data.copyOfRange(index, data.size)
        }

        // A frame of five bytes or fewer gives null, even one declaring length zero, and so does a
        // declared length longer than the remaining bytes. Example: 00 09 03 80 02 00 AA BB is
        // trimmed to start at 09 and yields value AA BB, class 9, id 3.
        if (newData.size <= 5) return null
        val size = newData.size
        val itemClass = newData[0].toInt() and 0xff
        val itemId = newData[1].toInt() and 0xff
        val itemBytes = byteArrayOf(newData[2], newData[3], newData[4])
        val itemLen = (itemBytes[1].toInt() and 0xff) + ((itemBytes[2].toInt() and 0xff) shl 8)

        if ((size - 5) < itemLen) return null

        val itemData = newData.copyOfRange(5, itemLen + 5)

        return ActionDfuDataItem(itemData, itemClass, itemId)
    }

    // TLV item: type, little-endian length, then the value bytes
    private fun assembleBytes(type: Int, length: Int, value: ByteArray = ByteArray(0)): ByteArray {
        // length comes from the caller, not from value.size, and only its low 16 bits are written;
        // assembleCommand passes a length with an empty value to build its 0x80 header.
        val bytes = ByteArray(value.size + 3)
        bytes[0] = type.toByte()
        bytes[1] = length.toByte()
        bytes[2] = (length shr 8).toByte()
        if (value.isNotEmpty()) {
            System.arraycopy(value, 0, bytes, 3, value.size)
        }
        return bytes
    }

    // Command: class, id, a 0x80 header carrying the total sub TLV length, then the sub TLVs
    private fun assembleCommand(cmdClass: Int, cmdId: Int, subTLVs: List<ByteArray> = emptyList()): ByteArray {
        // The command is five header bytes plus the summed sub TLV sizes; two TLVs of 4 and 6
        // bytes give the header 80 0A 00 and a 15-byte command.
        val totalLength = if (subTLVs.isNotEmpty()) subTLVs.sumOf { it.size } else 0
        val header = assembleBytes(0x80, totalLength)
        val command = ByteArray(header.size + 2 + totalLength)
        command[0] = cmdClass.toByte()
        command[1] = cmdId.toByte()
        System.arraycopy(header, 0, command, 2, header.size)
        var offset = 2 + header.size
        if (subTLVs.isNotEmpty()) {
            for (tlv in subTLVs) {
                System.arraycopy(tlv, 0, command, offset, tlv.size)
                offset += tlv.size
            }
        }
        return command
    }

    /**
     * Writes one frame in a single call on the provider's write characteristic. bleProvider must
     * be an ActionBaseBleProviderImpl or the cast throws ClassCastException. The result is only
     * logged, with Right logged as an error and Left as the response bytes, and nothing is
     * returned to the caller.
     */
    private suspend fun sendData(
        bleProvider: BleProvider,
        data: ByteArray,
        fromMethod: String = ""
    ) {
        val methodNameLog = if (fromMethod.isEmpty()) "sendData" else fromMethod
        val result = (bleProvider as ActionBaseBleProviderImpl).writeOnlyCharacteristicSuspend(
            bleProvider.writeCharacteristic,
            data
        )

        Timber.d("[$methodNameLog] DFU -> command: ${data.toHexString()}")

        when (result) {
            is Either.Right -> {
                Timber.e("[$methodNameLog] DFU -> error: ${result.b}")
            }

            is Either.Left -> {
                Timber.d("[$methodNameLog] DFU -> response: ${result.a.toHexString()}")
            }
        }
    }

    /**
     * Writes the frame through the single-argument overload. A chunk of at most maxPacketSize bytes
     * is copied from i, and i then advances by the chunk size. Exceptions are logged
     * and not rethrown, so a failed write does not stop the caller.
     */
    private suspend fun sendData(
        bleProvider: BleProvider,
        data: ByteArray,
        index: Int,
        maxPacketSize: Int,
        logResponse: Boolean = false
    ) {
        try {
            var i = 0
            while (i < data.size) {
                val curPackageSize = minOf(data.size - i, maxPacketSize)
                val sendData = data.copyOfRange(i, i + curPackageSize)
                // For a nonzero index that is a multiple of 62 (62, 124 and so on), each chunk
                // goes out as two writes: its first byte alone, then the rest. Other indexes write
                // each chunk whole; a 182-byte frame with maxPacketSize 100 goes out as chunks of
                // 100 and 82.
                if (index != 0 && index % 62 == 0) {
                    val firstByteCommand = byteArrayOf(sendData[0])
                    val remainingBytesCommand = sendData.copyOfRange(1, sendData.size)

                    if (logResponse) {
                        Timber.d("[sendData] DFU -> command 2: ${firstByteCommand.toHexString()} | length: $curPackageSize")
                    }

                    sendData(bleProvider, firstByteCommand)
                    if (logResponse) {
                        Timber.d("[sendData] DFU -> command 3: ${remainingBytesCommand.toHexString()} | length: $curPackageSize")
                    }
                    sendData(bleProvider, remainingBytesCommand)
                } else {
                    if (logResponse) {
                        Timber.d("[sendData] DFU -> command $index: ${sendData.toHexString()} | length: $curPackageSize | data size: ${data.size}")
                    }
                    sendData(bleProvider, sendData)
                }
                i += curPackageSize
            }
        } catch (e: Exception) {
            Timber.e("[sendData] DFU -> error: ${e.message}")
        }
    }

    companion object {
        // The bytes order for Command id of Android Command Class
        const val BYTE_COMMAND_ID_PREPARATION = 0x01
        const val BYTE_COMMAND_ID_OTA_INFO = 0x02
        /**
         * 0x03 is the id that sendAck writes directly into its frame.
         */
        const val BYTE_COMMAND_ID_TRANSFERRING = 0x03
        const val BYTE_COMMAND_ID_FINISHING = 0x06

        // Request status code come from remote
        const val BYTE_REMOTE_REQUEST_CODE_SUCCESS = 100000

        const val BYTE_REMOTE_REQUEST_CODE_BIN_FILE_ERROR = 110000

        // The bytes order for OTA Information
        const val BYTE_REMOTE_INFO_START = 0x7F
        /**
         * Item ids parsed by setAndGetRemoteInfo; 0x7F above is the first byte that method
         * requires.
         */
        const val BYTE_REMOTE_INFO_BATTERY_THRESHOLD = 0x04
        const val BYTE_REMOTE_INFO_VERSION_NAME = 0x05
        const val BYTE_REMOTE_INFO_BOARD_NAME = 0x06
        const val BYTE_REMOTE_INFO_HARDWARE_REV = 0x07
        const val BYTE_REMOTE_INFO_VERSION_CODE = 0x08
        const val BYTE_REMOTE_INFO_FEATURE_SUPPORT = 0x09

    }
}
