/*
 * Sends mic sidetone on/off and volume settings to a device over BLE. Each setter appends one
 * value byte to a fixed command template, wraps the result with V4ProtocolUtils.getPayload and
 * sends it through a single reused BleCharacteristicWriter. That writer's manager and command are
 * set just before executeCommand. The response or error is only logged and nothing is stored.
 */
package com.daltanor.device.manager.mic.sidetone

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

/**
 * The defaults capture transactionId once, at construction, so every write reuses it.
 */
class P4MicSidetoneWriterImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val stateCommandBytes: ByteArray = byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x02, 0x18, 0x04, 0x00, 0x03),
    private val volumeCommandBytes: ByteArray = byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x02, 0x18, 0x03, 0x00, 0x03),
    private val volumeWriterMapper: OneWayMapper<Float, Int> = MicSidetoneVolumeWriterMapper()
) : MicSidetoneWriter {

    private val writer = BleCharacteristicWriter()

    override suspend fun setMicSidetoneState(bleProvider: BleProvider, on: Boolean) {
        val stateBit = if (on) {
            0x01.toByte()
        } else {
            0x00.toByte()
        }
        // Appending turns the 10-byte template into 11 bytes. For example, on=true ends in 0x00,
        // 0x03, 0x01.
        val bytes = stateCommandBytes + stateBit

        val irpBytes = v4ProtocolUtils.getPayload(bytes)
        val command = V4CommonWriteBytesCommand(
            data = irpBytes
        )
        writer.setBleManager(bleProvider)
        writer.setCommand(command)
        Timber.d("[setMicSidetoneState] Mic Sidetone -> command: ${command.command.toHexString()}")
        writer.executeCommand().also { result ->
            when (result) {
                is Either.Left -> {
                    Timber.d("[setMicSidetoneState] Mic Sidetone -> response: ${result.a.toHexString()}")
                }
                is Either.Right -> {
                    Timber.e("[setMicSidetoneState] Mic Sidetone -> error: ${result.b}")
                }
            }
        }
    }

    override suspend fun setMicSidetoneVolume(bleProvider: BleProvider, value: Int) {
        // The Int goes through the mapper as a Float. toByte then keeps only the low 8 bits of the
        // mapped result, so a mapped 300 would be sent as 44, and 200 as the bit pattern 0xC8.
        val intValue = volumeWriterMapper.mapFromEntity(value.toFloat())
        val byteValue = intValue.toByte()
        val bytes = volumeCommandBytes + byteValue

        val irpBytes = v4ProtocolUtils.getPayload(bytes)
        val command = V4CommonWriteBytesCommand(
            data = irpBytes
        )
        writer.setBleManager(bleProvider)
        writer.setCommand(command)
        Timber.d("[setMicSidetoneVolume] Mic Sidetone -> command: ${command.command.toHexString()}")
        // Left holds the response bytes and Right the error. Either way the call only logs, with
        // no retry and no change to any stored value.
        writer.executeCommand().also { result ->
            when (result) {
                is Either.Left -> {
                    Timber.d("[setMicSidetoneVolume] Mic Sidetone -> response: ${result.a.toHexString()}")
                }
                is Either.Right -> {
                    Timber.e("[setMicSidetoneVolume] Mic Sidetone -> error: ${result.b}")
                }
            }
        }
    }
}
