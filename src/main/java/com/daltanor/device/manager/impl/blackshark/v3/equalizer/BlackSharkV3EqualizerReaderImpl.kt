/*
 * Holds the last known equalizer list for a device and refreshes it over BLE. readEqualizer wraps
 * the fixed command bytes in a V4 write command and sends it through this instance's
 * BleCharacteristicWriter. On a Left result it passes the returned bytes to the mapper through
 * parseEqualizer, which replaces the cached list; a Right result is only logged and leaves the
 * list unchanged. updateEqualizer also overwrites the cache, so equalizerValues returns whichever
 * write came last.
 */
package com.daltanor.device.manager.impl.blackshark.v3.equalizer

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.domain.model.Equalizer
import com.daltanor.common.utils.toHexString
import timber.log.Timber

/**
 * commandBytes is sent as given, without the getPayload wrapping that the writer applies.
 */
open class BlackSharkV3EqualizerReaderImpl(
    private val commandBytes: ByteArray = byteArrayOf(),
    private val equalizerMapper: BlackSharkV3EqualizerMapper = BlackSharkV3EqualizerMapper()
) : BlackSharkV3EqualizerReader {
    private val bleWriter = BleCharacteristicWriter()
    /**
     * Empty until parseEqualizer or updateEqualizer runs, and always replaced whole rather than
     * merged.
     */
    private var _values: List<Equalizer> = emptyList()

    override fun parseEqualizer(bytes: ByteArray) {
        this._values = equalizerMapper.toValues(bytes)
    }

    override suspend fun readEqualizer(bleProvider: BleProvider) {
        val writeBytesCommand: CommonWriteBytesCommand = V4CommonWriteBytesCommand(data = commandBytes)
        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(writeBytesCommand)
        Timber.d("[readEqualizer] command: ${writeBytesCommand.command.toHexString()}")
        // Left carries the raw response bytes and Right the failure.
        when (val response = bleWriter.executeCommand()) {
            is Either.Left -> {
                Timber.d("[readEqualizer] response: ${response.a.toHexString()}")
                parseEqualizer(response.a)
            }
            is Either.Right -> Timber.e("[readEqualizer] error: ${response.b}")
        }
    }

    override val equalizerCommand: ByteArray
        get() = commandBytes

    override val equalizerValues: List<Equalizer>
        get() = _values

    override fun updateEqualizer(values: List<Equalizer>) {
        this._values = values
    }
}
