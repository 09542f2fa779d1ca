/*
 * Holds a connected flag in memory. A read sends a fixed write command over BLE through one writer
 * owned by this instance. A successful reply goes through the same parse path as externally
 * supplied bytes. The flag is only stored here, and a provider publishes it separately.
 */
package com.daltanor.device.manager.synapse

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

class SynapseConnectReaderImpl(
    private val command: WriteCommand = V3CommonWriteBytesCommand(
        data = byteArrayOf(99, 0x00, 0x00)
    ),
    private val mapper: OneWayMapper<ByteArray, Boolean> = SynapseConnectMapper(),
) : SynapseConnectReader {

    /**
     * Stays false until a successful parse or a direct update sets it.
     */
    private var _value: Boolean = false
    private val writer: BleCharacteristicWriter = BleCharacteristicWriter()

    override val synapseConnected: Boolean
        get() = _value

    override fun parseSynapseConnectState(bytes: ByteArray) {
        val value = mapper.mapFromEntity(bytes)
        _value = value
        Timber.d("[parseSynapseConnectState] value: $value")
    }

    override suspend fun readSynapseConnectState(bleProvider: BleProvider) {
        // The writer is given the provider and command on every read, because it is the same
        // instance each time.
        writer.setBleManager(bleProvider)
        writer.setCommand(command)
        // Left carries the response bytes and is parsed. Right is only logged, so the previous
        // value stays unchanged.
        when (val either = writer.executeCommand()) {
            is Either.Left -> {
                Timber.d("[readSynapseConnectState] value: ${either.a.toHexString()}")
                parseSynapseConnectState(either.a)
            }
            is Either.Right -> {
                Timber.e("[readSynapseConnectState] error: ${either.b}")
            }
        }
    }

    /**
     * Skips the mapper entirely. The value is still not published until the provider copies it.
     */
    override fun updateSynapseConnectState(value: Boolean) {
        _value = value
    }
}
