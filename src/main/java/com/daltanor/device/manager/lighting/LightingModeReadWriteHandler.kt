/*
 * Contract for reading and changing a device's lighting mode and brightness over BLE while caching
 * the last known values. In the shown implementation, the read and set calls talk to the device,
 * while parse and update only change the cached values behind the two properties.
 */
package com.daltanor.device.manager.lighting

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface LightingModeReadWriteHandler {
    fun updateLightingBrightnessLevel(brightnessLevel: Int)

    fun updateLightingMode(lightingMode: LightingModeEnum)

    suspend fun setLightingMode(
        bleProvider: BleProvider,
        lightingId: Int
    )

    suspend fun setBrightnessLevel(
        bleProvider: BleProvider,
        brightnessLevel: Int
    )

    suspend fun readLightingBrightnessLevel(bleProvider: BleProvider)

    suspend fun readLightingMode(bleProvider: BleProvider)

    fun parseLightingBrightnessLevel(brightnessLevelBytes: ByteArray)

    fun parseLightingMode(lightingModeBytes: ByteArray)

    val currentBrightnessLevel: Int

    val lightingMode: LightingModeEnum
}
