/*
 * Declares the operations of a firmware-update exchange: commands sent through a BleProvider, a
 * transfer of data pieces, and functions that turn received bytes into info objects. The suspend
 * methods take the provider they talk through, while the parsers work on plain byte arrays.
 */
package com.daltanor.device.manager.dfu

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface ActionDfuReadWriteHandler {
    /**
     * The default vRam of 16 zero bytes matches ActionDfuHeaderItem's default.
     */
    suspend fun sendCheckRemoteStatus(
        bleProvider: BleProvider,
        fwVersion: String,
        otaMode: Int = 0,
        vRam: ByteArray = ByteArray(16)
    )

    suspend fun sendReboot(bleProvider: BleProvider)

    suspend fun sendRequestParameters(bleProvider: BleProvider)

    suspend fun transfer(
        bleProvider: BleProvider,
        dataList: List<ByteArray>,
        index: Int,
        maxPacketSize: Int,
        crcSupport: Boolean = false
    )

    suspend fun sendAck(bleProvider: BleProvider, data: ByteArray)

    suspend fun sendRemoteStatusReady(bleProvider: BleProvider)

    fun setAndGetOtaInfo(data: ByteArray, maxPacketSize: Int): OtaInfo

    fun setAndGetRemoteInfo(data: ByteArray): RemoteInfo

    /**
     * Returns null when no data item is produced.
     */
    fun setAndGetValidData(data: ByteArray): ActionDfuDataItem?

    fun getFwDfuHeader(bytes: ByteArray): ActionDfuHeaderItem

    /**
     * The block is a suspend function, so it can write to the device for each piece it receives.
     */
    suspend fun setDataForTransfer(
        data: ByteArray,
        otaUnit: Int,
        block: suspend (succ: Int, nextPktNo: Int, dataPiece: ByteArray, chunkSize: Int) -> Unit
    )
}
