/*
 * Reads the mic equalizer setting from a device over BLE and caches it as an int id.
 * readMicEqualizer sends a fixed query command through a BleCharacteristicWriter, maps the reply
 * bytes to an id with the mapper and stores it, while updateMicEqualizer overwrites the cache
 * directly. The cache holds -1 until a reply is parsed or a value is set.
 */
package com.daltanor.device.manager.mic.equalizer

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

open class P3MicEqualizerReaderImpl(
    private val command: WriteCommand = V3CommonWriteBytesCommand(
        data = byteArrayOf(
            0x16.toByte(),
            0x00.toByte(),
            0x00.toByte()
        )
    ),
    private val micEqualizerMapper: OneWayMapper<ByteArray, Int> = MicEqualizerMapper()
) : MicEqualizerReader {

    private val writer: BleCharacteristicWriter = BleCharacteristicWriter()

    /**
     * -1 marks that no value has been read or set yet.
     */
    private var _micEqualizerId = -1


    override val micEqualizerId: Int get() {
        return _micEqualizerId
    }

    override fun parseMicEqualizer(bytes: ByteArray) {
        _micEqualizerId = micEqualizerMapper.mapFromEntity(bytes)
    }

    override suspend fun readMicEqualizer(bleProvider: BleProvider) {
        // The writer instance lives as long as this reader, so the provider and command are set
        // again before each execution.
        writer.setBleManager(bleProvider)
        writer.setCommand(command)
        Timber.d("[readMicEqualizer] Mic Equalizer -> command: ${command.command.toHexString()}")
        // Either.Left carries the reply bytes and Either.Right the error; on an error only a log
        // line is written, and the cached id keeps its previous value.
        when (val reply = writer.executeCommand()) {
            is Either.Left -> {
                Timber.d("[readMicEqualizer] Mic Equalizer -> response: ${reply.a.toHexString()}")
                parseMicEqualizer(reply.a)
            }

            is Either.Right -> {
                Timber.e("[readMicEqualizer] Mic Equalizer -> error: ${reply.b}")
            }
        }
    }

    override fun updateMicEqualizer(value: Int) {
        _micEqualizerId = value
    }
}
