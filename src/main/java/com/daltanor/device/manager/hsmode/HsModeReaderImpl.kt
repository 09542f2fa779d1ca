/*
 * Caches the device's HS mode: readHsMode sends a fixed BLE command through its own characteristic
 * writer and hands the reply bytes to the mapper, while updateHsMode sets the cache directly and
 * hsMode returns it. Subclasses choose the command and the mapper.
 */
package com.daltanor.device.manager.hsmode

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

abstract class HsModeReaderImpl(
    private val command: WriteCommand = V3CommonWriteBytesCommand(
        data = byteArrayOf()
    ),
    private val mapper: OneWayMapper<ByteArray, HsModeEnum> = HsModeMapper()
) : HsModeReader {
    private val bleWriter = BleCharacteristicWriter()
    /**
     * Stays DISABLED until a read succeeds or updateHsMode is called.
     */
    private var _value = HsModeEnum.DISABLED

    override val hsMode: HsModeEnum get() {
        return _value
    }

    override fun parseHsMode(bytes: ByteArray) {
        _value = mapper.mapFromEntity(bytes)
    }

    override suspend fun readHsMode(bleProvider: BleProvider) {
        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(command)
        Timber.d("[readHsMode] command: ${command.command.toHexString()}")

        // Left carries the reply bytes and is parsed; Right is only logged, so the cached mode
        // keeps its previous value.
        when (val res = bleWriter.executeCommand()) {
            is Either.Left -> {
                Timber.d("[readHsMode] response: ${res.a.toHexString()}")
                parseHsMode(res.a)
            }

            is Either.Right -> {
                Timber.e("[readHsMode] error: ${res.b}")
            }
        }
    }

    override fun updateHsMode(value: HsModeEnum) {
        _value = value
    }
}
