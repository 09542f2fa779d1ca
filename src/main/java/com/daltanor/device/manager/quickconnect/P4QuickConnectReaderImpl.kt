/*
 * Reads the quick-connect device list over BLE with two request commands and keeps the parsed
 * devices in memory. readQuickConnect first requests the device list, then the connected device's
 * address, and only when both succeed parses the list with that address. updateQuickConnectList
 * takes a connection-state notification and flips the active flag on the matching entry in place.
 * parseQuickConnect replaces the whole list, while updateQuickConnectList edits it, so a
 * notification before any parse is ignored.
 */
package com.daltanor.device.manager.quickconnect

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.domain.model.QuickConnectDevice
import com.daltanor.common.utils.toHexString
import timber.log.Timber

/**
 * index is the offset where the address starts in the address response. Each default command is
 * built once, so its bytes carry the transaction id obtained at construction.
 */
class P4QuickConnectReaderImpl(
    private val index: Int = 10,
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val deviceListCommand: WriteCommand = V4CommonWriteBytesCommand(data = byteArrayOf(
        0,
        v4ProtocolUtils.getTransactionId(), //TransactionID
        0,
        0,
        0,
        0,
        0x18,
        0x87.toByte()
    )),
    private val macAddressCommand: WriteCommand = V4CommonWriteBytesCommand(data = byteArrayOf(
        0,
        v4ProtocolUtils.getTransactionId(), //TransactionID
        0,
        0,
        0,
        0,
        0x18,
        0x88.toByte()
    ))
): QuickConnectReader {

    private val v4QuickConnectDeviceParser = V4QuickConnectDeviceParser()
    private val bleCharacteristicWriter = BleCharacteristicWriter()

    /**
     * Swapped for a new list by parseQuickConnect and edited in place by replaceListObject;
     * quickConnectDeviceList exposes this same object.
     */
    var _quickConnectDeviceList: MutableList<QuickConnectDevice> = ArrayList()
    override val quickConnectDeviceList: List<QuickConnectDevice>
        get() = _quickConnectDeviceList

    /**
     * Empty until readQuickConnect gets a long enough address response, and reset to empty when a
     * response is too short.
     */
    private var connectedDeviceMacAddress: ByteArray = byteArrayOf()

    override fun parseQuickConnect(quickConnectBytes: ByteArray) {
        _quickConnectDeviceList =
            v4QuickConnectDeviceParser.parse(quickConnectBytes, connectedDeviceMacAddress).toMutableList()
    }

    override suspend fun readQuickConnect(bleProvider: BleProvider) {
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(deviceListCommand)
        Timber.d("[readQuickConnect] command (deviceListCommand): ${deviceListCommand.command.toHexString()}")
        val responseEither = bleCharacteristicWriter.executeCommand()
        // Left carries the response bytes and Right the error; on a device-list error the address
        // request is never sent.
        if (responseEither is Either.Right<Throwable>) {
            Timber.e("[readQuickConnect] error (deviceListCommand): ${responseEither.b}")
        } else {
            val response = (responseEither as Either.Left).a
            Timber.d("[readQuickConnect] response (deviceListCommand): ${response.toHexString()}")
            Timber.d("[readQuickConnect] command (macAddressCommand): ${macAddressCommand.command.toHexString()}")
            bleCharacteristicWriter.setCommand(macAddressCommand)
            val macAddressResponseEither = bleCharacteristicWriter.executeCommand()
            if (macAddressResponseEither is Either.Left<ByteArray>) {
                val responseBytes = macAddressResponseEither.a
                Timber.d("[readQuickConnect] response (macAddressCommand): ${responseBytes.toHexString()}")
                // The last two bytes are dropped: with index 10, an 18-byte response yields bytes
                // 10 to 15, and anything under 12 bytes yields an empty address.
                if (responseBytes.size < index + 2) {
                    Timber.e("[readQuickConnect] response (macAddressCommand): invalid mac address response size ${responseBytes.size}")
                    connectedDeviceMacAddress = byteArrayOf() // empty mac address byte array
                } else {
                    connectedDeviceMacAddress =
                        responseBytes.copyOfRange(index, responseBytes.size - 2)
                }
                // The list is parsed only after an address response arrives, dropping its last two
                // bytes; if the address request fails, the old list stays.
                parseQuickConnect(response.copyOfRange(0, response.size - 2))
            } else if (macAddressResponseEither is Either.Right<Throwable>) {
                Timber.e("[macAddressResponseEither] error (macAddressCommand): ${macAddressResponseEither.b}")
            }
        }
    }

    override fun updateQuickConnectList(byteArray: ByteArray) {
        // Fewer than 12 bytes leave the list unchanged; exactly 12 bytes give an empty address,
        // which matches no entry.
        if (byteArray.isEmpty() || byteArray.size < 12) return
        // byte 9 holds the connection state, the device address follows from byte 10
        val activeState: Boolean =
            0x01.toByte() == byteArray[9]
        // Like the address response, the trailing two bytes are cut off; for example, an 18-byte
        // notification yields bytes 10 to 15 as the address.
        val deviceInfo = byteArray.copyOfRange(10, byteArray.size - 2)
        replaceListObject(deviceInfo, activeState)
    }

    private fun replaceListObject(macAddress: ByteArray, activeState: Boolean) {
        if (_quickConnectDeviceList.isEmpty()) {
            return
        }

        // The first active entry is cleared before the match takes the new state, so a disconnect
        // leaves it inactive and a connect moves the flag.
        val prevActiveState = _quickConnectDeviceList.firstOrNull { it.activeStatus }
        prevActiveState?.let {
            val replaceObj = it.copy(activeStatus = false) //Disconnected device
            val indexToRemove = _quickConnectDeviceList.indexOf(prevActiveState)
            // Remove and re-add at the same index keep list order, and indexOf finds the entry by
            // equality.
            _quickConnectDeviceList.removeAt(indexToRemove)
            _quickConnectDeviceList.add(indexToRemove, replaceObj)
        }

        // Addresses compare by content; if none matches, the previous active entry still ends up
        // inactive.
        val foundObject = _quickConnectDeviceList.firstOrNull { it.macAddress.contentEquals(macAddress) }
        foundObject?.let { device ->
            val objectToReplace = device.copy(activeStatus = activeState)
            val indexToRemove = _quickConnectDeviceList.indexOf(device)
            _quickConnectDeviceList.removeAt(indexToRemove)
            _quickConnectDeviceList.add(indexToRemove, objectToReplace)
        }
    }
}
