/*
 * Reads remap data from a device over BLE and caches it. getRemap points the characteristic writer
 * at the provider, sets the fixed read command, executes it and stores the response minus its
 * header. updateRemap replaces that cache, and getRemapPayload returns it.
 */
package com.daltanor.device.manager.remap

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

class RemapReaderImpl(
    private val command: WriteCommand = V3CommonWriteBytesCommand(data = byteArrayOf(0x23,
        0x0,
        0x0)
    )
) : RemapReader {
    private val bleCharacteristicWriter = BleCharacteristicWriter()

    /**
     * Empty until a getRemap succeeds or updateRemap is called.
     */
    private var _remapPayload: ByteArray = byteArrayOf()

    override suspend fun getRemap(bleProvider: BleProvider) {
        bleCharacteristicWriter.apply {
            setBleManager(bleProvider)
            setCommand(command)
        }.executeCommand().apply {
            // Left holds the raw response bytes; Right holds an error, which is only logged and
            // leaves the cache unchanged.
            when (this) {
                is Either.Right -> Timber.e(this.b)
                is Either.Left -> {
                    val response = this.a
                    // Drops three header bytes, so a 10-byte response gives a 7-byte payload; a
                    // response shorter than 3 bytes throws.
                    val payload = response.copyOfRange(3, response.size)
                    _remapPayload = payload
                    Timber.d("[getTouchFunction] response: ${response.toHexString()} | payload: ${payload.toHexString()}")
                }
            }
        }
    }

    override fun getRemapPayload(): ByteArray {
        return _remapPayload
    }

    override fun updateRemap(payload: ByteArray) {
        _remapPayload = payload
    }
}
