/*
 * Reads the sound normalization setting from the device and caches it. readSoundNormalization
 * sends a fixed request through a writer bound to the given provider. A Left result is treated as
 * the response and decoded by the mapper into the cache. A Right result is only logged and leaves
 * the previous value in place. parseSoundNormalization and updateSoundNormalization also overwrite
 * the cache, so the most recent of these calls decides what the getter returns.
 */
package com.daltanor.device.manager.soundnormalization

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString

import timber.log.Timber

class SoundNormalizationReaderImpl constructor(
    // Read request for the sound normalization setting
    private val command: WriteCommand = V3CommonWriteBytesCommand(
        data = byteArrayOf(
            0x1D,
            0x00,
            0x00
        )
    ),
    private val mapper: OneWayMapper<ByteArray, SoundNormalizationEnum> = SoundNormalizationMapper()
) : SoundNormalizationReader {

    private val writer = BleCharacteristicWriter()
    /**
     * This stays UNSUPPORTED until a read succeeds, bytes are parsed or a value is set.
     */
    private var _value: SoundNormalizationEnum = SoundNormalizationEnum.UNSUPPORTED

    override fun getSoundNormalization(): SoundNormalizationEnum = _value

    override fun parseSoundNormalization(bytes: ByteArray) {
        _value = mapper.mapFromEntity(bytes)
    }

    override suspend fun readSoundNormalization(bleProvider: BleProvider) {
        // The provider and command are set on the same writer instance before each execute, since
        // that instance is reused across calls.
        writer.setBleManager(bleProvider)
        writer.setCommand(command)

        Timber.d("[readSoundNormalization] command: ${command.command.toHexString()}")
        when (val result = writer.executeCommand()) {
            is Either.Left -> {
                Timber.d("[readSoundNormalization] response: ${result.a.toHexString()}")
                parseSoundNormalization(result.a)
            }
            is Either.Right -> {
                Timber.e("[readSoundNormalization] error: ${result.b}")
            }
        }
    }

    override fun updateSoundNormalization(value: SoundNormalizationEnum) {
        _value = value
    }

}
