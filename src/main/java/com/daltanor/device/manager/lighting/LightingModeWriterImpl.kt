/*
 * Sets a device's lighting mode or brightness by appending one value byte to a three-byte command
 * prefix and writing it over BLE through one shared characteristic writer. Both methods build the
 * bytes, wrap them in a V3CommonWriteBytesCommand, set provider and command on the writer,
 * execute, and only log the reply or error.
 */
package com.daltanor.device.manager.lighting

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

/**
 * Subclasses may pass other prefixes; by default mode uses C0 00 01 and brightness uses C2 00 01.
 */
abstract class LightingModeWriterImpl(
    private val setLightingCommand: ByteArray = byteArrayOf(
        0xC0.toByte(), 0x00.toByte(), 0x01.toByte()
    ),
    private val setBrightnessCommand: ByteArray = byteArrayOf(
        0xC2.toByte(), 0x00.toByte(), 0x01.toByte()
    )
) : LightingModeWriter {
    /**
     * Both methods share this one writer, so each call sets its provider and command again before
     * executing.
     */
    private val bleCharacteristicWriter: BleCharacteristicWriter = BleCharacteristicWriter()

    override suspend fun setLightingBrightness(
        bleProvider: BleProvider,
        brightnessLevel: Int
    ) {
        // toByte keeps only the low 8 bits: level 5 gives C2 00 01 05, while 300 gives C2 00 01
        // 2C.
        Timber.d("Set Lighting Mode Brightness: $brightnessLevel")
        // Combine the brightness command prefix with the level byte
        val commandBytes =
            setBrightnessCommand + brightnessLevel.toByte()
        Timber.d(commandBytes.toHexString())
        val internalCommand = V3CommonWriteBytesCommand(
            data = commandBytes
        )
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(internalCommand)
        val response = bleCharacteristicWriter.executeCommand()
        // Left holds the reply bytes, logged as hex at debug level; Right is logged as an error.
        when (response) {
            is Either.Left -> {
                Timber.d("Set Lighting brightness response: ${response.a.toHexString()}")
            }

            is Either.Right -> {
                Timber.e(response.b)
            }
        }
    }

    override suspend fun setLightingMode(bleProvider: BleProvider, lightingModeId: Int) {
        // The mode id is cut to one byte the same way, so id 3 gives C0 00 01 03.
        Timber.d("Set Lighting Mode: $lightingModeId")
        // Combine the lighting command prefix with the mode byte
        val commandBytes =
            setLightingCommand + lightingModeId.toByte()
        Timber.d(commandBytes.toHexString())
        val internalCommand = V3CommonWriteBytesCommand(
            data = commandBytes
        )
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(internalCommand)
        val response = bleCharacteristicWriter.executeCommand()
        when (response) {
            is Either.Left -> {
                Timber.d("Set Lighting response: ${response.a.toHexString()}")
            }

            is Either.Right -> {
                Timber.e(response.b)
            }
        }
    }
}
