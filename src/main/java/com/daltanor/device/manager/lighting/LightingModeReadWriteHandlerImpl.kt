/*
 * Pairs a reader, which owns the cached brightness and mode, with a writer that sends changes to
 * the device. Every getter, parse and read call is forwarded to the reader. Set calls first write
 * through the writer and then push the requested value into the reader's cache, so the properties
 * show the new value without a fresh read from the device.
 */
package com.daltanor.device.manager.lighting

import com.daltanor.bluetooth.data.datasource.common.BleProvider

internal class LightingModeReadWriteHandlerImpl(
    private val lightingModeReader: LightingModeReader = LightingModeReaderImpl(),
    private val lightingModeWriter: LightingModeWriter = AmeliaT3LightingModeWriterImpl()
) : LightingModeReadWriteHandler {

    override val currentBrightnessLevel: Int
        get() = lightingModeReader.currentBrightnessLevel

    override val lightingMode: LightingModeEnum
        get() = lightingModeReader.lightingMode

    override fun parseLightingBrightnessLevel(brightnessLevelBytes: ByteArray) {
        lightingModeReader.parseLightingBrightnessLevel(brightnessLevelBytes)
    }

    override fun parseLightingMode(lightingModeBytes: ByteArray) {
        lightingModeReader.parseLightingMode(lightingModeBytes)
    }

    override suspend fun readLightingBrightnessLevel(bleProvider: BleProvider) {
        lightingModeReader.readLightingBrightnessLevel(bleProvider)
    }

    override suspend fun readLightingMode(bleProvider: BleProvider) {
        lightingModeReader.readLightingMode(bleProvider)
    }

    override suspend fun setLightingMode(bleProvider: BleProvider, lightingId: Int) {
        lightingModeWriter.setLightingMode(bleProvider, lightingId)
        // This runs after the write returns. An id that has no enum entry makes fromInt throw at
        // this point, after the command was already sent, and the cache is left unchanged.
        updateLightingMode(LightingModeEnum.fromInt(lightingId))
    }

    override suspend fun setBrightnessLevel(bleProvider: BleProvider, brightnessLevel: Int) {
        lightingModeWriter.setLightingBrightness(bleProvider, brightnessLevel)
        // The cache takes the requested level as given and does not read it back from the device.
        updateLightingBrightnessLevel(brightnessLevel)
    }

    override fun updateLightingBrightnessLevel(brightnessLevel: Int) {
        lightingModeReader.updateBrightnessLevel(brightnessLevel)
    }

    override fun updateLightingMode(lightingMode: LightingModeEnum) {
        lightingModeReader.updateLightingMode(lightingMode)
    }
}
