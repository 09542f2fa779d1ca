/*
 * Keeps the last known input source in memory and refreshes it by sending a fixed query command
 * through a BleCharacteristicWriter, then mapping the reply. readInputSource, parseInputSource and
 * updateInputSource all write the same field, so whichever ran last wins; getInputSource only
 * returns that field.
 */
package com.daltanor.device.manager.inputsource

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

class InputSourceReaderImpl(
    private val command: WriteCommand = V3CommonWriteBytesCommand(data = byteArrayOf(0x62, 0x00, 0x00)),
    private val mapper: OneWayMapper<ByteArray, InputSourceEnum> = InputSourceMapper()
) : InputSourceReader {

    private val bleCharacteristicWriter = BleCharacteristicWriter()
    /**
     * Starts as BLUETOOTH, so getInputSource returns that before any read or update.
     */
    private var _value: InputSourceEnum = InputSourceEnum.BLUETOOTH

    override fun parseInputSource(bytes: ByteArray) {
        _value = mapper.mapFromEntity(bytes)
    }

    override fun getInputSource(): InputSourceEnum {
        return _value
    }

    override suspend fun readInputSource(bleProvider: BleProvider) {
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(command)
        // Left carries the reply bytes and Right an error; on an error only a log line is written
        // and the cached value stays as it was.
        when (val response = bleCharacteristicWriter.executeCommand()) {
            is Either.Left -> {
                Timber.d("[readInputSource] value: ${response.a.toHexString()}")
                parseInputSource(bytes = response.a)
            }

            is Either.Right -> Timber.e("[readInputSource] error: ${response.b}")
        }
    }

    override fun updateInputSource(value: InputSourceEnum) {
        _value = value
    }
}
