/*
 * Reads the microphone equalizer preset and custom band values from a device and caches them for
 * the getters. Each read method points one shared BleCharacteristicWriter at the provider and a
 * command, then executes it. On Either.Left the response bytes are mapped into the cached state.
 * On Either.Right only an error is logged, and the previous state stays. Subclasses supply the
 * actual read commands through the constructor.
 */
package com.daltanor.device.manager.mic.equalizer.v2

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import com.daltanor.device.manager.equalizer.v2.V2EqualizerBandValueMapper
import timber.log.Timber

abstract class V2MicEqualizerReaderImpl(
    private val writeCommand: WriteCommand = V3CommonWriteBytesCommand(data = byteArrayOf()),
    private val customWriteCommand: WriteCommand = V3CommonWriteBytesCommand(data = byteArrayOf()),
    private val valueMapper: OneWayMapper<ByteArray, Int> = V2MicEqualizerMapper(12, 11),
    private val bandValueMapper: V2EqualizerBandValueMapper = V2EqualizerBandValueMapper()
) : V2MicEqualizerReader {

    // # region attributes
    private val bleWriter = BleCharacteristicWriter()
    /**
     * Preset value reported until a read or an update replaces it.
     */
    private var _value = 1
    private var _customBandValues = listOf<Int>()
    private var _customBands = byteArrayOf()
    // # endregion attributes

    // # region interface properties implementation
    override val micEqualizerValue
        get() = _value

    /**
     * Empty list until parseMicCustomEqualizer succeeds at least once.
     */
    override val micCustomEqualizerBandValues
        get() = _customBandValues

    /**
     * Raw bytes of the preset read command, exposed so callers can match or log requests.
     */
    override val micEqualizerCommand: ByteArray
        get() = writeCommand.command

    override val micCustomEqualizerCommand: ByteArray
        get() = customWriteCommand.command
    // # endregion interface properties implementation

    // # region interface methods implementation
    override fun updateMicEqualizer(value: Int) {
        // Sets the cache directly, without any device round trip.
        _value = value
    }

    override fun updateMicCustomEqualizer(bytes: ByteArray) {
        _customBands = bytes
    }

    override fun parseMicEqualizer(value: ByteArray) {
        // The mapper turns the raw response into a single preset number; by default it is built
        // with 12 and 11.
        _value = valueMapper.mapFromEntity(value)
    }

    override fun parseMicCustomEqualizer(bytes: ByteArray) {
        // The whole list is replaced, not merged, so band values from an earlier read never
        // survive a shorter response.
        _customBandValues = bandValueMapper.to6dBValues(bytes, 10)
    }

    override suspend fun readMicEqualizer(bleProvider: BleProvider) {
        // The writer is shared with readMicCustomEqualizer, so both the provider and the command
        // must be set again before every execute.
        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(writeCommand)
        Timber.d(
            "[readMicEqualizer] command: ${writeCommand.command.toHexString()}"
        )

        // Suspends until the device answers; Left carries the response bytes and Right carries the
        // failure.
        val result = bleWriter.executeCommand()
        when (result) {
            is Either.Left -> {
                Timber.d(
                    "[readMicEqualizer] response: " +
                            result.a.run { this.toHexString() }
                )
                // Only a successful response reaches the parser, so a failed read leaves
                // micEqualizerValue unchanged.
                parseMicEqualizer(result.a)
            }
            is Either.Right -> {
                Timber.e(
                    "[readMicEqualizer] error: ${result.b}"
                )
            }
        }
    }

    /**
     * Same flow as readMicEqualizer, but it sends customWriteCommand and fills the band list.
     */
    override suspend fun readMicCustomEqualizer(bleProvider: BleProvider) {
        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(customWriteCommand)
        Timber.d(
            "[readMicCustomEqualizer] command: ${customWriteCommand.command.toHexString()}"
        )

        val result = bleWriter.executeCommand()
        when (result) {
            is Either.Left -> {
                Timber.d(
                    "[readMicCustomEqualizer] response: " +
                            result.a.run { this.toHexString() }
                )
                parseMicCustomEqualizer(result.a)
            }
            is Either.Right -> {
                Timber.e(
                    "[readMicCustomEqualizer] error: ${result.b}"
                )
            }
        }
    }
    // # endregion interface methods implementation
}
