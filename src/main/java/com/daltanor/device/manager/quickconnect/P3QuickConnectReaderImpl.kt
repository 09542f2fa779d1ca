/*
 * Keeps the list of quick connect devices for a device up to date. readQuickConnect writes a fixed
 * request and hands the returned bytes to parseQuickConnect, which replaces the whole list with
 * what QuickConnectDeviceParser yields. updateQuickConnectList applies single change notifications
 * to that same mutable list in place. A later full read therefore discards any earlier incremental
 * changes.
 */
package com.daltanor.device.manager.quickconnect

import timber.log.Timber

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.domain.model.QuickConnectDevice
import com.daltanor.common.utils.toHexString

class P3QuickConnectReaderImpl(
    private val command: WriteCommand = V3CommonWriteBytesCommand(data = byteArrayOf(0x2D, 0x00, 0x00))
) : QuickConnectReader {

    private val quickConnectDeviceParser = QuickConnectDeviceParser()
    private val bleCharacteristicWriter = BleCharacteristicWriter()

    var _quickConnectDeviceList: MutableList<QuickConnectDevice> = mutableListOf()
    override val quickConnectDeviceList: List<QuickConnectDevice> get() {
        return _quickConnectDeviceList
    }

    override fun parseQuickConnect(quickConnectBytes: ByteArray) {
        _quickConnectDeviceList = quickConnectDeviceParser.parse(quickConnectBytes).toMutableList()
    }

    override suspend fun readQuickConnect(bleProvider: BleProvider) {
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(command)
        bleCharacteristicWriter.executeCommand().also {
            when (it) {
                is Either.Left -> {
                    Timber.d("onQuickConnect received: ${it.a.toHexString()}")
                    parseQuickConnect(it.a)
                }
                is Either.Right -> {
                    // A failed read only logs the error and leaves the current list unchanged.
                    Timber.e(it.b)
                }
            }
        }
    }

    /**
     * Swaps in a copy of the first device whose MAC matches, at the same index, so list order is
     * kept; an empty list or no match leaves the list unchanged.
     */
    private fun replaceListObject(macAddress: ByteArray, activeStatus: Boolean) {
        if (_quickConnectDeviceList.isEmpty()) return
        val device =
            _quickConnectDeviceList.firstOrNull { it.macAddress.contentEquals(macAddress) } ?: return
        val updatedDevice = device.copy(
            activeStatus = activeStatus
        )
        val index = _quickConnectDeviceList.indexOf(device)
        _quickConnectDeviceList.removeAt(index)
        _quickConnectDeviceList.add(index, updatedDevice)
    }

    override fun updateQuickConnectList(byteArray: ByteArray) {
        val connectionStatus = byteArray.getOrNull(2)
        // A missing byte or a zero byte at index 2 makes the notification a no-op.
        if (byteArray.isEmpty() || connectionStatus == null || connectionStatus == 0x0.toByte()) {
            return
        }

        // Ensure byteArray has sufficient elements
        if (byteArray.size < 11) {
            Timber.e("Invalid quick connect byteArray, expected at least 11 bytes but got ${byteArray.size}")
            return
        }

        val changeType = byteArray[3]
        // Byte 3 is the change type, bytes 4 to 9 are the six-byte MAC, and bytes 10 onward are
        // the name, decoded as UTF-8 with NUL padding trimmed; an 11-byte array gives a one-byte
        // name.
        val macAddress = byteArray.copyOfRange(4, 10)
        val deviceName = byteArray.copyOfRange(10, byteArray.size).toString(Charsets.UTF_8).trim('\u0000')
        // Type 1 appends an active device without checking for an existing entry, type 0 removes
        // every entry with that MAC, types 2 and 3 mark a match active or inactive, and any other
        // type is ignored.
        when {
            changeType == 0x1.toByte() -> {
                _quickConnectDeviceList.add(QuickConnectDevice(macAddress, true, deviceName))
            }
            changeType == 0x0.toByte() -> {
                _quickConnectDeviceList.removeIf { it.macAddress.contentEquals(macAddress) }
            }
            changeType == 0x2.toByte() -> {
                replaceListObject(macAddress, true)
            }
            changeType == 0x3.toByte() -> {
                replaceListObject(macAddress, false)
            }
        }
    }
}
