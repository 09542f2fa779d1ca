/*
 * Reads the volume state from the device by sending a fixed command through a characteristic
 * writer, then maps the reply with the mapper and caches the result. Callers read the cache
 * through volumeStateOn, and updateMediaVolumeState overwrites it directly.
 */
package com.daltanor.device.manager.media.volume.state

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

class MediaVolumeStateReaderImpl(
    private val command: WriteCommand = V3CommonWriteBytesCommand(
        data = byteArrayOf(0x1A, 0x00, 0x00)
    ),
    private val mapper: OneWayMapper<ByteArray, Boolean> = MediaVolumeStateMapper(),
) : MediaVolumeStateReader {
    /**
     * One writer is reused and reconfigured on every read, so concurrent reads share it.
     */
    private val writer = BleCharacteristicWriter()

    /**
     * Stays false until a parse or an update sets it.
     */
    private var _value: Boolean = false
    override val volumeStateOn: Boolean get() = _value

    override fun parseMediaVolumeState(bytes: ByteArray) {
        _value = mapper.mapFromEntity(bytes)
        Timber.e("[parseMediaVolumeState] VOLUME -> state ON: ${_value}")
    }

    override suspend fun readMediaVolumeState(bleProvider: BleProvider) {
        // The provider and command are set again before each execution, since the writer is shared
        // across calls.
        writer.apply {
            setBleManager(bleProvider)
            setCommand(this@MediaVolumeStateReaderImpl.command)
        }

        // Left carries the reply bytes and is parsed into the cache; Right is only logged, leaving
        // the cached value unchanged.
        when (val result = writer.executeCommand()) {
            is Either.Right -> Timber.e("[readMediaVolumeState] error: ${result.b}")
            is Either.Left -> {
                Timber.d("[readMediaVolumeState] value: ${result.a.toHexString()}")
                parseMediaVolumeState(result.a)
            }
        }
    }

    override fun updateMediaVolumeState(value: Boolean) {
        _value = value
    }
}
