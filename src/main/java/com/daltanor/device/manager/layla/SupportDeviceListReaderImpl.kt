/*
 * Asks a BLE device which device ids it supports and keeps them in memory. The read sends one
 * fixed command through a BleCharacteristicWriter bound to the BleProvider, strips the header and
 * splits the rest into three-byte ids. The getter only returns what the last finished read stored.
 */
package com.daltanor.device.manager.layla

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.ProtocolType
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

class SupportDeviceListReaderImpl(
    private val bleProvider: BleProvider,
    private val headerSize: Int = 8,
    private val command: WriteCommand = V3CommonWriteBytesCommand(
        ProtocolType.RAZER_V1,
        byteArrayOf(0x01, 0x00, 0x00, 0x00, 0x01, 0x99.toByte(), 0x00, 0x00),
    )
) : SupportDeviceListReader {
    private val bleCharacteristicWriter = BleCharacteristicWriter()
    private val _supportedDevicesList = mutableListOf<ByteArray>()
    override suspend fun readSupportedDeviceList() {
        // Cleared first, so a failed or empty response leaves an empty list instead of ids from an
        // earlier read.
        _supportedDevicesList.clear()
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(command)
        when (val result = bleCharacteristicWriter.executeCommand()) {
            is Either.Left -> {
                // Left carries the response bytes here. A response shorter than headerSize makes
                // copyOfRange throw, because the start index would pass the end.
                val responseWithoutHeader = result.a.copyOfRange(headerSize, result.a.size)
                // Each supported device id takes three bytes
                for (i in 0..<responseWithoutHeader.size - 2 step 3) {
                    // A trailing chunk shorter than three bytes is skipped by the loop bound.
                    val chunk = responseWithoutHeader.sliceArray(i..i + 2)
                    // With header 8 and a 15-byte response, seven bytes remain and i takes 0 and
                    // 3, so the seventh byte is dropped. A chunk 0A 0B 0C is stored as 0B 0A 0C.
                    val swappedChunk =
                        byteArrayOf(chunk[1], chunk[0], chunk[2]) // Swap first two bytes
                    _supportedDevicesList.add(swappedChunk)
                }
                _supportedDevicesList.forEach {
                    Timber.d("Supported device: ${it.toHexString()}")
                }
                
            }
            
            is Either.Right -> {
                Timber.e(result.b)
            }
        }
    }
    
    /**
     * Returns the backing list itself, not a copy, so the next read changes what callers already
     * hold.
     */
    override fun getSupportedDevicesList(): List<ByteArray> = _supportedDevicesList
}
