/*
 * Keeps the last known audio reactive value, which starts as UNSUPPORTED until a parse or an
 * update replaces it. A read binds the writer to the given provider, sends the fixed read request
 * and passes reply bytes through the mapper into the cache. The mapper can be swapped through the
 * constructor, and the class is open, so the decoding and the request can be changed without
 * touching the read flow.
 */
package com.daltanor.device.manager.audioreactive

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

open class AudioReactiveReaderImpl(
    // Default request that reads the current audio reactive setting
    private val command: WriteCommand = V3CommonWriteBytesCommand(
        data = byteArrayOf(
            0x67.toByte(), 0x00.toByte(), 0x00.toByte()
        )
    ),
    private val mapper: OneWayMapper<ByteArray, AudioReactiveEnum> = AudioReactiveMapper()
) : AudioReactiveReader {
    /**
     * This single writer is shared by every read on this instance, and each read sets its provider
     * and command again before executing.
     */
    private val writer = BleCharacteristicWriter()

    private var _value = AudioReactiveEnum.UNSUPPORTED
    override val audioReactive: AudioReactiveEnum
        get() = _value

    /**
     * The cache takes whatever the mapper returns; this method does not check the length.
     */
    override fun parseAudioReactive(bytes: ByteArray) {
        _value = mapper.mapFromEntity(bytes)
    }

    override suspend fun readAudioReactive(bleProvider: BleProvider) {
        writer.setBleManager(bleProvider)
        writer.setCommand(command)
        Timber.d("[readAudioReactive] command: ${command.command.toHexString()}")
        // Left carries the reply bytes and Right an error; on Right the previous cached value is
        // kept.
        when (val res = writer.executeCommand()) {
            is Either.Left -> {
                Timber.d("[readAudioReactive] response: ${res.a.toHexString()}")
                parseAudioReactive(res.a)
            }
            is Either.Right -> {
                Timber.e("[readAudioReactive] error: ${res.b}")
            }
        }
    }

    override fun updateAudioReactive(value: AudioReactiveEnum) {
        _value = value
    }
}
