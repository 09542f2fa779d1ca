/*
 * Contract for the part that queries the device for mode and brightness and holds the cached
 * values. Its update methods let callers overwrite the cache after a write.
 */
package com.daltanor.device.manager.lighting

import com.daltanor.bluetooth.data.datasource.common.BleProvider

internal interface LightingModeReader {
    fun parseLightingBrightnessLevel(brightnessLevelBytes: ByteArray)

    fun parseLightingMode(lightingModeBytes: ByteArray)

    suspend fun readLightingBrightnessLevel(bleProvider: BleProvider)

    suspend fun readLightingMode(bleProvider: BleProvider)

    fun updateBrightnessLevel(brightnessLevel: Int)

    fun updateLightingMode(lightingMode: LightingModeEnum)

    val currentBrightnessLevel: Int

    val lightingMode: LightingModeEnum
}
