/*
 * Camera mode contract: a cached value that can be read, set, parsed from raw bytes or fetched
 * over BLE.
 */
package com.daltanor.device.manager.camera

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface CameraReader {
    fun getCamera(): CameraEnum
    fun updateCamera(value: CameraEnum)
    suspend fun readCamera(bleProvider: BleProvider)
    fun parseCamera(bytes: ByteArray)
    fun forceSetCameraMode(mode: CameraEnum)
}
