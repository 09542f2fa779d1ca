/*
 * Reads the device's Do Not Disturb state over BLE and caches it in dndMode. readDNDMode points
 * the writer at the given provider, sends the fixed command and passes a successful response
 * through parseDNDMode, where the mapper turns the bytes into a DNDModeEnum. updateDNDMode lets
 * callers overwrite the cached value directly.
 */
package com.daltanor.device.manager.donotdisturb

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

open class DNDModeReaderImpl(
    private val command: WriteCommand,
    private val dndModeMapper: OneWayMapper<ByteArray, DNDModeEnum> = DNDModeMapper(),
) : DNDModeReader {
    private val bleCharacteristicWriter = BleCharacteristicWriter()
    /**
     * Starts as DISABLED until a successful read or an update arrives; the private setter means
     * only the methods of this class and its subclasses change it.
     */
    final override var dndMode: DNDModeEnum = DNDModeEnum.DISABLED
        private set

    override fun parseDNDMode(dndModeBytes: ByteArray) {
        dndMode = dndModeMapper.mapFromEntity(dndModeBytes)
    }

    override suspend fun readDNDMode(bleProvider: BleProvider) {
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(command)

        Timber.d("[readDNDMode] Do Not Disturb -> command: ${command.command.toHexString()}")
        // Either.Left carries the response bytes and Right the error; on error dndMode keeps its
        // previous value.
        when (val response: Either<ByteArray, Throwable> = bleCharacteristicWriter.executeCommand()) {
            is Either.Left -> {
                Timber.d("[readDNDMode] Do Not Disturb  -> response: ${response.a.toHexString()}")
                parseDNDMode(response.a)
            }
            is Either.Right -> {
                Timber.e("[readDNDMode] Do Not Disturb  -> error: ${response.b}")
            }
        }
    }

    override fun updateDNDMode(dndMode: DNDModeEnum) {
        this.dndMode = dndMode
    }
}
