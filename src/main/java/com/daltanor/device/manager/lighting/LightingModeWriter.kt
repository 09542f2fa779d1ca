/*
 * Contract for sending brightness and mode changes to a device, where brightness defaults to 0
 * when omitted.
 */
package com.daltanor.device.manager.lighting

import com.daltanor.bluetooth.data.datasource.common.BleProvider

internal interface LightingModeWriter {
    suspend fun setLightingBrightness(bleProvider: BleProvider, brightnessLevel: Int = 0)

    suspend fun setLightingMode(bleProvider: BleProvider, lightingModeId: Int)
}
