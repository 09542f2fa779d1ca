/*
 * Builds short byte frames for a device firmware-update exchange and sends each one through a
 * single shared BleCharacteristicWriter. Every method points that writer at the given BleProvider,
 * sets a V3CommonWriteBytesCommand, awaits executeCommand and branches on the Either it returns,
 * where Left carries the reply bytes and Right the failure. Each frame starts with 0xB0, 0x00,
 * then a byte equal to the number of bytes after it, then a byte that differs per command and any
 * arguments. Only loadOTAData and calculateCrc report an outcome to the caller.
 */
package com.daltanor.device.manager.dfu

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.CRCUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber
import java.nio.ByteBuffer
import java.nio.ByteOrder

class AudioWiseDfuReadWriteHandlerImpl(
    private val crcUtils: CRCUtils
) : DfuReadWriteHandler {

    /**
     * Every method uses this one writer and overwrites its provider and command before executing,
     * so it holds only the latest request's settings.
     */
    private val bleCharacteristicWriter = BleCharacteristicWriter()

    private val headerSize = 3


    override suspend fun loadOTAInfo(bleProvider: BleProvider, size: Int) {
        // Big-endian order puts the most significant byte at index 0, so a size of 70000
        // (0x00011170) is read back by the absolute gets as 00 01 11 70.
        val firmwareByteSize = ByteBuffer.allocate(4).order(java.nio.ByteOrder.BIG_ENDIAN).putInt(size)
        // The third byte, 0x06, counts the six bytes that follow: 0x03, 0x00 and the four size
        // bytes.
        val data = byteArrayOf(0xB0.toByte(), 0x00, 0x06, 0x03, 0x00, firmwareByteSize.get(0), firmwareByteSize.get(1), firmwareByteSize.get(2), firmwareByteSize.get(3))

        val command = V3CommonWriteBytesCommand(data = data)
        bleCharacteristicWriter.apply {
            setBleManager(bleProvider)
            setCommand(command)
        }

        val response = bleCharacteristicWriter.executeCommand()
        // A failure is only logged, and the method returns normally either way.
        when(response){
            is Either.Left -> {
                Timber.d("loadOTAInfo: ${response.a.toHexString()}")
            }
            is Either.Right -> {
                Timber.e(response.b)
            }
        }
    }

    override suspend fun eraseOTARegion(bleProvider: BleProvider) {
        // The length byte 0x01 covers the single byte after it.
        val data = byteArrayOf(0xB0.toByte(), 0x00, 0x01, 0x02)
        val command = V3CommonWriteBytesCommand(data = data)
        bleCharacteristicWriter.apply {
            setBleManager(bleProvider)
            setCommand(command)
        }

        val response = bleCharacteristicWriter.executeCommand()
        when(response){
            is Either.Left -> {
                Timber.d("eraseOTARegion: ${response.a.toHexString()}")
            }
            is Either.Right -> {
                Timber.e(response.b)
            }
        }
    }

    override suspend fun enterOTAMode(bleProvider: BleProvider) {
        // The length byte 0x02 covers the two bytes after it.
        val data = byteArrayOf(0xB0.toByte(), 0x00, 0x02, 0x01, 0x01)
        val command = V3CommonWriteBytesCommand(data = data)
        bleCharacteristicWriter.apply {
            setBleManager(bleProvider)
            setCommand(command)
        }

        val response = bleCharacteristicWriter.executeCommand()
        when(response){
            is Either.Left -> {
                Timber.d("enterOTAMode: ${response.a.toHexString()}")
            }
            is Either.Right -> {
                Timber.e(response.b)
            }
        }
    }

    override suspend fun loadOTAData(bleProvider: BleProvider, data: ByteArray): Boolean {
        // The length byte is the chunk size plus one for the 0x04 byte, so a 100-byte chunk gives
        // 0x65. toByte keeps only the low 8 bits, so a 255-byte chunk gives 0x00.
        val finalData = byteArrayOf(0xB0.toByte(), 0x00, (data.size + 1).toByte(), 0x04) + data

        Timber.d("Writing chunk size: ${finalData.size} data: ${finalData.toHexString()}")

        val command = V3CommonWriteBytesCommand(data = finalData)
        bleCharacteristicWriter.apply {
            setBleManager(bleProvider)
            setCommand(command)
        }

        val response = bleCharacteristicWriter.executeCommand()
        when(response){
            is Either.Left -> {
                Timber.d("loadOTAData: ${response.a.toHexString()}")
                // A reply of any content counts as success here.
                return true
            }
            is Either.Right -> {
                Timber.e("loadOTAData failed: ${response.b}")
                return false
            }
        }
    }

    override suspend fun calculateCrc(bleProvider: BleProvider, data: ByteArray): Boolean {
        // The frame carries the byte count of the whole image, encoded as in loadOTAInfo. The CRC
        // itself is computed locally only after a reply arrives.
        val firmwareByteSize = ByteBuffer.allocate(4).order(java.nio.ByteOrder.BIG_ENDIAN).putInt(data.size)
        val commandData = byteArrayOf(0xB0.toByte(), 0x00, 0x05, 0x05, firmwareByteSize.get(0), firmwareByteSize.get(1), firmwareByteSize.get(2), firmwareByteSize.get(3))
        val command = V3CommonWriteBytesCommand(data = commandData)
        bleCharacteristicWriter.apply {
            setBleManager(bleProvider)
            setCommand(command)
        }

        val response = bleCharacteristicWriter.executeCommand()
        when(response){
            is Either.Left -> {
                // The device reply carries its CRC after a 5-byte prefix
                val crcOTAInfo = crcUtils.crc16(data).toByteArray()
                Timber.d("calculateCrcOTAInfo: ${crcOTAInfo.toHexString()}")
                Timber.d("calculateCrcOTAInfo: ${response.a.toHexString()}")
                // copyOfRange throws if the reply is shorter than five bytes.
                val resultBytes = response.a.copyOfRange(5, response.a.size)

                // contentEquals compares length as well as bytes, so a reply with extra trailing
                // bytes fails the check.
                return crcOTAInfo.contentEquals(resultBytes)
            }
            is Either.Right -> {
                Timber.e(response.b)
                return false
            }
        }
    }

    override suspend fun rebootCommand(bleProvider: BleProvider) {
        // This frame has the same shape as enterOTAMode and differs only in its fourth byte.
        val data = byteArrayOf(0xB0.toByte(), 0x00, 0x02, 0x07, 0x01)
        val command = V3CommonWriteBytesCommand(data = data)
        bleCharacteristicWriter.apply {
            setBleManager(bleProvider)
            setCommand(command)
        }

        val response = bleCharacteristicWriter.executeCommand()
        when(response){
            is Either.Left -> {
                Timber.d("rebootCommand: ${response.a.toHexString()}")
            }
            is Either.Right -> {
                Timber.e(response.b)
            }
        }
    }

    override suspend fun installFirmware(bleProvider: BleProvider) {
        val data = byteArrayOf(0xB0.toByte(), 0x00, 0x02, 0x06, 0x01)
        // Only this command sets times explicitly. The others keep the constructor default.
        val command = V3CommonWriteBytesCommand(times = 1, data = data)
        bleCharacteristicWriter.apply {
            setBleManager(bleProvider)
            setCommand(command)
        }

        val response = bleCharacteristicWriter.executeCommand()
        when(response){
            is Either.Left -> {
                Timber.d("installFirmware: ${response.a.toHexString()}")
            }
            is Either.Right -> {
                Timber.e(response.b)
            }
        }
    }


}
