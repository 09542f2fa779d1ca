/*
 * Holds a cached volume that is refreshed by sending a fixed read command over BLE and parsing the
 * reply with the mapper. readMediaVolume points the shared writer at the given provider and
 * command, then executes it. On a Left result it stores the mapped byte, while a Right result is
 * only logged and leaves the cached value unchanged. updateMediaVolume lets callers overwrite the
 * cache directly, without any BLE traffic.
 */
package com.daltanor.device.manager.media.volume

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

abstract class MediaVolumeReaderImpl(
    private val command: WriteCommand = V3CommonWriteBytesCommand(
        data = byteArrayOf(
            0x11,
            0x00,
            0x00,
        )
    ),
    private val mapper: OneWayMapper<ByteArray, Int> = MediaVolumeMapper()
) {

    /**
     * Stays 0 until a read succeeds or updateMediaVolume sets it.
     */
    private var _value: Int = 0

    private val writer = BleCharacteristicWriter()

    val volume: Int
        get() = _value

    fun parseMediaVolume(bytes: ByteArray) {
        _value = mapper.mapFromEntity(bytes)
    }

    suspend fun readMediaVolume(bleProvider: BleProvider, message: String = "") {
        writer.setBleManager(bleProvider)
        writer.setCommand(command)

        when (val either = writer.executeCommand()) {
            is Either.Left -> {
                Timber.d("[readMediaVolume] $message -> value: ${either.a.toHexString()}")
                parseMediaVolume(either.a)
            }
            is Either.Right -> {
                Timber.e("[readMediaVolume] $message -> error: ${either.b}")
            }
        }
    }

    fun updateMediaVolume(value: Int) {
        _value = value
    }

}
