/*
 * Reads the setting from a device over BLE and caches it. readMicNc wraps commandBytes in a V4
 * payload, sends it through a BleCharacteristicWriter and hands a Left reply to parseMicNc.
 * parseMicNc maps those bytes into the cache. A Right result is only logged and leaves the cache
 * unchanged. updateMicNc overwrites the cache directly.
 */
package com.daltanor.device.manager.mic.nc

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString

import timber.log.Timber

class P4MicNcReaderImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val commandBytes: ByteArray = byteArrayOf(),
    private val mapper: OneWayMapper<ByteArray, MicNcEnum> = MicNcMapper(),
) : MicNcReader {
    private val bleWriter = BleCharacteristicWriter()

    /**
     * Starts as DISABLED, so micNc reports DISABLED until a read parses a reply or updateMicNc is
     * called.
     */
    private var _value = MicNcEnum.DISABLED

    override val micNc: MicNcEnum
        get() = _value


    override suspend fun readMicNc(bleProvider: BleProvider) {
        val command: CommonWriteBytesCommand = V4CommonWriteBytesCommand(
            data = v4ProtocolUtils.getPayload(commandBytes),
        )
        // The provider and command are set on this instance's single writer just before executing,
        // so each read sends the command built on this call.
        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(command)
        Timber.d("[readMicNc] command: ${command.command.toHexString()}")
        // Left carries the device's reply bytes and Right an error value.
        when (val result = bleWriter.executeCommand()) {
            is Either.Left -> {
                Timber.d("[readMicNc] response: ${result.a.toHexString()}")
                parseMicNc(result.a)
            }
            is Either.Right -> Timber.e("[readMicNc] error: ${result.b}")
        }
    }

    override fun updateMicNc(value: MicNcEnum) {
        _value = value
    }

    override fun parseMicNc(bytes: ByteArray) {
        // Whatever the mapper returns becomes the cached value, with no check on the length or
        // content of the bytes.
        _value = mapper.mapFromEntity(bytes)
    }

}
