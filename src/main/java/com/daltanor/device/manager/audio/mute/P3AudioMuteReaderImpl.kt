/*
 * Reads the mute setting from the device by writing a fixed command through a BLE characteristic
 * writer. It then maps the response bytes with the mapper and caches the result. Subclasses change
 * only the command and the mapper. The cached value starts as DISABLED and is also set by
 * parseAudioMute and updateAudioMute.
 */
package com.daltanor.device.manager.audio.mute

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

open class P3AudioMuteReaderImpl(
    private val command: WriteCommand =
        V3CommonWriteBytesCommand(
            data = byteArrayOf(0x55.toByte(), 0x00.toByte(), 0x00.toByte())
        ),
    private val mapper: OneWayMapper<ByteArray, AudioMuteEnum> = AudioMuteMapper()
) : AudioMuteReader {
    private val writer: BleCharacteristicWriter = BleCharacteristicWriter()
    private var _audioMute: AudioMuteEnum = AudioMuteEnum.DISABLED

    override val audioMute: AudioMuteEnum
        get() = _audioMute

    override fun parseAudioMute(bytes: ByteArray) {
        _audioMute = mapper.mapFromEntity(bytes)
    }

    override suspend fun readAudioMute(bleProvider: BleProvider) {
        // The provider and command are set on this instance's writer before each execution, so the
        // writer uses whichever provider was passed last.
        writer.setBleManager(bleProvider)
        writer.setCommand(command)
        Timber.d("[readAudioMute] command: ${command.command.toHexString()}")
        // Left holds the response bytes; Right holds an error, which is only logged and leaves the
        // cached value unchanged.
        when (val result = writer.executeCommand()) {
            is Either.Left -> {
                Timber.d("[readAudioMute] response: ${result.a.toHexString()}")
                parseAudioMute(result.a)
            }

            is Either.Right -> Timber.e("[readAudioMute] error: ${result.b}")
        }
    }

    override fun updateAudioMute(value: AudioMuteEnum) {
        _audioMute = value
    }
}
