/*
 * Reads the device's output source and headset state over BLE by sending fixed three-byte commands
 * through one shared characteristic writer. It keeps the last parsed results in two readable
 * properties. Each read sets the writer's provider and command, executes it, and on an Either.Left
 * passes the returned bytes to the matching mapper. An Either.Right is only logged, so the
 * previous value stays in place. readOutputSource chains both reads, readOutSourceHeadset performs
 * only the second, and updateOutputSource lets callers overwrite the source without a device round
 * trip.
 */
package com.daltanor.device.manager.outputsource

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

/**
 * Commands and mappers are constructor parameters with defaults, so they can be replaced; the two
 * default commands differ only in their first byte.
 */
class OutputSourceReaderImpl(
    private val sourceCommand: WriteCommand = V3CommonWriteBytesCommand(
        data = byteArrayOf(0x65, 0x00, 0x00)
    ),
    private val sourceHeadsetCommand: WriteCommand = V3CommonWriteBytesCommand(
        data = byteArrayOf(0x64, 0x00, 0x00)
    ),
    private val mapper: OneWayMapper<ByteArray, OutputSourceEnum> = OutputSourceMapper(),
    private val mapperHeadset: OneWayMapper<ByteArray, OutputSourceHeadsetEnum> = OutputSourceHeadsetMapper(),
) : OutputSourceReader {
    /**
     * Stays SOUNDBAR until a successful read or updateOutputSource changes it.
     */
    override var outputSource: OutputSourceEnum = OutputSourceEnum.SOUNDBAR
        private set
    override var outputSourceHeadset: OutputSourceHeadsetEnum =
        OutputSourceHeadsetEnum.UNSUPPORTED
        private set

    /**
     * One writer per instance, reconfigured on every read, so whichever setCommand ran last
     * decides what executeCommand sends.
     */
    private val writer = BleCharacteristicWriter()
    override fun parseOutputSource(bytes: ByteArray) {
        this.outputSource = mapper.mapFromEntity(bytes)
    }

    override fun parseOutputSourceHeadset(bytes: ByteArray) {
        this.outputSourceHeadset = mapperHeadset.mapFromEntity(bytes)
    }

    override suspend fun readOutSourceHeadset(bleProvider: BleProvider) {
        writer.setBleManager(bleProvider)
        writer.setCommand(sourceHeadsetCommand)
        val response = writer.executeCommand()

        when (response) {
            is Either.Left -> {
                Timber.d("[readOutputSource] value: ${response.a.toHexString()}")
                parseOutputSourceHeadset(response.a)
            }
            is Either.Right -> Timber.e("[readOutputSource] error: ${response.b}")
        }
    }

    // Reads the output source first, then the headset plug state.
    override suspend fun readOutputSource(bleProvider: BleProvider) {
        writer.setBleManager(bleProvider)
        writer.setCommand(sourceCommand)
        var response = writer.executeCommand()

        when (response) {
            is Either.Left -> {
                Timber.d("[readOutputSource] value (headset/soundbar): ${response.a.toHexString()}")
                parseOutputSource(response.a)
            }
            is Either.Right -> Timber.e("[readOutputSource] error: ${response.b}")
        }

        // The provider set above is still on the writer, so only the command is swapped; this
        // second read runs even when the first one returned an error.
        writer.setCommand(sourceHeadsetCommand)
        response = writer.executeCommand()
        when (response) {
            is Either.Left -> {
                Timber.d("[readOutputSource] value (plugged/unplugged): ${response.a.toHexString()}")
                parseOutputSourceHeadset(response.a)
            }
            is Either.Right -> Timber.e("[readOutputSource] error: ${response.b}")
        }
    }

    override fun updateOutputSource(value: OutputSourceEnum) {
        this.outputSource = value
    }
}
