/*
 * Keeps the last known audio mode in memory, starting as UNSUPPORTED. readAudioMode sends a fixed
 * command through a BLE characteristic writer. When the result is Left, it hands those bytes to
 * parseAudioMode, which maps them through the injected mapper. A Right result is only logged and
 * leaves the cached mode unchanged.
 */
package com.daltanor.device.manager.audio.mode

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

internal class AudioModeReaderImpl(
    private val command: WriteCommand = V3CommonWriteBytesCommand(data = byteArrayOf(0x1C, 0x00, 0x00)),
    private val mapper: OneWayMapper<ByteArray, AudioModeEnum> = AudioModeMapper()
): AudioModeReader {

    /**
     * Reused across calls, so each read sets its provider and command before executing.
     */
    private val writer = BleCharacteristicWriter()

    private var _value: AudioModeEnum = AudioModeEnum.UNSUPPORTED
    override val audioMode: AudioModeEnum
        get() = _value

    override fun parseAudioMode(bytes: ByteArray) {
        _value = mapper.mapFromEntity(bytes)
    }

    /**
     * Suspends until executeCommand returns and returns nothing, so callers read audioMode
     * afterwards.
     */
    override suspend fun readAudioMode(bleProvider: BleProvider) {
        writer.setBleManager(bleProvider, )
        writer.setCommand(command)

        when (val result = writer.executeCommand()) {
            is Either.Left -> {
                val value = result.a
                Timber.d("[readAudioMode] value: ${value.toHexString()}")
                parseAudioMode(value)
            }
            is Either.Right -> Timber.e("[readAudioMode] error: ${result.b}")
        }
    }

    override fun updateAudioMode(value: AudioModeEnum) {
        _value = value
    }

}
