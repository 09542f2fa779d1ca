/*
 * Reads the device's second-based auto-standby mode over BLE and caches it. readAutoStandBy wraps
 * a fixed request with v4ProtocolUtils.getPayload and writes it through a reused
 * BleCharacteristicWriter. On a Left response it passes the bytes to parseAutoStandBy, which maps
 * them with the mapper and stores the result that autoStandByMode exposes. updateAutoStandBy
 * replaces the cached mode without any BLE traffic.
 */
package com.daltanor.device.manager.autostandby

import android.annotation.SuppressLint
import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.reader.AutoStandByReader
import com.daltanor.bluetooth.data.datasource.common.reader.AutoStandBySealedClass
import com.daltanor.bluetooth.data.datasource.common.reader.V4AutoStandByMapper
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

/**
 * The default request has the same bytes as P4AutoStandByReaderImpl's, but here they are wrapped
 * with getPayload. Its transactionId byte is fixed when the instance is built.
 */
class V2P4AutoStandByReaderImpl  constructor(
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val commandBytes: ByteArray = byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x00, 0x07, 0x82.toByte()),
    private val mapper: OneWayMapper<ByteArray, AutoStandBySealedClass> = V4AutoStandByMapper()
) : AutoStandByReader {
    /**
     * Stays AutoStandByUnsupported until a read succeeds or updateAutoStandBy is called.
     */
    private var _autoStandByMode: AutoStandBySealedClass = AutoStandBySealedClass.AutoStandByUnsupported
    override val autoStandByMode: AutoStandBySealedClass
        get() = _autoStandByMode

    private val bleWriter = BleCharacteristicWriter()

    override fun parseAutoStandBy(autoStandByModeBytes: ByteArray) {
        val value = mapper.mapFromEntity(autoStandByModeBytes)
        _autoStandByMode = value
        Timber.d("[readAutoStandBy - parseAutoStandBy] value: ${value}")
    }

    @SuppressLint("MissingPermission")
    override suspend fun readAutoStandBy(bleProvider: BleProvider) {
        val command: CommonWriteBytesCommand =
            V4CommonWriteBytesCommand(data = v4ProtocolUtils.getPayload(commandBytes))

        // The shared writer needs the provider and command set again before each executeCommand.
        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(command)
        Timber.d("[readAutoStandBy] command: ${command.command.toHexString()}")
        val result = bleWriter.executeCommand()
        // On Right the error is only logged, and the previously cached mode is kept.
        result.run {
            when(this) {
                is Either.Left -> {
                    Timber.d("[readAutoStandBy] response: ${this.a.toHexString()}")
                    parseAutoStandBy(this.a)
                }
                is Either.Right -> Timber.e("[readAutoStandBy] error: ${this.b}")
            }
        }
    }

    override fun updateAutoStandBy(autoStandByMode: AutoStandBySealedClass) {
        _autoStandByMode = autoStandByMode
    }

}
