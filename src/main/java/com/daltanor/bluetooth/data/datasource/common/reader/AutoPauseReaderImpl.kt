/*
 * Keeps the last known auto-pause mode and refreshes it by sending a command over BLE and decoding
 * the reply. readAutoPause points a private writer at the given provider and command, then runs
 * it. A Left result goes through the mapper into the cached value, and a Right result is only
 * logged, which leaves the old value. The value starts as UNSUPPORTED until a read, parse or
 * update changes it.
 */
package com.daltanor.bluetooth.data.datasource.common.reader

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import timber.log.Timber
import com.daltanor.common.utils.toHexString

/**
 * Subclasses supply the device's read command. The default command carries an empty payload.
 */
abstract class AutoPauseReaderImpl constructor(
    private val command: WriteCommand = V3CommonWriteBytesCommand(data = byteArrayOf()),
    private val mapper: OneWayMapper<ByteArray, AutoPauseMode> = AutoPauseMapper()
) : AutoPauseReader {
    /**
     * Each instance owns one writer, and every read reconfigures it.
     */
    private val bleCharacteristicWriter = BleCharacteristicWriter()

    private var _autoPause: AutoPauseMode = AutoPauseMode.UNSUPPORTED

    override val autoPause: AutoPauseMode get() = _autoPause

    override fun parseAutoPause(autoPauseBytes: ByteArray) {
        _autoPause = mapper.mapFromEntity(autoPauseBytes)
    }

    /**
     * The provider and command must be set before executeCommand, because the writer keeps them
     * from the previous call.
     */
    override suspend fun readAutoPause(bleProvider: BleProvider) {
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(command)

        Timber.d("[readAutoPause] command: ${command.command.toHexString()}")
        // Left carries the response bytes and Right carries the error.
        when (val result = bleCharacteristicWriter.executeCommand()) {
            is Either.Left -> {
                Timber.d("[readAutoPause] response: ${result.a.toHexString()}")

                parseAutoPause(result.a)
            }

            is Either.Right -> {
                Timber.e("[readAutoPause] error: ${result.b}")
            }
        }
    }

    /**
     * This only overwrites the cached value, with no BLE traffic in this method.
     */
    override fun updateAutoPause(autoPause: AutoPauseMode) { _autoPause = autoPause }
}
