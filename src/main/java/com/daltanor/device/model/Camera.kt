/*
 * Models three camera states (tracking, not tracking and disabled), each with an icon resource id,
 * title and description; callers tell the states apart by subtype.
 */
package com.daltanor.device.model

sealed class Camera {
    data class Tracking(
        val iconResId: Int = -1,
        val titleText: String = "",
        val descriptionText: String = ""
    ) : Camera()

    data class NotTracking(
        val iconResId: Int = -1,
        val titleText: String = "",
        val descriptionText: String = ""
    ) : Camera()

    data class Disabled(
        val iconResId: Int = -1,
        val titleText: String = "",
        val descriptionText: String = ""
    ) : Camera()
}
