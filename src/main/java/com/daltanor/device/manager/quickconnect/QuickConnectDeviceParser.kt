/*
 * Decodes a quick-connect list read from the device into QuickConnectDevice entries. After a
 * three-byte header whose third byte must be nonzero, the data is a run of length-prefixed
 * records. Each length byte is followed by that many bytes: an active flag, six MAC bytes and a
 * name. An empty array, a one- or two-byte array, or a zero third byte yields an empty list.
 */
package com.daltanor.device.manager.quickconnect

import com.daltanor.common.domain.model.QuickConnectDevice
import com.daltanor.common.utils.toHexString
import timber.log.Timber

internal class QuickConnectDeviceParser {

    fun parse(byteArray: ByteArray): List<QuickConnectDevice> {
        val quickConnectDeviceList = mutableListOf<QuickConnectDevice>()
        if (byteArray.isNotEmpty()) {
            val lid = if (byteArray.size > 2) byteArray[2] else null
            if (lid != null && lid != 0.toByte()) {
                Timber.d("[parse - readQuickConnect] Quick Connect -> bytes: ${byteArray.toHexString()} | size: ${byteArray.size}")
                var index = 3 // entries start after the three header bytes
                while (index < byteArray.size) {
                    try {
                        // The length byte is read and index moves past it before the addition, so
                        // endIndex is one past the record. For example, length 0x10 at index 3
                        // makes index 4 and endIndex 20, giving data bytes 4 to 19.
                        val endIndex = byteArray[index++] + index

                        val data = byteArray.copyOfRange(index, endIndex)

                        //index 0: active status
                        val activeStatus = data[0] == 0x01.toByte()

                        //index 1 to index 6: macAddress
                        val macAddress = data.copyOfRange(1, 7)

                        //index 7 up to the last byte: deviceName
                        val deviceNameBytes = data.copyOfRange(7, data.size - 1)

                        // Trailing NUL padding is removed from the decoded name.
                        val deviceName = String(deviceNameBytes, Charsets.UTF_8).trimEnd('\u0000')

                        Timber.d("[parse - readQuickConnect] Quick Connect -> macAddress: ${macAddress.toHexString()} | activeStatus: $activeStatus | deviceNameBytes: ${deviceNameBytes.toHexString()} | deviceName: $deviceName")

                        quickConnectDeviceList.add(
                            QuickConnectDevice(
                                macAddress = macAddress,
                                activeStatus = activeStatus,
                                deviceName = deviceName
                            )
                        )
                        // index moves to endIndex only when the whole record parsed.
                        index = endIndex

                    } catch (e: Exception) {
                        // After a failure, index has already moved past the length byte, so the
                        // loop goes on from the next byte instead of skipping the record; a record
                        // shorter than seven bytes ends up here.
                        Timber.e("Error occurred while parsing the quick connect data: ${e.message}")
                    }
                }
            }
        }
        return quickConnectDeviceList
    }
}
