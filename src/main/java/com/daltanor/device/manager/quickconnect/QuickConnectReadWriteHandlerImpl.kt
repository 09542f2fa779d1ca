/*
 * Wraps a reader and a writer behind one handler and forwards each call unchanged: list access,
 * parsing, reading and list updates go to the reader, and device selection goes to the writer. The
 * defaults use the P3 implementations, and the handler keeps no state of its own.
 */
package com.daltanor.device.manager.quickconnect

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.domain.model.QuickConnectDevice

class QuickConnectReadWriteHandlerImpl(
    private val quickConnectReader: QuickConnectReader = P3QuickConnectReaderImpl(),
    private val quickConnectWriter: QuickConnectWriter = P3QuickConnectWriterImpl()
): QuickConnectReadWriteHandler {
    /**
     * The list is read from the reader on every access and never cached here.
     */
    override val quickConnectDeviceList: List<QuickConnectDevice> get() {
        return quickConnectReader.quickConnectDeviceList
    }

    override fun parseQuickConnect(quickConnectBytes: ByteArray) {
        quickConnectReader.parseQuickConnect(quickConnectBytes)
    }

    override suspend fun readQuickConnect(bleProvider: BleProvider) {
        quickConnectReader.readQuickConnect(bleProvider)
    }

    override suspend fun setQuickConnectDevice(bleProvider: BleProvider, macAddress: ByteArray) {
        quickConnectWriter.setQuickConnectDevice(bleProvider, macAddress)
    }

    override fun updateQuickConnectList(byteArray: ByteArray) {
        quickConnectReader.updateQuickConnectList(byteArray)
    }
}
