/*
 * Camera tracking modes keyed by integer id; fromInt throws NoSuchElementException for any id
 * other than -1, 0 or 1.
 */
package com.daltanor.device.manager.camera

enum class CameraEnum(val id: Int) {
    DISABLED(-1),
    TRACKING(1),
    NOT_TRACKING(0);

    companion object {
        fun fromInt(id: Int): CameraEnum = entries.first { it.id == id }
    }
}
