/*
 * Queries the device for its AI mic level over BLE and caches the parsed result. readAiMicMode
 * sends a fixed query command through this class's own characteristic writer. A response goes to
 * parseAiMicMode, which maps it through the injected mapper and replaces the cache, while
 * updateAiMicMode sets the cache directly. Errors are only logged and leave the cache as it was.
 */
package com.daltanor.device.manager.aimic

import timber.log.Timber

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString

class AiMicModeReaderImpl(
    private val command: WriteCommand = V3CommonWriteBytesCommand(data = byteArrayOf(0x56, 0x00, 0x00)),
    private val aiMicMapper: OneWayMapper<ByteArray, AiMicEnum> = AiMicModeMapper()
) : AiMicModeReader {
    private val headerSize = 3
    private val bleCharacteristicWriter = BleCharacteristicWriter()
    /**
     * Starts at OFF, so aiMicMode reports OFF until a read, parse or update replaces it.
     */
    private var _aiMicMode = AiMicEnum.OFF

    override val aiMicMode: AiMicEnum
        get() = _aiMicMode

    override suspend fun readAiMicMode(bleProvider: BleProvider) {
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(command)
        when(val result = bleCharacteristicWriter.executeCommand()) {
            is Either.Left -> {
                Timber.d("AiMic Mode: ${result.a.toHexString()}")
                parseAiMicMode(result.a)
            }
            is Either.Right -> {
                // On failure the cached mode is kept unchanged.
                Timber.e(result.b)
            }
        }
    }

    override fun updateAiMicMode(ancMode: AiMicEnum) {
        _aiMicMode = ancMode
    }

    override fun parseAiMicMode(aiMicBytes: ByteArray) {
        // Any exception from the mapper passes through, for example a response shorter than four
        // bytes when the default mapper is used.
        _aiMicMode = aiMicMapper.mapFromEntity(aiMicBytes)
    }

}
