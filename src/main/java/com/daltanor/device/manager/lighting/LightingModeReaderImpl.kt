/*
 * Queries the device for lighting mode and brightness and keeps the latest values in memory. Each
 * read sends a fixed three-byte query command through one shared characteristic writer. On success
 * it parses the reply into the matching cached field. On failure it only logs, and the cache keeps
 * its previous value.
 */
package com.daltanor.device.manager.lighting

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

internal class LightingModeReaderImpl(
    private val getLightingCommand: WriteCommand = V3CommonWriteBytesCommand(
        data = byteArrayOf(0x40, 0x00, 0x00)
    ),
    private val getBrightnessCommand: WriteCommand = V3CommonWriteBytesCommand(
        data = byteArrayOf(0x42, 0x00, 0x00)
    ),
    private val lightingModeMapper: OneWayMapper<ByteArray, LightingModeEnum> = LightingModeMapper()
) : LightingModeReader {

    /**
     * The cache starts at brightness 1 and mode OFF until a read or update replaces it.
     */
    private var _currentBrightnessLevel: Int = 1

    private var _lightingMode: LightingModeEnum = LightingModeEnum.OFF

    /**
     * Both reads set this shared writer's provider and command just before executing, so one call
     * must finish before another reconfigures it.
     */
    private val bleCharacteristicWriter = BleCharacteristicWriter()

    /**
     * Replies start with a three-byte header, so the payload byte sits at index 3, the same index
     * LightingModeMapper reads.
     */
    private val headerSize = 3

    override val currentBrightnessLevel: Int
        get() = _currentBrightnessLevel

    override val lightingMode: LightingModeEnum
        get() = _lightingMode

    override fun parseLightingBrightnessLevel(brightnessLevelBytes: ByteArray) {
        // A reply shorter than four bytes throws ArrayIndexOutOfBoundsException. The byte is read
        // unsigned, so 0xC8 gives 200.
        _currentBrightnessLevel = brightnessLevelBytes[headerSize].toUByte().toInt()
    }

    override fun parseLightingMode(lightingModeBytes: ByteArray) {
        _lightingMode = lightingModeMapper.mapFromEntity(lightingModeBytes)
    }

    override suspend fun readLightingBrightnessLevel(bleProvider: BleProvider) {
        // The provider and command must be set before executeCommand. A Left holds the raw reply
        // bytes and a Right holds the error.
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(getBrightnessCommand)
        val result = bleCharacteristicWriter.executeCommand()

        when (result) {
            is Either.Left -> {
                Timber.d("Lighting Mode Brightness: ${result.a.toHexString()}")
                parseLightingBrightnessLevel(result.a)
            }
            is Either.Right -> {
                Timber.e(result.b)
            }
        }
    }

    override suspend fun readLightingMode(bleProvider: BleProvider) {
        // Same sequence as the brightness read, but with the mode query, and the reply is decoded
        // by the mapper.
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(getLightingCommand)
        val result = bleCharacteristicWriter.executeCommand()

        when (result) {
            is Either.Left -> {
                Timber.d("Lighting Mode: ${result.a.toHexString()}")
                parseLightingMode(result.a)
            }
            is Either.Right -> {
                // On failure the cached mode stays as it was.
                Timber.e(result.b)
            }
        }
    }

    /**
     * Overwrites the cache directly with no range check. The handler calls this after a write.
     */
    override fun updateBrightnessLevel(brightnessLevel: Int) {
        _currentBrightnessLevel = brightnessLevel
    }

    override fun updateLightingMode(lightingMode: LightingModeEnum) {
        _lightingMode = lightingMode
    }
}
