/*
 * Caches the last known auto-standby value and refreshes it over BLE. readAutoStandBy configures a
 * private writer with the provider and the subclass's command, then executes it. On success it
 * decodes the reply through the mapper into the cache, and on failure it only logs, which keeps
 * the previous value. The cache starts as AutoStandByUnsupported, and the default mapper decodes
 * with the same type the subclass passes in.
 */
package com.daltanor.bluetooth.data.datasource.common.reader

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.reader.AutoStandBySealedClass.AutoStandByUnsupported
import com.daltanor.bluetooth.data.datasource.common.reader.AutoStandBySealedClass.Type
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import timber.log.Timber
import com.daltanor.common.utils.toHexString

/**
 * Subclasses fix the type and the read command, as the Amelia variant does with TIME_BASED. If a
 * custom mapper is passed, autoStandByType has no other use here.
 */
abstract class AutoStandByReaderImpl constructor(
    private val autoStandByType: Type,
    private val command: WriteCommand,
    private val autoStandByMapper: OneWayMapper<ByteArray, AutoStandBySealedClass> = AutoStandByMapper(autoStandByType)
) : AutoStandByReader {
    private val bleCharacteristicWriter = BleCharacteristicWriter()

    private var _autoStandByMode: AutoStandBySealedClass = AutoStandByUnsupported

    override val autoStandByMode: AutoStandBySealedClass get() = _autoStandByMode

    override fun parseAutoStandBy(autoStandByModeBytes: ByteArray) {
        _autoStandByMode = autoStandByMapper.mapFromEntity(autoStandByModeBytes)
    }

    /**
     * The provider and command are set on every call before executeCommand, because this instance
     * reuses one writer across reads.
     */
    override suspend fun readAutoStandBy(bleProvider: BleProvider) {
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(command)

        Timber.d("[readAutoStandBy] Auto Standby -> command: ${command.command.toHexString()}")
        when (val result = bleCharacteristicWriter.executeCommand()) {
            is Either.Left -> {
                Timber.d("[readAutoStandBy] Auto Standby -> response: ${result.a.toHexString()}")

                parseAutoStandBy(result.a)
            }

            is Either.Right -> {
                // The error is logged as it is, without the method tag used in the other messages.
                Timber.e(result.b)
            }
        }
    }

    /**
     * This only overwrites the cache, and this method sends nothing to the device.
     */
    override fun updateAutoStandBy(autoStandByMode: AutoStandBySealedClass) {
        _autoStandByMode = autoStandByMode
    }
}
