/*
 * Forwards each CameraReader call unchanged to a wrapped reader, which holds the camera mode.
 */
package com.daltanor.device.manager.camera

import com.daltanor.bluetooth.data.datasource.common.BleProvider

class CameraReadWriteHandlerImpl(
    private val reader: CameraReader = CameraReaderImpl()
) : CameraReadWriteHandler {
    override fun forceSetCameraMode(mode: CameraEnum) {
        reader.forceSetCameraMode(mode)
    }

    override fun getCamera(): CameraEnum {
        return reader.getCamera()
    }

    override fun parseCamera(bytes: ByteArray) {
        reader.parseCamera(bytes)
    }

    override suspend fun readCamera(bleProvider: BleProvider) {
        reader.readCamera(bleProvider)
    }

    override fun updateCamera(value: CameraEnum) {
        reader.updateCamera(value)
    }
}
