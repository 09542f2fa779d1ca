/*
 * Holds the last known power level of a device and refreshes it over BLE. readPower writes a fixed
 * command through a BleCharacteristicWriter, and when the write returns bytes it passes them to
 * parsePower, which maps them into a PowerEnum. updatePower sets the value directly, and power
 * reads it back.
 */
package com.daltanor.device.manager.power

import timber.log.Timber

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString

class PowerReaderImpl(
    private val command: WriteCommand = V3CommonWriteBytesCommand(data = byteArrayOf(0x20, 0x00, 0x00)),
    private val mapper: OneWayMapper<ByteArray, PowerEnum> = PowerMapper()
) : PowerReader {

    private val bleCharacteristicWriter = BleCharacteristicWriter()

    /**
     * Stays UNSUPPORTED until a successful read, a parsePower call or updatePower replaces it.
     */
    private var currentPower: PowerEnum = PowerEnum.UNSUPPORTED

    override val power: PowerEnum get() = currentPower

    override fun parsePower(bytes: ByteArray) {
        currentPower = mapper.mapFromEntity(bytes)
    }

    /**
     * The provider and command are set on the writer on every call, before executeCommand runs.
     */
    override suspend fun readPower(bleProvider: BleProvider) {
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(command)
        bleCharacteristicWriter.executeCommand().also { response ->
            when (response) {
                is Either.Left -> {
                    Timber.d("[readPower] value: ${response.a.toHexString()}")
                    parsePower(response.a)
                }
                is Either.Right -> {
                    // A failed write only logs the error and keeps the previous power value.
                    Timber.e("[readPower] error: ${response.b.toString()}")
                }
            }
        }
    }

    override fun updatePower(value: PowerEnum) {
        currentPower = value
    }
}
