/*
 * Pairs an id, which defaults to -1, with a camera; each default construction creates its own new
 * Camera.Disabled instance.
 */
package com.daltanor.device.state

import com.daltanor.device.model.Camera

data class CameraState(
    val id: Int = -1,
    val camera: Camera = Camera.Disabled()
)
