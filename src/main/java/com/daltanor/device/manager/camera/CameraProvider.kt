/*
 * Camera tracking state exposed as a StateFlow, with calls to read or parse the mode, force it,
 * and publish it to the flow.
 */
package com.daltanor.device.manager.camera

import com.daltanor.device.state.CameraState
import kotlinx.coroutines.flow.StateFlow

interface CameraProvider {
    val cameraState: StateFlow<CameraState>

    suspend fun readCamera()

    suspend fun parseCamera(bytes: ByteArray)

    fun forceSetCameraMode(mode: CameraEnum)

    fun updateCameraState()
}
