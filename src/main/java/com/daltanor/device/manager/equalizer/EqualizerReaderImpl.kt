/*
 * Reads the equalizer setting from a device by sending a fixed command through a characteristic
 * writer. The mapper turns the response bytes into an id, which is then cached. The id starts at
 * -1 until a parse or update sets it, and a failed read only logs the error and leaves it
 * unchanged. Subclasses supply the command.
 */
package com.daltanor.device.manager.equalizer

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

open class EqualizerReaderImpl(
    private val command: WriteCommand,
    private val equalizerMapper: OneWayMapper<ByteArray, Int> = EqualizerMapper()
) : EqualizerReader {
    private val bleCharacteristicWriter = BleCharacteristicWriter()
    /**
     * This stays -1 until parseEqualizer or updateEqualizer assigns a value.
     */
    private var _equalizerId: Int = -1
    override val equalizerId: Int get() {
        return _equalizerId
    }

    override fun parseEqualizer(equalizerBytes: ByteArray) {
        val equalizerId = equalizerMapper.mapFromEntity(entity = equalizerBytes)
        _equalizerId = equalizerId
    }

    override suspend fun readEqualizer(bleProvider: BleProvider) {
        with(bleCharacteristicWriter) {
            // Both are set on the shared writer before executeCommand runs, so each read uses the
            // provider passed to this call.
            setBleManager(bleProvider)
            setCommand(command)
            Timber.d("[readEqualizer] command: ${command.command.toHexString()}")
            // Here Left carries the response bytes and Right carries an error.
            when (val res = executeCommand()) {
                is Either.Left -> {
                    Timber.d("[readEqualizer] response: ${res.a.toHexString()}")
                    parseEqualizer(equalizerBytes = res.a)
                }

                is Either.Right -> {
                    Timber.e("[readEqualizer] error: ${res.b}")
                }
            }
        }
    }

    override fun updateEqualizer(equalizerId: Int) {
        _equalizerId = equalizerId
    }
}
