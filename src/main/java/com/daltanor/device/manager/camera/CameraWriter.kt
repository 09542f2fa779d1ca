/*
 * Contract for setting the camera mode by integer id over a given BLE provider.
 */
package com.daltanor.device.manager.camera

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface CameraWriter {
    suspend fun setCamera(bleProvider: BleProvider, id: Int)
}
