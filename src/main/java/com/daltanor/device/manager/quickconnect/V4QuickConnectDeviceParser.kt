/*
 * Turns raw quick-connect bytes into a device list and flags as active the entry whose MAC equals
 * the current device's. After a 9-byte prefix it walks length-prefixed records until one is
 * shorter than 6 or runs past the end. Each record is a 6-byte MAC followed by a UTF-8 name with
 * trailing NUL characters trimmed.
 */
package com.daltanor.device.manager.quickconnect

import com.daltanor.common.domain.model.QuickConnectDevice
import com.daltanor.common.utils.toHexString
import timber.log.Timber

class V4QuickConnectDeviceParser {

    fun parse(byteArray: ByteArray, currentDeviceMacAddress: ByteArray): List<QuickConnectDevice> {
        val list = mutableListOf<QuickConnectDevice>()
        if (byteArray.isEmpty()) return list

        Timber.d("[parse - readQuickConnect] Quick Connect -> bytes: ${byteArray.toHexString()} | size: ${byteArray.size}")

        // Entries start at offset 9; each is a length byte followed by a 6-byte MAC address and the device name
        var index = 9
        while (index < byteArray.size) {
            try {
                // Masking with 0xFF reads the length as 0 to 255 rather than as a negative signed
                // byte.
                val itemLength = byteArray[index].toInt() and 0xFF
                val startIndex = index + 1
                val endIndex = startIndex + itemLength

                // Stopping here keeps copyOfRange in bounds: for example, a length byte of 10 at
                // index 9 covers bytes 10 to 19, so the array size must be at least 20.
                if (itemLength < 6 || endIndex > byteArray.size) {
                    Timber.d("[parse - readQuickConnect] Quick Connect -> End of device list at index $index (itemLength: $itemLength, remaining: ${byteArray.size - index - 1})")
                    break
                }

                index = startIndex

                val deviceBytes = byteArray.copyOfRange(index, endIndex)
                val deviceNameBytes = deviceBytes.copyOfRange(6, deviceBytes.size)
                val deviceName = deviceNameBytes.toString(Charsets.UTF_8).trimEnd('\u0000')
                val macAddress = deviceBytes.copyOfRange(0, 6)
                val activeStatus = currentDeviceMacAddress.contentEquals(macAddress)

                Timber.d("[parse - readQuickConnect] Quick Connect -> macAddress: ${macAddress.toHexString()} | activeStatus: $activeStatus | deviceNameBytes: ${deviceNameBytes.toHexString()} | deviceName: $deviceName")

                // A length of exactly 6 leaves an empty name, so the record is skipped while the
                // index still moves on.
                if (deviceNameBytes.isEmpty() || macAddress.isEmpty()) { index = endIndex; continue }
                list.add(QuickConnectDevice(macAddress, activeStatus, deviceName))
                index = endIndex
            } catch (e: Exception) {
                Timber.e("[parse - readQuickConnect] Quick Connect -> ERROR: ${e.message}")
            }
        }
        return list
    }
}
