/*
 * Holds the last known headset output source and refreshes it by writing a fixed command through a
 * BLE characteristic writer and mapping the reply bytes. Each read configures the instance's
 * single writer before executing it, and parse or update calls overwrite the same field.
 */
package com.daltanor.device.manager.outputsourceheadset

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

class OutputSourceHeadsetReaderImpl(
    private val command: WriteCommand = V3CommonWriteBytesCommand(data = byteArrayOf(0x64.toByte(), 0x00, 0x00)),
    private val mapper: OneWayMapper<ByteArray, OutputSourceHeadsetEnum> = OutputSourceHeadsetMapper()
) : OutputSourceHeadsetReader {

    private val writer: BleCharacteristicWriter = BleCharacteristicWriter()
    /**
     * Stays UNPLUGGED until a successful read, a parse or an update replaces it.
     */
    private var _value = OutputSourceHeadsetEnum.UNPLUGGED

    override val outputSourceHeadset: OutputSourceHeadsetEnum
        get() = _value

    override fun parseOutputSourceHeadset(bytes: ByteArray) {
        _value = mapper.mapFromEntity(bytes)
    }

    override suspend fun readOutputSourceHeadset(bleProvider: BleProvider) {
        // Both setters run before executeCommand, because the writer uses the provider and command
        // stored on it.
        writer.apply {
            setBleManager(bleProvider)
            setCommand(this@OutputSourceHeadsetReaderImpl.command)
        }
        Timber.d("[readOutputSourceHeadset] command: ${command.command.toHexString()}")
        val result = writer.executeCommand()
        when (result) {
            is Either.Left -> {
                // Left carries the response bytes, which are logged as hex and then mapped into
                // _value.
                val bytes = result.a
                Timber.d("[readOutputSourceHeadset] response: ${bytes.toHexString()}")
                parseOutputSourceHeadset(bytes)
            }
            is Either.Right -> {
                // On Right the error is only logged, and _value keeps its previous state.
                Timber.e("[readOutputSourceHeadset] error: ${result.b}")
            }
        }
    }

    override fun updateOutputSourceHeadset(value: OutputSourceHeadsetEnum) {
        _value = value
    }
}
