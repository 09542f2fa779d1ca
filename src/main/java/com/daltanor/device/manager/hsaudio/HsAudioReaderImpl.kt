/*
 * Reads an HsAudio value from a BLE device and caches it. readHsAudio sends the command given at
 * construction through the instance's own writer, and a successful response is mapped to an
 * HsAudioEnum and stored. updateHsAudio overwrites the same cache directly, so hsAudio returns
 * whichever of the two came last.
 */
package com.daltanor.device.manager.hsaudio

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

abstract class HsAudioReaderImpl constructor(
    private val command: WriteCommand = V3CommonWriteBytesCommand(data = byteArrayOf()),
    private val mapper: OneWayMapper<ByteArray, HsAudioEnum> = HsAudioMapper(),
) : HsAudioReader {
    /**
     * Given the provider and the command again at the start of every read.
     */
    private val bleWriter = BleCharacteristicWriter()

    override val hsAudio get() = currentValue
    override fun parseHsAudio(bytes: ByteArray) {
        // The mapper alone decides which enum the bytes give.
        currentValue = mapper.mapFromEntity(bytes)
    }

    override suspend fun readHsAudio(bleProvider: BleProvider) {
        bleWriter.setBleManager(bleProvider = bleProvider)
        bleWriter.setCommand(command)
        Timber.d("[readHsAudio] command: " + command.command.toHexString())

        // Left carries the response bytes, Right the error
        when (val result = bleWriter.executeCommand()) {
            is Either.Left -> {
                Timber.d("[readHsAudio] response: " + result.a.toHexString())
                parseHsAudio(result.a)
            }
            is Either.Right -> {
                // A failure only logs, so hsAudio keeps its previous value.
                Timber.e("[readHsAudio] error: " + result.b)
            }
        }
    }

    override fun updateHsAudio(value: HsAudioEnum) {
        currentValue = value
    }

    /**
     * Stays COMBINE_BT_24GHZ_AUDIO until the first successful read or update.
     */
    private var currentValue = HsAudioEnum.COMBINE_BT_24GHZ_AUDIO
}
