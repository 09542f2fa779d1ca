/*
 * Builds short byte commands that select an equalizer preset or an equalizer group on a BLE
 * device, and sends them through one BleCharacteristicWriter. Each setter appends the requested id
 * as a single byte to a fixed prefix and wraps the result in a V3CommonWriteBytesCommand. It then
 * points the writer at the given provider, sets the command, executes it and logs the outcome.
 */
package com.daltanor.device.manager.equalizer

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

/**
 * Both prefixes can be replaced through the constructor. The defaults give a one-byte group prefix
 * and a three-byte preset prefix.
 */
class P3EqualizerWriterImpl (
    private val groupCommand: ByteArray = byteArrayOf(
        0x00
    ),
    private val command: ByteArray = byteArrayOf(
        0x93.toByte(),
        0x00,
        0x01
    )
): EqualizerWriter{

    /**
     * Both setters share this writer. Each call overwrites its provider and command before
     * executing, so setBleManager and setCommand must both run before executeCommand.
     */
    private val bleCharacteristicWriter = BleCharacteristicWriter()

    override suspend fun setEqualizer(bleProvider: BleProvider, equalizerId: Int) {
        // Int.toByte keeps only the low 8 bits, so equalizerId 5 gives 93 00 01 05, and 261 also
        // ends in 05.
        val commandBytes = command + equalizerId.toByte()
        Timber.d("[setEqualizer] Equalizer -> command bytes: ${commandBytes.toHexString()}")
        val writeCommand = V3CommonWriteBytesCommand(
            data = commandBytes
        )
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(writeCommand)
        val response = bleCharacteristicWriter.executeCommand()
        // Left carries the response bytes and is logged at debug level as hex. Right is logged as
        // an error.
        when (response) {
            is Either.Left -> Timber.d("[setEqualizer] Equalizer -> response: ${response.a.toHexString()}")
            is Either.Right -> Timber.e("[setEqualizer] Equalizer -> response: ${response.b}")
        }
    }

    override suspend fun setEqualizerGroup(bleProvider: BleProvider, equalizerGroupId: Int){
        // With the default prefix, group 3 yields the two bytes 00 03.
        val commandBytes = groupCommand + equalizerGroupId.toByte()
        Timber.d("[setEqualizerGroup] Equalizer -> command bytes: ${commandBytes.toHexString()}")
        val writeCommand = V3CommonWriteBytesCommand(
            data = commandBytes
        )
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(writeCommand)
        val response = bleCharacteristicWriter.executeCommand()
        when (response) {
            is Either.Left -> Timber.d("[setEqualizerGroup] Equalizer -> response: ${response.a.toHexString()}")
            is Either.Right -> Timber.e("[setEqualizerGroup] Equalizer -> response: ${response.b}")
        }
    }
}
